/*
 * Starts the local API replacement, opens the splash activity, then follows each started activity
 * in turn and saves every screen as a PNG with its visible texts. The loop ends when a screen
 * starts nothing within 15000 ms. The finally block stops the server even if a step throws.
 */
package com.fast.free.v2ray.best.vpn.milovpn;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.fast.free.v2ray.best.vpn.milovpn.activitys.WelcomeActivity;
import org.robolectric.Robolectric;

/** The start (README): the app from its launcher activity, each screen it reaches drawn to target/screens/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        AppRun.startServer();
        try {
            Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            AppRun.pump(500);
            while (screen != null) {
                show(screen);
                screen = AppRun.follow(screen, 15000);
            }
        } finally {
            AppRun.stopServer();
        }
    }

    static void show(Activity activity) throws Exception {
        // Pumping 1000 ms lets queued main-looper work run before the decor is drawn.
        AppRun.pump(1000);
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the decor's measured size; createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Files are named by class, so two screens of the same class keep only the later picture.
        File out = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + " -> " + out + "\n  " + AppRun.texts(decor));
    }
}
