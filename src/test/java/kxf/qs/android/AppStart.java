/*
 * Robolectric launch run. It starts SplashActivity through the shared test base and lets the main
 * looper run for three seconds. It then prints the activity's class and visible texts and saves
 * its screen as a PNG. If a dialog is showing at that moment, its texts are printed as well, and
 * it is drawn centered over a half-dark layer on the same bitmap.
 */
package kxf.qs.android;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import kxf.qs.android.ui.activity.SplashActivity;

/**
 * The start command (README): the app in its host, Robolectric, as on a first launch. Starts the
 * backend stand-in, launches the launcher activity, lets it run, prints what is shown and writes
 * target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity shown = launch(SplashActivity.class, null);
        long until = System.currentTimeMillis() + 3000;
        // The condition ignores app state: waitFor keeps idling the main looper in 10 ms steps
        // until three seconds of wall time have passed.
        waitFor("the app to settle", () -> System.currentTimeMillis() > until);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = shown.getWindow().getDecorView();
        System.out.println("Shown: " + shown.getClass().getName());
        System.out.println("Texts: " + visibleTexts(shown));
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            System.out.println("Dialog: " + visibleTexts(dialog.getWindow().getDecorView()));
            Canvas canvas = new Canvas(bitmap);
            // Alpha 0x80 is 128 of 255, which darkens the screen by about half under the dialog.
            canvas.drawARGB(0x80, 0, 0, 0);
            // Shifting by half the size difference centers the dialog: a 1080×1920 screen and a
            // 900×600 dialog translate by (90, 660).
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
