package com.rallato.lullabies.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the purchase flag in the "Share" preferences. SplashScreen creates it first, so the static
 * calls of the other screens find the preferences open.
 */
public class SharePre {
    private static SharedPreferences sharedPreferences;

    public SharePre(Context context) {
        sharedPreferences = context.getSharedPreferences("Share", Context.MODE_PRIVATE);
    }

    public static void setPurchase(boolean purchase) {
        sharedPreferences.edit().putBoolean("purchase", purchase).apply();
    }

    public static boolean isPurchase() {
        return sharedPreferences.getBoolean("purchase", false);
    }
}
