/*
 * Launches the main activity under Robolectric with native graphics at a fixed phone size, so real
 * drawing works on the host. It lets queued main-thread work finish, then walks the window's view
 * tree and prints each visible, non-empty text. Last, it draws the decor view into a bitmap and
 * writes it out as a PNG.
 */
package com.rennorix.compoundinterestcalculator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennorix.compoundinterestcalculator.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The host's part of a start: Robolectric launches the application and its home screen, then the
 * texts on the screen are printed and a picture of it is saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // setupActivity takes the activity through create, start, resume and visible, so its views
        // are attached and laid out.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs whatever was posted to the main looper during startup before the screen is read.
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // The size comes from the decor view's layout; createBitmap throws if either side is zero.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }

    /**
     * Depth-first in child order. A TextView that is empty or hidden, by itself or by an ancestor,
     * fails the first test and is not a ViewGroup, so it is skipped.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
