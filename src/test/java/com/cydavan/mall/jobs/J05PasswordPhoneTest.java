/*
 * Drives the app through its settings screens to check two things: that a password reset by SMS
 * code and a phone-number change take effect on the server, and that bad input is refused. Each
 * test starts the app through the splash screen and registers a fresh random phone, which leaves
 * that account logged in. It then walks from the "mine" tab into settings. SMS codes are read over
 * HTTP from a test endpoint keyed by phone. Outcomes are judged by the latest toast and by a fresh
 * password log-in, whose screen is finishing only when the log-in worked.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.ModifyPasswordActivity;
import com.cydavan.mall.activity.RegisterActivity;
import com.cydavan.mall.activity.SettingActivity;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.activity.XgsjhActivity;
import com.cydavan.mall.util.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadLocalRandom;

/** J5: change (reset by SMS code) the password and change the phone, from the settings. */
public class J05PasswordPhoneTest extends AppTest {

    /**
     * Registers with "old12345", resets the password to "new12345" using the code sent to the same
     * phone, then shows that the old password is refused with a toast while the new one finishes
     * the log-in screen.
     */
    @Test
    public void newPasswordBySmsCodeReplacesTheOldOne() throws Exception {
        MainActivity main = startApp();
        String phone = register(main, "old12345");
        Activity modify = fromSettings(main, R.id.lin_xgmm);
        assertTrue(modify instanceof ModifyPasswordActivity);
        // The code has to be requested before smsCode can fetch it for this phone.
        click(root(modify), R.id.tv_get_sms_code);
        type(modify, R.id.et_code, smsCode(phone));
        type(modify, R.id.et_new_pwd, "new12345");
        type(modify, R.id.et_confirm_pwd, "new12345");
        click(root(modify), R.id.tv_confirm);
        // The screen finishes only once the change is accepted, so the toast read next belongs to
        // that answer.
        waitFor("the change", modify::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // passwordLogin clears toasts first, so the message checked on the next line comes from
        // this attempt and not from the change above.
        assertFalse(passwordLogin(main, phone, "old12345").isFinishing());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(passwordLogin(main, phone, "new12345").isFinishing());
    }

    /**
     * The change needs two codes: one sent to the current phone (et_code) and one sent to the new
     * phone (et_code1). Afterwards the old number is unknown to log-in, and the new number logs
     * into the same account.
     */
    @Test
    public void newPhoneWithCodesToBothPhones() throws Exception {
        MainActivity main = startApp();
        String phone = register(main, "keep1234");
        // Kept to compare after logging in with the new phone; an equal id shows the account moved
        // rather than a new one being created.
        int userId = UserManager.getInstance().getUserId();
        Activity change = fromSettings(main, R.id.lin_xgsjhm);
        assertTrue(change instanceof XgsjhActivity);
        // A fresh random number, so it is not yet bound to any account.
        String newPhone = newPhone();
        click(root(change), R.id.tv_get_sms_code);
        type(change, R.id.et_code, smsCode(phone));
        type(change, R.id.et_phone1, newPhone);
        click(root(change), R.id.tv_get_sms_code1);
        type(change, R.id.et_code1, smsCode(newPhone));
        click(root(change), R.id.tv_sure);
        waitFor("the change", change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        assertFalse(passwordLogin(main, phone, "keep1234").isFinishing());
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertTrue(passwordLogin(main, newPhone, "keep1234").isFinishing());
        assertEquals(userId, UserManager.getInstance().getUserId());
    }

    /**
     * Registers two accounts: the first one's phone serves as a number already taken, and the
     * second, registered last, is the logged-in account whose screens are used. In order, it
     * checks mismatched passwords, a wrong code, an empty code on the phone change, and binding
     * the taken number.
     */
    @Test
    public void mismatchedPasswordsWrongCodeEmptyCodesAndATakenPhoneAreRefused() throws Exception {
        MainActivity main = startApp();
        String taken = register(main, "first123");
        String phone = register(main, "second12");

        Activity modify = fromSettings(main, R.id.lin_xgmm);
        // The toast below is read without waiting, so the mismatch is expected to be refused
        // before any code is checked; any six digits serve as the code here.
        type(modify, R.id.et_code, "123456");
        type(modify, R.id.et_new_pwd, "abc12345");
        type(modify, R.id.et_confirm_pwd, "abc12346");
        click(root(modify), R.id.tv_confirm);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        click(root(modify), R.id.tv_get_sms_code);
        String code = smsCode(phone);
        // Types a code that cannot equal the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(modify, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        // Makes the confirmation match "abc12345", so the code is the only thing left wrong.
        type(modify, R.id.et_confirm_pwd, "abc12345");
        click(root(modify), R.id.tv_confirm);
        // This refusal comes back from the server, so it is awaited rather than read at once.
        waitFor("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());

        // Opened directly by intent, not through settings; the second account is still the one
        // logged in.
        Activity change = start(XgsjhActivity.class, new Intent(main, XgsjhActivity.class));
        type(change, R.id.et_phone1, taken);
        // Both code fields are still empty, so the empty-code toast is expected straight away.
        click(root(change), R.id.tv_sure);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        click(root(change), R.id.tv_get_sms_code);
        type(change, R.id.et_code, smsCode(phone));
        // No code is requested for the taken number, and arbitrary digits are typed; the test
        // expects the taken-number refusal rather than a code error.
        type(change, R.id.et_code1, "123456");
        click(root(change), R.id.tv_sure);
        waitFor("the refusal", () -> "该手机号已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
    }

    /** The "mine" tab, its settings, and the given entry there. */
    private static Activity fromSettings(MainActivity main, int entry) throws Exception {
        // layout_5 shows the "mine" tab and rl_sz on it opens settings, the activity the main
        // screen starts next.
        click(root(main), R.id.layout_5);
        click(root(main), R.id.rl_sz);
        Activity settings = follow(main);
        assertTrue(settings instanceof SettingActivity);
        click(root(settings), entry);
        // Returns the screen the entry opened, e.g. ModifyPasswordActivity for lin_xgmm or
        // XgsjhActivity for lin_xgsjhm, as the tests assert.
        return follow(settings);
    }

    /** A log-in by password on the log-in screen; returns the screen (finishing when it worked). */
    private static Activity passwordLogin(Activity from, String phone, String password) {
        Activity login = start(LoginActivity.class, new Intent(from, LoginActivity.class));
        // rl_mima switches the screen to password log-in, where the et_code field takes the
        // password.
        click(root(login), R.id.rl_mima);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_code, password);
        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        // Without this reset the wait below could end at once on a toast left by an earlier step.
        ShadowToast.reset();
        click(root(login), R.id.tv_login);
        // Ends on either outcome: finishing means success, and a toast means refusal; callers tell
        // them apart with isFinishing.
        waitFor("the answer", () -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    /** The start: terms agreed, the guide to its end, the main screen. */
    private static MainActivity startApp() throws Exception {
        // The launch intent from the package manager starts the app the way the launcher would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(SplashActivity.class, launch);
        // The terms dialog has to be agreed to and the guide taken to its end before the splash
        // hands over to the main screen.
        clickText(dialogRoot(), "同意");
        leaveGuide(splash);
        return (MainActivity) follow(splash);
    }

    /** A new account registered as the log-in screen's "注册" does it (which logs it in); returns its phone. */
    private static String register(MainActivity main, String password) throws Exception {
        Activity register = start(RegisterActivity.class, new Intent(main, RegisterActivity.class));
        String phone = newPhone();
        type(register, R.id.et_phone, phone);
        click(root(register), R.id.tv_get_sms_code);
        // The code was requested on the line above, so smsCode polls until the endpoint has one
        // for this phone.
        type(register, R.id.et_code, smsCode(phone));
        type(register, R.id.et_mima, password);
        ((CheckBox) register.findViewById(R.id.ck_register)).setChecked(true);
        click(root(register), R.id.btn_register);
        // The screen finishes on a successful registration, and the new account is then logged in
        // for the steps that follow.
        waitFor("the registration", register::isFinishing);
        return phone;
    }

    private static String newPhone() {
        // "133" plus eight zero-padded random digits from 0 to 99,999,999, always 11 digits; e.g.
        // 4217 gives 13300004217.
        return "133" + String.format("%08d", ThreadLocalRandom.current().nextInt(100000000));
    }

    /** The code the stand-in sent to the phone (a user reads it from the text message). */
    private static String smsCode(String phone) {
        // A one-element array lets the lambda hand the code out, since captured locals must be
        // effectively final.
        String[] code = new String[1];
        // Polls until the JSON answer has a "code" field; a missing field gives null, which keeps
        // the wait going.
        waitFor("the SMS code", () -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL("https://pub.api.shop.example/_test/smscode?phone=" + phone).openConnection();
                try (InputStream in = c.getInputStream()) {
                    code[0] = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("code");
                }
            } catch (Exception e) {
                // A network or parse failure fails the test instead of being treated as "no code
                // yet".
                throw new AssertionError(e);
            }
            return code[0] != null;
        });
        return code[0];
    }

}
