package com.rallato.lullabies.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.rallato.lullabies.R;
import com.rallato.lullabies.database.SharePre;

/**
 * Shows the fading logo for 3000 ms, then opens HomeActivity and finishes so Back does not return
 * here. Back during the wait closes the app, and HomeActivity is then not opened.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splah);

        ImageView imageView = findViewById(R.id.image);
        new SharePre(this);
        imageView.startAnimation(AnimationUtils.loadAnimation(this,R.anim.fade_in));

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the sleep is interrupted, the catch only logs and HomeActivity is never
                    // started.
                    Thread.sleep(3000);
                    if (isFinishing()) return;
                    startActivity(new Intent(SplashScreen.this, HomeActivity.class));
                    finish();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
}
