/*
 * Tests the log-in paths against the app's server: by password, by SMS code, staying logged in
 * across starts, logging out, and losing a token to another log-in. startApp keeps MainActivity in
 * an ActivityController so that backTo can later run it through pause, stop, restart, start and
 * resume, as when screens it opened are closed. The helpers register and logInNewPhone create
 * accounts through the screens themselves. get and post call the server directly: get reads state
 * with the token the app stored, and post acts as another device. They check or change the
 * server's state outside the app.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.RegisterActivity;
import com.cydavan.mall.activity.SettingActivity;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.activity.WszlActivity;
import com.cydavan.mall.activity.Wszl1Activity;
import com.cydavan.mall.activity.Wszl2Activity;
import com.cydavan.mall.util.SharedPreUtil;
import com.cydavan.mall.util.UserManager;
import com.solleza.common.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

/** J3: log in by password or SMS code, stay logged in on later starts, log out from the settings. */
public class J03LoginTest extends AppTest {

    @Test
    public void logOutThenLogInByPasswordAndStayLoggedInOnTheNextStart() throws Exception {
        ActivityController<MainActivity> app = startApp();
        MainActivity main = app.get();
        // register leaves the new user logged in with the register and log-in screens finished;
        // backTo then brings the main screen back to the front.
        String phone = register(main, "pass1234");
        backTo(app);

        // log out: "mine" tab, settings, 退出登录, confirm
        click(root(main), R.id.layout_5);
        // The name shown is "用户" plus the last four digits of the phone, as in "用户5678" for
        // "13712345678".
        waitFor("the user's name", () -> shows(root(main), "用户" + phone.substring(7)));
        click(root(main), R.id.rl_sz);
        Activity settings = follow(main);
        assertTrue(settings instanceof SettingActivity);
        click(root(settings), R.id.tv_logout);
        // Logging out needs a confirmation in a dialog.
        clickText(dialogRoot(), "确定");
        waitFor("the log-in screen", settings::isFinishing);
        assertFalse(UserManager.getInstance().isLogin());
        Activity login = follow(settings);
        assertTrue(login instanceof LoginActivity);

        // log in by password
        click(root(login), R.id.rl_mima);
        type(login, R.id.et_phone, phone);
        // In password mode, which rl_mima selects, et_code takes the password.
        type(login, R.id.et_code, "pass1234");
        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        click(root(login), R.id.tv_login);
        waitFor("the log-in", login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(phone, UserManager.getInstance().getUser().getYhUsers().getPhone());

        // a later start goes straight to the main screen, whose "mine" tab shows the user with the kept token
        Activity again = start(SplashActivity.class, launch());
        MainActivity main2 = (MainActivity) follow(again);
        // Clears what was started so far, so the null check below sees only what the tab click
        // starts.
        shadowOf(main2).clearNextStartedActivities();
        click(root(main2), R.id.layout_5);
        // A logged-in user gets the tab itself, and no log-in screen is started.
        assertNull(shadowOf(main2).getNextStartedActivity());
        // Page index 4 is the fifth page, the one that layout_5 selects.
        assertEquals(4, ((ViewPager) main2.findViewById(R.id.vp_main_container)).getCurrentItem());
        waitFor("the user's name", () -> shows(root(main2), "用户" + phone.substring(7)));
    }

    @Test
    public void logInBySmsCode() throws Exception {
        MainActivity main = startApp().get();
        String phone = logInNewPhone(main);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(phone, UserManager.getInstance().getUser().getYhUsers().getPhone());
    }

    @Test
    public void wrongPasswordWrongCodeAndEmptyPhoneAreRefused() throws Exception {
        MainActivity main = startApp().get();
        String phone = register(main, "right123");
        // Logs out only in the app; the account stays on the server.
        UserManager.getInstance().logout();

        Activity login = start(LoginActivity.class, new Intent(main, LoginActivity.class));
        click(root(login), R.id.tv_get_sms_code);
        // The empty-phone refusal is read at once, without waiting.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        type(login, R.id.et_phone, phone);
        click(root(login), R.id.tv_get_sms_code);
        String code = smsCode(phone);
        // Picks a code that differs from the real one: "111111" if the real one is "000000",
        // otherwise "000000".
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(root(login), R.id.tv_login);
        waitFor("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));

        // Switches to password mode; the phone typed above stays.
        click(root(login), R.id.rl_mima);
        type(login, R.id.et_code, "wrong123");
        click(root(login), R.id.tv_login);
        waitFor("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogin());
        // A wrong password keeps the user logged out and the log-in screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void aTokenReplacedByALogInElsewhereSendsBackToLogIn() throws Exception {
        ActivityController<MainActivity> app = startApp();
        MainActivity main = app.get();
        String phone = register(main, "twice123");
        // the same account logs in on another device: the server gives out a new token
        JSONObject other = post("/app/yhusers/login", "phone=" + phone + "&pwd=" + Util.getMd5("twice123"));
        // retCode 200 is the success code in the server's answer.
        assertEquals(200, other.getIntValue("retCode"));

        // Clears earlier starts, so the intent read below is the one caused by the rejected token.
        shadowOf(main).clearNextStartedActivities();
        // Coming back to the front makes the app use its old token again.
        backTo(app);
        waitFor("the log-in screen", () -> !UserManager.getInstance().isLogin());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A new phone logged in by SMS code has no password: the profile steps, the student's data, then the password step. */
    @Test
    public void newPhoneBySmsCodeCompletesStudentProfile() throws Exception {
        MainActivity main = startApp().get();
        // Cleared, so follow below takes the screen that the SMS log-in started.
        shadowOf(main).clearNextStartedActivities();
        String phone = logInNewPhone(main);

        // An account made by SMS log-in starts on the profile screen.
        Activity wszl = follow(main);
        assertTrue(wszl instanceof WszlActivity);
        // tv_action skips the nickname step.
        click(root(wszl), R.id.tv_action);
        Activity wszl1 = follow(wszl);
        assertTrue(wszl1 instanceof Wszl1Activity);
        type(wszl1, R.id.et_name, "小明" + phone.substring(7));
        click(root(wszl1), R.id.rb_nv);
        click(root(wszl1), R.id.tv_birth);
        // The date dialog's wheels are found as the children of the first NumberPicker's parent.
        ViewGroup wheels = (ViewGroup) find(dialogRoot(), NumberPicker.class).getParent();
        int[] ymd = {2015, 6, 9};
        // w counts only the NumberPicker children, so other children are skipped: with three
        // pickers they get 2015, 6 and 9 in order.
        for (int i = 0, w = 0; i < wheels.getChildCount(); i++) {
            if (wheels.getChildAt(i) instanceof NumberPicker) {
                ((NumberPicker) wheels.getChildAt(i)).setValue(ymd[w++]);
            }
        }
        clickText(dialogRoot(), "确定");
        // The birth field shows month and day with two digits each: month 6 appears as "06".
        assertEquals("2015-06-09", ((TextView) wszl1.findViewById(R.id.tv_birth)).getText().toString());
        click(root(wszl1), R.id.tv_confirm);
        // peekNextStartedActivity leaves the intent in place, so follow can still take it.
        waitFor("the password step", () -> shadowOf(wszl1).peekNextStartedActivity() != null);
        assertTrue(follow(wszl1) instanceof Wszl2Activity);

        JSONObject me = get("/app/yh/yhUsers/select").getJSONObject("retObj");
        assertEquals("小明" + phone.substring(7), me.getString("studentName"));
        // rb_nv was clicked, and the server stores it as "2".
        assertEquals("2", me.getString("sex"));
        // studentBirthday is in milliseconds and is formatted in the default time zone.
        assertEquals("2015-06-09", new SimpleDateFormat("yyyy-MM-dd").format(new Date(me.getLongValue("studentBirthday"))));
    }

    private static Intent launch() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The start: terms agreed, the guide to its end, the main screen. */
    private static ActivityController<MainActivity> startApp() throws Exception {
        Activity splash = start(SplashActivity.class, launch());
        clickText(dialogRoot(), "同意");
        leaveGuide(splash);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The intent the splash screen started builds MainActivity; setup() takes it through
        // create, start and resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return main;
    }

    /** The screens opened from the main screen are closed: it comes back to the front. */
    private static void backTo(ActivityController<MainActivity> main) {
        // Replays the lifecycle of an activity that returns to the front after the screens above
        // it closed.
        main.pause().stop().restart().start().resume();
        idle();
    }

    /** A new account registered through the log-in screen's "注册" (which logs it in); returns its phone. */
    private static String register(MainActivity main, String password) throws Exception {
        click(root(main), R.id.layout_5);
        Activity login = follow(main);
        click(root(login), R.id.tv_action);
        Activity register = follow(login);
        assertTrue(register instanceof RegisterActivity);
        String phone = newPhone();
        type(register, R.id.et_phone, phone);
        click(root(register), R.id.tv_get_sms_code);
        type(register, R.id.et_code, smsCode(phone));
        type(register, R.id.et_mima, password);
        ((CheckBox) register.findViewById(R.id.ck_register)).setChecked(true);
        click(root(register), R.id.btn_register);
        waitFor("the registration", register::isFinishing);
        // The log-in screen that opened the register screen is finished too, so the main screen is
        // the next one to come back.
        login.finish();
        idle();
        return phone;
    }

    private static String newPhone() {
        // "137" plus eight zero-padded digits makes an 11-digit phone.
        return "137" + String.format("%08d", ThreadLocalRandom.current().nextInt(100000000));
    }

    /** The code the stand-in sent to the phone (a user reads it from the text message). */
    private static String smsCode(String phone) {
        String[] code = new String[1];
        waitFor("the SMS code", () -> {
            // Goes through get, so the request also carries the stored token.
            code[0] = get("/_test/smscode?phone=" + phone).getString("code");
            return code[0] != null;
        });
        return code[0];
    }

    private static JSONObject get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://pub.api.shop.example" + path).openConnection();
            // Sends the token the app stored, or an empty one when none is stored.
            c.setRequestProperty("token", new SharedPreUtil().getString("token", ""));
            try (InputStream in = c.getInputStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // Failures become AssertionError, so get can also be called inside waitFor lambdas.
            throw new AssertionError(e);
        }
    }

    /**
     * Posts a URL-encoded form without a token; failures are thrown as they are.
     */
    private static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://pub.api.shop.example" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Logs a new phone in by SMS code through the log-in screen that 我的 asks for; the phone. */
    private static String logInNewPhone(MainActivity main) throws Exception {
        // layout_5 opens the log-in screen only while nobody is logged in.
        click(root(main), R.id.layout_5);
        Activity login = follow(main);
        String phone = newPhone();
        type(login, R.id.et_phone, phone);
        click(root(login), R.id.tv_get_sms_code);
        type(login, R.id.et_code, smsCode(phone));
        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        click(root(login), R.id.tv_login);
        // The log-in screen finishes once the server accepts the code; for a new phone that also
        // creates the account.
        waitFor("the log-in", login::isFinishing);
        return phone;
    }
}
