package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydavan.mall.AppTest;
import com.cydavan.mall.BaseApplication;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.bean.UserSettings;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.utils.AppUtil;
import com.cydavan.mall.view.BookMainActivity;
import com.cydavan.mall.view.RestTipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * J1's usage limits (BaseApplication): the child settings stored by an earlier run are read when the
 * app starts; coming back to the books inside a forbidden window sends the child to RestTipActivity.
 */
public class J01UsageLimitTest extends AppTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ActivityController<MainActivity> main;
    private ActivityController<BookMainActivity> book;

    @Before
    public void fresh() throws Exception {
        BaseApplication.ignoreForbidden = false;
    }

    @After
    public void close() throws Exception {
        quiet();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        BaseApplication.ignoreForbidden = false;
    }

    @Test
    public void forbiddenWindowOnReturnThenParentUnlocks() throws Exception {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        startInBooks(settings(1, Math.max(0, hour - 1), hour + 1, 2, 0));

        List<Intent> tips = leaveAndReturn();
        Intent forbidden = null;
        for (Intent tip : tips) {
            if ("forbidden_time".equals(tip.getStringExtra(RestTipActivity.EXTRA_EVENT_NAME))) {
                forbidden = tip;
            }
        }
        assertNotNull("coming back in the window sends the child to the rest tip", forbidden);

        RestTipActivity rest = open(RestTipActivity.class, forbidden).get();
        rest.onBackPressed();
        assertFalse("the child can't go back", rest.isFinishing());
        click(root(rest), R.id.unlock);
        waitFor("the parents' question", () -> dialogRoot() != null && shows(dialogRoot(), "="));
        answer(dialogRoot());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(rest.isFinishing());

        // unlocked by a parent: the start no longer checks the window (the running timer still does)
        for (Intent tip : leaveAndReturn()) {
            assertEquals("rest_time", tip.getStringExtra(RestTipActivity.EXTRA_EVENT_NAME));
        }
    }

    @Test
    public void outsideTheWindowNothingStops() throws Exception {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        startInBooks(settings(1, hour + 2, hour + 3, 2, 0));
        assertTrue(leaveAndReturn().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(restTips().isEmpty());
    }

    @Test
    public void aWindowPastMidnightStopsInItsLastHours() throws Exception {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // counted from yesterday (hours past 24 are the next day's, as the settings' bar writes them), it began an hour ago
        startInBooks(settings(1, hour + 23, hour + 25, 2, 0));
        boolean forbidden = false;
        for (Intent tip : leaveAndReturn()) {
            forbidden |= "forbidden_time".equals(tip.getStringExtra(RestTipActivity.EXTRA_EVENT_NAME));
        }
        assertTrue(forbidden);
    }

    private static UserSettings settings(int forbAble, int forbBegin, int forbEnd, int restAble, int useMinutes) {
        UserSettings s = new UserSettings();
        s.setForbAble(forbAble);
        s.setForbBeginTime(forbBegin);
        s.setForbEndTime(forbEnd);
        s.setRestAble(restAble);
        s.setUseTime(useMinutes);
        s.setRestTime(10);
        return s;
    }

    /**
     * The settings as the books part stored them in an earlier run; then the start: the terms agreed
     * (the app initialises and reads them), the guide, the main screen, the books tab (logged out).
     */
    private void startInBooks(UserSettings stored) throws Exception {
        AppUtil.setApp(RuntimeEnvironment.getApplication());
        SPreferencesUtil.getInstance().setUserSetting(stored);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<SplashActivity> splash = open(SplashActivity.class, launch);
        clickText(dialogRoot(), "同意");
        leaveGuide(splash.get());
        main = open(MainActivity.class, shadowOf(splash.get()).getNextStartedActivity());
        splash.pause().stop().destroy();
        opened.remove(splash);

        click(root(main.get()), R.id.layout_2);
        Intent books = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(BookMainActivity.class.getName(), books.getComponent().getClassName());
        main.pause();
        book = open(BookMainActivity.class, books);
        main.stop();
        // the books screen has read the user's settings again (none when logged out)
        waitFor("the user's settings", () -> SPreferencesUtil.getInstance().getUserSetting() == null);
    }

    /** The app goes to the background and comes back to the books; returns the rest tips they opened. */
    private List<Intent> leaveAndReturn() {
        restTips();
        book.pause().stop();
        idle();
        book.restart().start().resume();
        idle();
        return restTips();
    }

    /** The rest tips the books screen opened since the last look. */
    private List<Intent> restTips() {
        List<Intent> tips = new ArrayList<>();
        for (Intent next; (next = shadowOf(book.get()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && RestTipActivity.class.getName().equals(next.getComponent().getClassName())) {
                tips.add(0, next);
            }
        }
        return tips;
    }

    private <A extends Activity> ActivityController<A> open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, c);
        idle();
        return c;
    }

    /** Works out the sum the parents are asked and taps its two digits in order. */
    private static void answer(View dialog) {
        String question = findTextView(dialog, Pattern.compile("(\\d+)\\s*([×+])\\s*(\\d+)")).getText().toString();
        Matcher m = Pattern.compile("(\\d+)\\s*([×+])\\s*(\\d+)").matcher(question);
        assertTrue(m.find());
        int a = Integer.parseInt(m.group(1));
        int b = Integer.parseInt(m.group(3));
        String result = String.valueOf("×".equals(m.group(2)) ? a * b : a + b);
        int[] answers = {R.id.answer_one, R.id.answer_two, R.id.answer_thr, R.id.answer_fou};
        List<Integer> used = new ArrayList<>();
        for (char digit : result.toCharArray()) {
            for (int id : answers) {
                TextView t = dialog.findViewById(id);
                if (!used.contains(id) && t.getText().toString().equals(String.valueOf(digit))) {
                    used.add(id);
                    t.performClick();
                    break;
                }
            }
        }
        idle();
    }

    private static TextView findTextView(View view, Pattern text) {
        if (view instanceof TextView && text.matcher(((TextView) view).getText()).find()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findTextView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
