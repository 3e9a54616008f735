package com.cydavan.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Base of the tests that drive the app's screens as a user would, against the backend stand-in:
 * starts the stand-in once, starts activities as the app starts them, and waits for the answers of
 * the network (which arrive on the main looper).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        backend.Backend.startProcess();
    }

    /** The app keeps its user in a process-wide singleton; each test starts logged out, as a fresh process would. */
    @Before
    public void freshUser() throws Exception {
        java.lang.reflect.Field instance = com.cydavan.mall.util.UserManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // a thread that dies reports here instead of the crash reporter, which would end the whole test JVM
        crash = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
    }

    private static volatile Throwable crash;

    /**
     * The rest of a fresh process: answers still under way land in this test, not the next, and the
     * process-wide holders (event bus, dialogs, web screen flags, the picture loader) start empty again.
     */
    @After
    public void settle() throws Exception {
        quiet();
        // pictures still decoding land now, not in the next test's set-up; the next test gets a new Glide
        com.bumptech.glide.Glide.tearDown();
        idle();
        reset(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        reset(com.cydavan.mall.dialog.LoadingDialog.class, "requestDialog", null);
        reset(com.cydavan.mall.dialog.VerifyDialog.class, "mOperateVerifyDialog", null);
        reset(com.cydavan.mall.util.CommonWaringDialogUtil.class, "alertDialog", null);
        reset(com.cydavan.mall.utils.ShareUtils.class, "mShareDialog", null);
        reset(com.cydavan.mall.util.UIUtil.class, "firstIn", true);
        reset(com.cydavan.mall.util.UIUtil.class, "activityHided", false);
        reset(com.cydavan.mall.util.UIUtil.class, "activityStarted", false);
        if (crash != null) {
            throw new AssertionError("a thread of the app crashed", crash);
        }
    }

    private static void reset(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Leaves the first start's guide as a user does: its last page, then its start button. */
    protected static void leaveGuide(Activity splash) {
        ViewPager guide = find(root(splash), ViewPager.class);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        idle();
        for (View v : root(splash).getTouchables()) {
            if (v.getId() == R.id.iv_start && v.isShown()) {
                v.performClick();
            }
        }
        idle();
    }

    /** Starts the activity that the given one started last, as the system would. */
    protected static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Runs the main looper until no answer has come in for 0.4 s (4 s at most). */
    protected static void quiet() throws InterruptedException {
        for (int quiet = 0, i = 0; quiet < 8 && i < 80; i++) {
            idle();
            Thread.sleep(50);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers from the stand-in come in on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view with id " + id);
        }
        view.performClick();
        idle();
    }

    /** Clicks the view that shows exactly the text, else the first that contains it. */
    protected static void clickText(View root, String text) {
        View view = findExact(root, text);
        if (view == null) {
            view = findText(root, text);
        }
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        idle();
    }

    private static View findExact(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findExact(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view whose whole text is the given one, shown or not. */
    protected static View exact(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = exact(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of the type in the tree, the root included. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first clickable view in the tree, the root included. */
    protected static View clickable(View view) {
        if (view.isClickable()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Appends the texts of the shown views of the tree, a line each. */
    protected static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    protected static boolean shows(View root, String text) {
        return findText(root, text) != null;
    }

    protected static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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
}
