/*
 * Each step builds the next activity from the intent the previous one recorded as started, after
 * moving the main looper's clock forward so delayed posts have run; native graphics mode makes
 * drawing produce real pixels for the screenshots.
 */
package info.solretor.downloadvideopro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as the host would: the launcher activity, then each activity it starts, clicking
 * the intro's start button on the way. Prints each activity and saves a PNG of its screen under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("info.solretor.downloadvideopro");
        Activity splash = show(Robolectric.buildActivity(ActivitySplash.class, launch).setup().get());
        // Moves the looper clock two seconds ahead so posts delayed up to that long run;
        // getNextStartedActivity then returns the intent they started, or null if none was
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Unlike the splash, the intro is captured after the idle, so the picture shows it once
        // that time has passed.
        show(intro);
        // If no button's text equals Start exactly, findButton returns null and the click throws,
        // failing the run.
        findButton(intro.getWindow().getDecorView(), "Start").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        next = shadowOf(intro).getNextStartedActivity();
        show(Robolectric.buildActivity(MainActivity.class, next).setup().get());
    }

    private static Activity show(Activity activity) throws Exception {
        // Runs pending main-looper work such as layout before drawing; createBitmap throws for a
        // zero width or height, so the decor view must already be measured.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Named after the activity's simple class name, so a later run overwrites the same PNG;
        // the path is relative to the working directory.
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }

    private static Button findButton(View view, String text) {
        // Searches depth-first, a parent before its children; the first match in that order wins.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
