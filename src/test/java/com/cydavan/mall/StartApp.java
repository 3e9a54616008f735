/*
 * Drives one real start of the app with no shared base class, so it resets nothing between runs
 * and starts the backend itself. The launcher activity is built from the package's launch intent,
 * the terms dialog and the guide are passed by the private click helpers, and the intent the
 * splash started is built as the next activity. Started services are then drained and created, and
 * the main looper is pumped for about three seconds. Finally the visible text tree is printed with
 * indentation by depth, and the decor view is drawn into a PNG.
 */
package com.cydavan.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start on the JVM, with Robolectric as its host: starts the backend stand-in, launches the
 * manifest's launcher activity, agrees to the terms and leaves the guide as a user would, then prints
 * what the main screen shows and saves a screenshot. Run it with: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        backend.Backend.startProcess();
        Context app = RuntimeEnvironment.getApplication();
        // the user lets the app know where they are (the location stand-in reports -Damap.location.*)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The launch intent's component names whatever activity the manifest marks as launcher, so
        // its class is resolved by reflection instead of being named in code.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // The terms dialog has to be the last dialog shown during setup; if no dialog was shown
        // this is null and the next line throws.
        Dialog terms = ShadowDialog.getLatestDialog();
        click(terms.getWindow().getDecorView(), "同意");
        ViewPager guide = find(splash.getWindow().getDecorView(), ViewPager.class);
        // The start button sits on the guide's last page: with five pages this is index 4; false
        // jumps there without a scroll animation.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        idle();
        click(splash.getWindow().getDecorView(), R.id.iv_start);
        // This is null if the splash started nothing, and the next line then fails.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // the services the app started run, as the system would run them (the location service)
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // The loop drains the queue of services the app asked to start, creating each one and
            // giving it one start command with flags 0 and start id 1.
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class),
                    service).create().startCommand(0, 1);
        }
        // the backend's answers come in on other threads: a few seconds for the home tab to fill
        for (int i = 0; i < 30; i++) {
            // idleFor also advances the looper clock by 100 ms, so delayed posts run; with the
            // sleep, 30 passes give the network threads about 3 s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View screen = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getName());
        print(screen, "");
        File shot = new File("target/start-screen.png");
        // createBitmap rejects a zero width or height, which a decor view that was never laid out
        // would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + shot.getAbsolutePath());
    }

    /**
     * Repeats the idle twenty times with no sleep and no clock advance, so tasks posted for a
     * later time stay pending.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void print(View view, String indent) {
        // Views that are not VISIBLE, or that have no on-screen rectangle, are skipped together
        // with their whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The indent grows by one space per level of depth.
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }

    /**
     * The whole text must match exactly and visibility is not checked, so a hidden view with the
     * same text can be the one clicked.
     */
    private static void click(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        v.performClick();
        idle();
    }

    private static void click(View root, int id) {
        // Only shown touchables count, and the first one with the id wins.
        for (View v : root.getTouchables()) {
            if (v.getId() == id && v.isShown()) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no shown view with id " + id);
    }

    private static View findText(View view, String text) {
        // contentEquals compares characters, so styled text still matches plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that checks the root first; isInstance also matches subclasses.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
