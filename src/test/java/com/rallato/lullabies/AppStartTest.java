/*
 * Starts SplashScreen under Robolectric and waits for the Intent it launches. The test then checks
 * that the Intent targets HomeActivity and that the splash is finishing. It builds HomeActivity
 * from that same Intent, lets the main looper run, and draws its decor view into a PNG file.
 * Host.start must run first so that Picasso and the billing bind find their counterparts.
 */
package com.rallato.lullabies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.rallato.lullabies.activities.HomeActivity;
import com.rallato.lullabies.activities.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does: SplashScreen, its 3 s, then the HomeActivity that it opens,
 * whose screen is saved as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void splashOpensHomeAndFinishes() throws Exception {
        // Registers Picasso's provider and the billing service before any screen starts.
        Host.start();
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        Intent next = null;
        // Polls in 100 ms sleeps on the wall clock for up to 10000 ms and stops at the first
        // started Intent, so next stays null only when nothing starts within that time.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("HomeActivity was not started", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building from next passes the splash's Intent and its extras to HomeActivity.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        // Runs the posted main-thread work so the screen is laid out before it is measured and
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = home.get().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws FileNotFoundException if the target directory does not exist;
        // try-with-resources closes the stream.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
