/*
 * Each build is run from a cold start and the result is dumped for a person to inspect; nothing is
 * asserted. The output is the engine's lines, the splash state and text, and a PNG of the activity
 * window with the splash drawn over it. quickSdk passes through SplashActivity first, so
 * GameActivity gets the intent the splash built.
 */
package com.dravitra.games.cjjlsb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts a build under Robolectric as Android would, doing the host's part only (Host.launch),
 * prints what the engine stand-in received and the splash's text, and saves a PNG of the window
 * under target/. Selected by the README's start commands only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void quickSdk() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash is given two seconds of looper time to start GameActivity.
        Host.idle(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity started " + next.getComponent().getClassName());
        run(Robolectric.buildActivity(GameActivity.class, next), "quicksdk");
    }

    @Test
    public void shengtian() throws Exception {
        run(Robolectric.buildActivity(ShengtianGameActivity.class), "shengtian");
    }

    /**
     * The shared static mSplashDialog is read after launch, so it belongs to this run's activity.
     */
    private void run(ActivityController<? extends GameActivity> controller, String name) throws Exception {
        GameActivity activity = Host.launch(controller);
        System.out.println("== what the engine stand-in received");
        for (String line : Host.received("")) System.out.println(line);
        TextView tips = GameActivity.mSplashDialog.findViewById(R.id.tipsView);
        System.out.println("== on screen: splash " + (GameActivity.mSplashDialog.isShowing() ? "shown" : "hidden")
                + ", text \"" + tips.getText() + "\"");

        View window = activity.getWindow().getDecorView();
        View splash = GameActivity.mSplashDialog.getWindow().getDecorView();
        // The bitmap takes the activity window's size, so splash content drawn outside those
        // bounds is cut off.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        // The splash has its own window, so its decor view is drawn second, on top of the
        // activity.
        splash.draw(canvas);
        // This path is relative: target must exist in the working directory, or opening the stream
        // throws.
        File png = new File("target", name + "-window.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== window saved to " + png.getAbsolutePath());
    }
}
