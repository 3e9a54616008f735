/*
 * Exercises the registration screen end to end in Robolectric, against the server the app talks
 * to. Each test reaches RegisterActivity through openRegister by way of the splash screen, the
 * main screen and the log-in screen. It then types a fresh phone from newPhone and presses the SMS
 * button before smsCode reads that phone's code from the server. Last, it ticks the agreement box
 * and submits. The results are checked through the activity started next, UserManager's log-in
 * state, the latest toast, and, for the profile steps, a separate LoginModel log-in.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.RegisterActivity;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.activity.WszlActivity;
import com.cydavan.mall.activity.Wszl1Activity;
import com.cydavan.mall.activity.Wszl2Activity;
import com.cydavan.mall.model.LoginModel;
import com.cydavan.mall.util.UserManager;
import com.solleza.common.interfaces.OnModelCallbackAny;
import com.solleza.common.util.Util;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadLocalRandom;

/** J2: register with an SMS code, from the main screen's "mine" tab through the log-in screen. */
public class J02RegisterTest extends AppTest {

    @Test
    public void registerWithSmsCodeLogsIn() throws Exception {
        Activity register = openRegister();
        String phone = newPhone();
        type(register, R.id.et_phone, phone);
        // The code has to be requested before smsCode asks the server for it, or there is no code
        // for this phone yet.
        click(root(register), R.id.tv_get_sms_code);
        String code = smsCode(phone);
        type(register, R.id.et_code, code);
        type(register, R.id.et_mima, "secret12");
        ((CheckBox) register.findViewById(R.id.ck_register)).setChecked(true);
        click(root(register), R.id.btn_register);

        // A successful registration finishes the register screen, so isFinishing marks that the
        // server answered.
        waitFor("the profile screen", () -> register.isFinishing());
        // Takes the intent the register screen started; the check below expects the profile
        // screen.
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(WszlActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserManager.getInstance().isLogin());
        // The logged-in user must carry the phone that was just registered.
        assertEquals(phone, UserManager.getInstance().getUser().getYhUsers().getPhone());
    }

    @Test
    public void emptyPhoneWrongCodeAndTakenPhoneAreRefused() throws Exception {
        Activity register = openRegister();
        click(root(register), R.id.tv_get_sms_code);
        // This is checked right after the click with no wait, so the empty-phone refusal is
        // expected from the screen itself, before any request.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        type(register, R.id.et_phone, phone);
        click(root(register), R.id.tv_get_sms_code);
        String code = smsCode(phone);
        // Picks a code that differs from the real one: for a real code of "000000" it types
        // "111111", otherwise "000000".
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.et_mima, "secret12");
        ((CheckBox) register.findViewById(R.id.ck_register)).setChecked(true);
        click(root(register), R.id.btn_register);
        waitFor("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave the user logged out and the screen open for another try.
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(register.isFinishing());

        // the right code registers; the same phone again is refused
        type(register, R.id.et_code, code);
        click(root(register), R.id.btn_register);
        waitFor("the profile screen", () -> register.isFinishing());

        // A second register screen is started directly rather than through openRegister, because
        // the user is now logged in.
        Activity again = start(RegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        type(again, R.id.et_phone, phone);
        click(root(again), R.id.tv_get_sms_code);
        // A new code is requested for the same phone, so the refusal tested here is about the
        // phone being taken, not about the code.
        type(again, R.id.et_code, smsCode(phone));
        type(again, R.id.et_mima, "other123");
        ((CheckBox) again.findViewById(R.id.ck_register)).setChecked(true);
        click(root(again), R.id.btn_register);
        waitFor("the refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    /** After registering: a nickname on the profile screen, its next step skipped, a new password on the last. */
    @Test
    public void completeProfileSavesNicknameAndPassword() throws Exception {
        Activity register = openRegister();
        String phone = newPhone();
        type(register, R.id.et_phone, phone);
        click(root(register), R.id.tv_get_sms_code);
        type(register, R.id.et_code, smsCode(phone));
        type(register, R.id.et_mima, "secret12");
        ((CheckBox) register.findViewById(R.id.ck_register)).setChecked(true);
        click(root(register), R.id.btn_register);
        waitFor("the profile screen", () -> register.isFinishing());

        // follow takes the profile screen that the register screen started.
        Activity wszl = follow(register);
        // Uses the last four digits: for "13912345678", substring(7) is "5678", giving "小5678".
        String nickname = "小" + phone.substring(7);
        type(wszl, R.id.et_nickname, nickname);
        click(root(wszl), R.id.tv_confirm);
        waitFor("the next step", () -> wszl.isFinishing());
        Activity wszl1 = follow(wszl);
        assertTrue(wszl1 instanceof Wszl1Activity);
        // On the next step, tv_action moves on without filling anything in.
        click(root(wszl1), R.id.tv_action);
        Activity wszl2 = follow(wszl1);
        assertTrue(wszl2 instanceof Wszl2Activity);
        type(wszl2, R.id.et_pwd, "newpass34");
        click(root(wszl2), R.id.tv_confirm);
        waitFor("the main screen", () -> wszl2.isFinishing());

        // the server has both: the new password logs in, and its answer names the new nickname
        boolean[] in = new boolean[1];
        // The log-in sends the MD5 of the password, as Util.getMd5 makes it, rather than the plain
        // text.
        new LoginModel().login(wszl2, phone, Util.getMd5("newpass34"), new OnModelCallbackAny() {
            @Override
            public void doSuccess() {
                // A one-element array lets the callback set a flag that the waitFor condition can
                // read.
                in[0] = true;
            }

            @Override
            public void doFailed(String msg) {
                // A failed log-in fails the test with the server's message.
                throw new AssertionError(msg);
            }
        });
        waitFor("the log-in", () -> in[0]);
        // The nickname comes from the log-in answer, so it proves the server saved the profile
        // step.
        assertEquals(nickname, UserManager.getInstance().getUser().getYhUsers().getNickname());
    }

    /** The start (terms agreed, guide), the "mine" tab (log-in first), the log-in screen's "注册". */
    private Activity openRegister() throws Exception {
        // The package's launch intent starts the splash screen the way a real launch would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(SplashActivity.class, launch);
        // The agreement dialog has to be accepted before the splash screen goes on to its guide.
        clickText(dialogRoot(), "同意");
        leaveGuide(splash);
        Activity main = follow(splash);
        assertTrue(main instanceof MainActivity);
        // layout_5 is the "mine" tab, which opens the log-in screen for a user who is not logged
        // in.
        click(root(main), R.id.layout_5);
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);
        click(root(login), R.id.tv_action);
        Activity register = follow(login);
        assertTrue(register instanceof RegisterActivity);
        return register;
    }

    private static String newPhone() {
        // Appends eight zero-padded digits from 0 to 99999999 to "139": 42 gives "13900000042",
        // always 11 digits.
        return "139" + String.format("%08d", ThreadLocalRandom.current().nextInt(100000000));
    }

    /** The code the stand-in sent to the phone (a user reads it from the text message). */
    private static String smsCode(String phone) throws Exception {
        // A one-element array lets the lambda hand the code back out.
        String[] code = new String[1];
        waitFor("the SMS code", () -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL("https://pub.api.shop.example/_test/smscode?phone=" + phone).openConnection();
                try (InputStream in = c.getInputStream()) {
                    // The answer is JSON, and its "code" field holds the code.
                    code[0] = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("code");
                }
            } catch (Exception e) {
                // Any connection or parse failure becomes an AssertionError, which the lambda can
                // throw without declaring it.
                throw new AssertionError(e);
            }
            // true only once the answer carries a code for this phone.
            return code[0] != null;
        });
        return code[0];
    }

}
