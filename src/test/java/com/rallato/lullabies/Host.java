/*
 * Static helpers that the screen tests share. start registers Picasso's content provider and binds
 * the store billing intent to UnpaidBillingService. startScreens also opens SharePre and reads
 * every document of the "Song" collection. It registers each song link with the media player
 * shadow so that playback can prepare. The playlist helpers read and write Gson JSON under the
 * "song" key of the "Share" preferences, the same file that SharePre uses.
 */
package com.rallato.lullabies;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.android.vending.billing.UnpaidBillingService;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.gson.Gson;
import com.rallato.lullabies.database.SharePre;
import com.rallato.lullabies.pojo.SongModel;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The part of the phone that Robolectric leaves out: Picasso's provider, and the store's billing
 * service (its unpaid stand-in) for the billing client's bind intent. The rest helps the tests.
 */
public class Host {

    public static void start() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The bind intent's action and package must match what the billing client binds with; the
        // component name is what the bind reports as connected.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"),
                new UnpaidBillingService());
    }

    /** What SplashScreen opens, and the store's songs, each playable by the media player. */
    public static List<SongModel> startScreens() {
        start();
        // SharePre's static preferences stay null until this constructor runs, so
        // SharePre.setPurchase and isPurchase in the tests need it first.
        new SharePre(RuntimeEnvironment.getApplication());
        List<SongModel> songs = new ArrayList<>();
        // getResult is read at once, without waiting; Task.getResult throws IllegalStateException
        // unless the task is already complete.
        for (QueryDocumentSnapshot document : FirebaseFirestore.getInstance().collection("Song").get().getResult()) {
            SongModel song = document.toObject(SongModel.class);
            song.setDoc_id(document.getId());
            songs.add(song);
            // MediaInfo(60000, 0) gives each song a 60 s duration and no preparation delay, so
            // prepare finishes on the next looper run.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getSonglink()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        return songs;
    }

    public static SharedPreferences share() {
        // Mode 0 equals MODE_PRIVATE, and the same name opens the same file SharePre writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Share", 0);
    }

    public static void storePlaylist(SongModel... songs) {
        // commit writes synchronously, so an activity built right after reads the list; with no
        // arguments it stores "[]".
        share().edit().putString("song", new Gson().toJson(Arrays.asList(songs))).commit();
    }

    /** The doc_ids of the stored playlist. */
    public static List<String> playlist() {
        List<String> ids = new ArrayList<>();
        // The "[]" default turns a missing key into an empty list; storePlaylist(a, b) yields a's
        // then b's doc_id, in stored order.
        for (SongModel song : new Gson().fromJson(share().getString("song", "[]"), SongModel[].class)) {
            ids.add(song.getDoc_id());
        }
        return ids;
    }

    /** Answers the open question dialog with its positive button. */
    public static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the click posted, so callers can assert on preferences and views at
        // once.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
