/*
 * Launches the app under Robolectric with native graphics, so each screen is really drawn into the
 * PNG. The loop runs for at most five activities. Each pass takes a screenshot and taps the start
 * button when the screen is StartActivity. It then idles the main looper for 3 seconds and builds
 * the next activity from the intent the current one started. The run stops early when no activity
 * was started or the intent names no component.
 */
package com.midarex.photosuiteditor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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
 * The start command (README): runs the app under Robolectric as the launcher does. It grants the
 * storage permission, starts SplashScreen, follows each activity the app starts (pressing the start
 * menu's start button, as a user would, to reach Home) and writes a PNG of each screen reached into
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // With the permission already granted, the splash screen skips its request and moves
        // straight on to its delayed start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The step cap bounds the walk, so screens that keep starting one another cannot loop
        // forever.
        for (int step = 0; activity != null && step < 5; step++) {
            shot(activity, step);
            if (activity instanceof StartActivity) {
                press(activity.findViewById(R.id.imgStart));
            }
            // Three seconds covers the splash screen's delay, which StartFlowTest puts between 1.9
            // and 2.1 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An implicit intent, such as a chooser, has no component to build, so the walk ends
            // there.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // asSubclass throws if the started component is not an Activity, which fails the run
            // instead of building a wrong type.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("Reached " + type.getSimpleName());
        }
    }

    /**
     * Raw down and up events are sent, not performClick, because StartFlowTest shows the start
     * button acts only on ACTION_UP. The up event comes 50 ms after the down, at pixel (1, 1).
     */
    private static void press(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static void shot(Activity activity, int step) throws Exception {
        View root = activity.getWindow().getDecorView();
        // An exact 480x800 measure and layout makes the view match the bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the test run's working directory.
        File dir = new File("target/screens");
        dir.mkdirs();
        // Names read as step and class, for example 0_SplashScreen.png, so the files sort in the
        // order the screens were reached.
        try (FileOutputStream out = new FileOutputStream(new File(dir, step + "_" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
