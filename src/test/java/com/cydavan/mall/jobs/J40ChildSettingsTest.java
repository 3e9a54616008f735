/*
 * Robolectric tests that drive the child settings end to end. Each test logs in with a fresh phone
 * through the real SMS log-in, then opens the books' main screen so that the user's settings and
 * info are loaded into SPreferencesUtil. Settings are opened past the arithmetic family-check
 * dialog, changed through their widgets and saved by pressing back. The tests then advance the
 * main looper's clock and read the screens started since the last drain to see whether the rest
 * screen came. The default time zone the forbidden-window test changes is restored after every
 * test.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.BaseApplication;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.model.LoginModel;
import com.cydavan.mall.util.SharedPreUtil;
import com.cydavan.mall.view.AvatarSettingActivity;
import com.cydavan.mall.view.BookMainActivity;
import com.cydavan.mall.view.RestTipActivity;
import com.cydavan.mall.view.SettingsActivity;
import com.cydavan.mall.widget.SwitchView;
import com.cydavan.mall.widget.rangeseekbar.RangeSeekBar;
import com.solleza.common.interfaces.OnModelCallbackAny;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * J40: the parents' settings, opened after the family check, set a usage limit that sends the
 * child to the rest screen when the time is used up (and not before), and the font size; the
 * child's avatar, name and birthday. Rules: the forbidden window, a wrong answer to the family
 * check, the avatar form's required fields.
 */
public class J40ChildSettingsTest extends AppTest {

    /**
     * Captured once, when the class loads, so that zoneBack can put the default zone back;
     * otherwise later tests in the same JVM would run on a shifted clock.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void zoneBack() {
        TimeZone.setDefault(ZONE);
    }

    @Test
    public void usageLimitSendsChildToRestAtSetTime() throws Exception {
        logIn();
        openBooks();
        SettingsActivity settings = openSettings();
        // Each click flips a switch that starts off; the second opening below expects both
        // switches to read opened.
        click(root(settings), R.id.rest_able);
        click(root(settings), R.id.blow_up);
        ((RangeSeekBar) settings.findViewById(R.id.use_time_seekbar)).setProgress(10);
        ((RangeSeekBar) settings.findViewById(R.id.rest_time_seekbar)).setProgress(5);
        // Drains the queue of started screens, so the null check after the wait sees only screens
        // started after the save.
        lastStartedScreen();
        // Pressing back saves the settings and finishes the screen; the wait returns once
        // isFinishing is true.
        settings.onBackPressed();
        waitFor("the settings saved", settings::isFinishing);

        // ten minutes of use: nothing at 9'50", the rest screen once they are over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(590));
        // 590 s is ten seconds short of the 600 s limit, so no screen may have started yet.
        assertNull(lastStartedScreen());
        // Twenty more seconds bring the total to 610 s, past the limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Intent rest = lastStartedScreen();
        assertEquals(RestTipActivity.class.getName(), rest.getComponent().getClassName());
        // The rest screen is told which event sent the child there.
        assertEquals("rest_time", rest.getStringExtra(RestTipActivity.EXTRA_EVENT_NAME));

        // the settings came back from the server: limit and large font
        SettingsActivity again = openSettings();
        assertTrue(((SwitchView) again.findViewById(R.id.rest_able)).isOpened());
        assertTrue(((SwitchView) again.findViewById(R.id.blow_up)).isOpened());
        // The left thumb of the use-time bar holds the minutes saved above, 10.
        assertEquals(10, (int) ((RangeSeekBar) again.findViewById(R.id.use_time_seekbar)).getLeftSeekBar().getProgress());
        assertEquals(2, SPreferencesUtil.getInstance().getUserSetting().getFontAble());
    }

    @Test
    public void forbiddenWindowSendsChildToRestInsideItOnly() throws Exception {
        // the family's clock shows 20:xx (a zone where it is 20 o'clock now)
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks an offset in −12..11 that makes the local hour 20; e.g. at 03 UTC, 20−3+12 = 29,
        // floorMod gives 5, minus 12 gives −7, and 03 UTC is 20:00 at GMT−07:00; at 22 UTC it
        // gives −2.
        int offset = Math.floorMod(20 - utcHour + 12, 24) - 12;
        // %+03d yields a signed two-digit hour such as "-07" or "+05"; the zone is set before
        // logging in, so the app sees the shifted clock from the start.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        logIn();
        openBooks();

        // 21 to 23 o'clock: not yet
        SettingsActivity settings = openSettings();
        click(root(settings), R.id.forbidden_time_switch_view);
        ((RangeSeekBar) settings.findViewById(R.id.forbidden_time_seekbar)).setProgress(21, 23);
        lastStartedScreen();
        settings.onBackPressed();
        waitFor("the settings saved", settings::isFinishing);
        // A minute at 20 o'clock lies outside 21 to 23, so no rest screen may start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertNull(lastStartedScreen());

        // 19 to 22 o'clock: at once
        SettingsActivity inside = openSettings();
        // The switch is still on from the save above.
        assertTrue(((SwitchView) inside.findViewById(R.id.forbidden_time_switch_view)).isOpened());
        ((RangeSeekBar) inside.findViewById(R.id.forbidden_time_seekbar)).setProgress(19, 22);
        lastStartedScreen();
        inside.onBackPressed();
        waitFor("the settings saved", inside::isFinishing);
        // 20 o'clock lies inside 19 to 22, so the rest screen must come within ten seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent rest = lastStartedScreen();
        assertEquals(RestTipActivity.class.getName(), rest.getComponent().getClassName());
    }

    @Test
    public void wrongAnswerToFamilyCheckIsRefused() throws Exception {
        logIn();
        openBooks();
        // Started directly rather than through openSettings, so that the check can be answered
        // wrongly.
        SettingsActivity settings = start(SettingsActivity.class, intent(SettingsActivity.class));
        View check = familyCheck();
        String right = answerTo(text(check, R.id.question_desc));
        answer(check, wrong(check, right));
        assertEquals("答案错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogShowing());
        // After a wrong answer the first blank is cleared for another try.
        assertEquals("", text(check, R.id.blank_one));
        // closing the check leaves the settings as they were
        click(check, R.id.close);
        waitFor("the settings left", settings::isFinishing);
        // Closing the check finishes the settings screen with nothing saved, so restAble still
        // reads 2.
        assertEquals(2, SPreferencesUtil.getInstance().getUserSetting().getRestAble());
    }

    @Test
    public void avatarNameAndBirthdayAreRequiredAndSaved() throws Exception {
        logIn();
        BookMainActivity main = openBooks();
        // The fresh account is sent to the role chooser; opened skips any other screens started
        // before it.
        Activity choose = opened(main, "com.cydavan.mall.view.ChooseRoleActivity");
        click(root(choose), R.id.student);
        AvatarSettingActivity avatar = (AvatarSettingActivity) follow(choose);
        // Each submit names the first field still missing, in the order avatar, name, birthday.
        click(root(avatar), R.id.submit_verify);
        assertEquals("请选择一个头像", ShadowToast.getTextOfLatestToast());
        RecyclerView avatars = avatar.findViewById(R.id.avatar_recycler_view);
        // Row 1 is clicked below, so at least two rows must be laid out.
        waitFor("the avatars", () -> avatars.getChildCount() > 1);
        avatars.getChildAt(1).performClick();
        click(root(avatar), R.id.submit_verify);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        type(avatar, R.id.nickname, "朵朵");
        click(root(avatar), R.id.submit_verify);
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
        click(root(avatar), R.id.birthday_view);
        // Confirms the date dialog as it opens; the date shown is then compared with the saved
        // birthday.
        click(dialogRoot(), R.id.confirm);
        String birthday = text(root(avatar), R.id.birthday);
        click(root(avatar), R.id.submit_verify);
        waitFor("the child's details saved", avatar::isFinishing);
        assertEquals("朵朵", SPreferencesUtil.getInstance().getUserinfo().getNickName());
        assertEquals(birthday, SPreferencesUtil.getInstance().getUserinfo().getBirthday());
        // The saved type is 1 after the student role was chosen.
        assertEquals(1, SPreferencesUtil.getInstance().getUserinfo().getType());

        // changed later from the report tab (a plain edit), another name is saved
        AvatarSettingActivity edit = start(AvatarSettingActivity.class, intent(AvatarSettingActivity.class)
                .putExtra("extra_is_single", true).putExtra("extra_role", 1));
        // The edit screen opens filled with the saved name.
        assertEquals("朵朵", text(root(edit), R.id.nickname));
        type(edit, R.id.nickname, "朵朵宝贝");
        click(root(edit), R.id.submit_verify);
        waitFor("the new name saved", edit::isFinishing);
        assertEquals("朵朵宝贝", SPreferencesUtil.getInstance().getUserinfo().getNickName());
    }

    // ---------------------------------------------------------------- helpers

    /** The settings (the picture-book tab's settings button), past the family check, which is on at first. */
    private static SettingsActivity openSettings() {
        SettingsActivity settings = start(SettingsActivity.class, intent(SettingsActivity.class));
        View check = familyCheck();
        // The right answer must close the dialog with a success toast before the settings can be
        // used.
        answer(check, answerTo(text(check, R.id.question_desc)));
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialogShowing());
        return settings;
    }

    private static View familyCheck() {
        // Waiting for question_desc inside the latest dialog keeps another dialog, such as the
        // terms, from being taken for the check.
        waitFor("the family check", () -> dialogShowing() && dialogRoot().findViewById(R.id.question_desc) != null);
        return dialogRoot();
    }

    private static boolean dialogShowing() {
        // Before any dialog has shown, the latest dialog is null.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
    }

    /** The last screen the app started since the last call (null: none). */
    private static Intent lastStartedScreen() {
        Intent last = null;
        Intent next;
        // Keeps only the last of the queued starts and empties the queue, so the next call sees
        // only newer starts.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            last = next;
        }
        return last;
    }

    private static Activity opened(Activity from, String screen) throws Exception {
        // Discards queued starts whose class is not the named screen until that screen is at the
        // head; peek leaves it there for follow to take.
        waitFor(screen, () -> {
            Intent next;
            while ((next = shadowOf(from).peekNextStartedActivity()) != null
                    && (next.getComponent() == null || !screen.equals(next.getComponent().getClassName()))) {
                shadowOf(from).getNextStartedActivity();
            }
            return next != null;
        });
        return follow(from);
    }

    /** What a parent works out: the question is a sum or a product of two numbers. */
    private static String answerTo(String question) {
        // Finds two numbers joined by × or +; e.g. "7 × 8 = ?" gives 56 and "12+5" gives 17.
        Matcher m = Pattern.compile("(\\d+)\\s*([×+])\\s*(\\d+)").matcher(question);
        assertTrue(question, m.find());
        int a = Integer.parseInt(m.group(1));
        int b = Integer.parseInt(m.group(3));
        return String.valueOf("×".equals(m.group(2)) ? a * b : a + b);
    }

    /** Two of the offered characters that don't spell the answer. */
    private static String wrong(View check, String right) {
        int[] ids = {R.id.answer_one, R.id.answer_two, R.id.answer_thr, R.id.answer_fou};
        // Tries ordered pairs of distinct buttons; e.g. with right "56" and buttons 5, 6, 3, 9,
        // the pair (5,6) spells the answer and is passed over, and "53" is returned.
        for (int first : ids) {
            for (int second : ids) {
                String s = text(check, first) + text(check, second);
                if (first != second && !s.equals(right)) {
                    return s;
                }
            }
        }
        // Reached only if every pair of buttons spells the right answer.
        throw new AssertionError();
    }

    /** Taps the offered characters of the answer in order; the check runs half a second later. */
    private static void answer(View check, String answer) {
        // Each character taps the first button that shows it; a character no button shows is
        // skipped.
        for (char c : answer.toCharArray()) {
            for (int id : new int[]{R.id.answer_one, R.id.answer_two, R.id.answer_thr, R.id.answer_fou}) {
                if (text(check, id).equals(String.valueOf(c))) {
                    click(check, id);
                    break;
                }
            }
        }
        // 600 ms runs past the half-second delay before the check, and idle then runs what the
        // check posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The books' main screen (the mall's second tab): it loads the settings and the user's book account. */
    private static BookMainActivity openBooks() {
        BookMainActivity main = start(BookMainActivity.class, intent(BookMainActivity.class));
        // Both the settings and the user info must be loaded before the settings screens are read.
        waitFor("the user's settings", () -> SPreferencesUtil.getInstance().getUserSetting() != null
                && SPreferencesUtil.getInstance().getUserinfo() != null);
        return main;
    }

    /**
     * Robolectric makes a new application for each test while EventBus's default bus outlives
     * them: the earlier tests' applications stop listening, as if their processes had ended.
     */
    @SuppressWarnings("unchecked")
    private static void onlyThisApplicationListens() throws Exception {
        // EventBus keeps its subscribers in a private map, reached here by reflection.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        // The keys are copied first, because unregistering changes the map while it is walked.
        for (Object s : new ArrayList<>(((Map<Object, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            if (s instanceof BaseApplication && s != RuntimeEnvironment.getApplication()) {
                EventBus.getDefault().unregister(s);
            }
        }
    }

    private static String get(String url) throws Exception {
        // Reads the whole response body as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Agrees to the terms (which starts the app's services), then a short real log-in with a fresh phone. */
    private static void logIn() throws Exception {
        Activity splash = start(SplashActivity.class, intent(SplashActivity.class));
        // The terms dialog shows only until they are agreed to once.
        if (!new SharedPreUtil().getAgreeProtocol()) {
            click(dialogRoot(), R.id.positiveButton);
        }
        // Runs before logging in, so the log-in's events reach only this test's application.
        onlyThisApplicationListens();
        // "133" plus eight digits taken from the microsecond clock; e.g. nanoTime 1234567890123456
        // gives 1234567890123 µs, mod 10^8 is 67890123, so the phone is 13367890123.
        String phone = "133" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        // One-element arrays let the anonymous callback set values the waits read.
        boolean[] done = new boolean[1];
        String[] failed = new String[1];
        OnModelCallbackAny callback = new OnModelCallbackAny() {
            @Override
            public void doSuccess() {
                done[0] = true;
            }

            @Override
            public void doFailed(String message) {
                failed[0] = message;
                // A failure also ends the wait, and the message is reported by the assertion at
                // the end.
                done[0] = true;
            }
        };
        new LoginModel().getSMSCode(phone, callback);
        waitFor("the SMS code", () -> done[0]);
        // The SMS code is read from the "code" field of the JSON the test endpoint returns for
        // this phone.
        String code = JSON.parseObject(get("https://pub.api.shop.example/_test/smscode?phone=" + phone)).getString("code");
        // Reset so that the second wait ends only on the log-in's own callback.
        done[0] = false;
        new LoginModel().smsLogin(splash, phone, code, callback);
        waitFor("the log-in", () -> done[0]);
        // A null message means neither request failed.
        assertTrue("log-in failed: " + failed[0], failed[0] == null);
    }
}
