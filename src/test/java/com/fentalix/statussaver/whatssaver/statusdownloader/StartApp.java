/*
 * Builds the launcher activity through create, start and resume, runs the main looper for about
 * two seconds so that posted work settles, then walks the window's view tree to print every shown
 * text and draws the whole window into a PNG.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts the app as a phone's launcher does, prints the texts of its first screen and saves that
 * screen as target/start.png. Run by the README's start command only; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = TestSupport.launcherIntent();
        String name = launch.getComponent().getClassName();
        // Loading the class by the resolved name makes the test follow whichever activity the
        // manifest marks as launcher; asSubclass throws ClassCastException if that class is not an
        // Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch)
                .setup().get();
        // 100 rounds of a 20 ms sleep plus an idle give worker threads about two seconds to post
        // their results before the screen is read.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("Started " + name);
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size; the class's NATIVE graphics mode is
        // what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/start.png");
    }

    private static void printTexts(View view) {
        // isShown checks the view and every ancestor, so texts inside hidden containers are
        // skipped; buttons and edit fields are TextViews and print too.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
