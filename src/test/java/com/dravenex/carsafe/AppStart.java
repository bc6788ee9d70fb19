/*
 * Boots the login activity under Robolectric after PlatformServer.start(), then dumps what is on
 * screen. printTexts walks the visible view tree and prints each non-empty text or bracketed hint,
 * and save draws a view into a PNG. If the start left a dialog showing, its window gets the same
 * dump under its own file name.
 */
package com.dravenex.carsafe;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import platform.PlatformServer;

/**
 * The app's start under Robolectric (README): the server stand-in, the application from the manifest,
 * then the launcher screen; prints the texts on screen and saves a screenshot under target/screenshots/.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        PlatformServer.start();
        Activity activity = Robolectric.buildActivity(PageLoginActivity.class).setup().get();
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        printTexts(activity.getWindow().getDecorView());
        save(activity.getWindow().getDecorView(), "start.png");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== dialog ===");
            printTexts(dialog.getWindow().getDecorView());
            save(dialog.getWindow().getDecorView(), "start-dialog.png");
        }
    }

    static void printTexts(View view) {
        // A view that is not visible skips its whole subtree, since its children are not on screen
        // either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString().trim();
            // An empty field prints its hint in brackets, e.g. an empty box with hint Password
            // prints [Password].
            if (text.isEmpty() && tv.getHint() != null) {
                text = "[" + tv.getHint() + "]";
            }
            if (!text.isEmpty()) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    static void save(View view, String name) throws Exception {
        // A view not yet laid out has width or height 0, which createBitmap rejects, so each side
        // is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name);
        // Creates target/screenshots/ when it is missing; the path is relative to the test run's
        // working directory.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getPath());
    }
}
