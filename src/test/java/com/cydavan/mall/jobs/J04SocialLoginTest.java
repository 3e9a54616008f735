package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.BindPhoneActivity;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.activity.WszlActivity;
import com.cydavan.mall.presenter.LoginPresenter;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * J4: WeChat and QQ sign-in (no WeChat or QQ app here: their sign-in reports so) and binding a phone
 * to an account signed in that way.
 */
public class J04SocialLoginTest extends AppTest {

    @Test
    public void withoutWeChatOrQqTheUserStaysOnTheLogInScreen() throws Exception {
        Activity login = openLogin();
        // the log-in screen hides its WeChat and QQ entries
        assertFalse(login.findViewById(R.id.iv_wx_login).isShown());
        assertFalse(login.findViewById(R.id.iv_qq_login).isShown());
        // asked anyway, the sign-in reports that there is no app: still logged out, on the log-in screen
        shadowOf(login).clearNextStartedActivities();
        click(root(login), R.id.iv_wx_login);
        click(root(login), R.id.iv_qq_login);
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // WeChat's callback screen opened without an answer from WeChat closes itself
        Activity entry = start(WXEntryActivity.class, new Intent(login, WXEntryActivity.class));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aWeChatAccountBindsAPhoneAndThenLogsInWithIt() throws Exception {
        Activity login = openLogin();
        String openId = "wx" + UUID.randomUUID();
        // what the log-in screen does with WeChat's answer (nickname, openid, token, unionid, icon)
        new LoginPresenter((LoginPresenter.IView) login).wxLogin("小明", openId, "t", "u", "");
        waitFor("the bind-phone screen", () -> startedNext(login, BindPhoneActivity.class));
        int wxUser = UserManager.getInstance().getUserId();
        assertTrue(UserManager.getInstance().isLogin());
        assertNull(UserManager.getInstance().getUser().getYhUsers().getPhone());

        Activity bind = start(BindPhoneActivity.class, new Intent(login, BindPhoneActivity.class));
        String phone = newPhone();
        type(bind, R.id.et_phone, phone);
        click(root(bind), R.id.tv_get_sms_code);
        type(bind, R.id.et_code, smsCode(phone));
        type(bind, R.id.et_new_pwd, "bind1234");
        type(bind, R.id.et_confirm_pwd, "bind1234");
        click(root(bind), R.id.tv_confirm);
        waitFor("the binding", bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(startedNext(bind, WszlActivity.class));

        // the phone with the password set while binding logs in to the same account
        Activity byPhone = start(LoginActivity.class, new Intent(login, LoginActivity.class));
        click(root(byPhone), R.id.rl_mima);
        type(byPhone, R.id.et_phone, phone);
        type(byPhone, R.id.et_code, "bind1234");
        ((CheckBox) byPhone.findViewById(R.id.ck_login)).setChecked(true);
        click(root(byPhone), R.id.tv_login);
        waitFor("the log-in", byPhone::isFinishing);
        assertEquals(wxUser, UserManager.getInstance().getUserId());
    }

    @Test
    public void bindingRefusesMismatchedPasswordsAndATakenPhoneAndBackLogsOut() throws Exception {
        Activity login = openLogin();
        // a phone that already has its account (logged in by SMS code, which makes it)
        String taken = newPhone();
        type(login, R.id.et_phone, taken);
        click(root(login), R.id.tv_get_sms_code);
        type(login, R.id.et_code, smsCode(taken));
        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        click(root(login), R.id.tv_login);
        waitFor("the log-in", login::isFinishing);

        Activity qq = start(LoginActivity.class, new Intent(login, LoginActivity.class));
        new LoginPresenter((LoginPresenter.IView) qq).qqLogin("QQ用户", "qq" + UUID.randomUUID(), "t", "u", "");
        waitFor("the bind-phone screen", () -> startedNext(qq, BindPhoneActivity.class));
        Activity bind = start(BindPhoneActivity.class, new Intent(qq, BindPhoneActivity.class));
        type(bind, R.id.et_phone, taken);
        type(bind, R.id.et_code, "123456");
        type(bind, R.id.et_new_pwd, "abc12345");
        type(bind, R.id.et_confirm_pwd, "abc12346");
        click(root(bind), R.id.tv_confirm);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        type(bind, R.id.et_confirm_pwd, "abc12345");
        click(root(bind), R.id.tv_confirm);
        waitFor("the refusal", () -> "该手机号已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());

        // leaving without a phone logs the account out
        bind.onBackPressed();
        waitFor("the log-out", bind::isFinishing);
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(startedNext(bind, LoginActivity.class));
    }

    /** Whether the screen has started one of the given type (looking through what it started since). */
    private static boolean startedNext(Activity from, Class<?> type) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The start (terms agreed, guide), then the "mine" tab, which asks for a log-in. */
    private static Activity openLogin() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(SplashActivity.class, launch);
        clickText(dialogRoot(), "同意");
        leaveGuide(splash);
        Activity main = follow(splash);
        assertTrue(main instanceof MainActivity);
        click(root(main), R.id.layout_5);
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    private static String newPhone() {
        return "135" + String.format("%08d", ThreadLocalRandom.current().nextInt(100000000));
    }

    /** The code the stand-in sent to the phone (a user reads it from the text message). */
    private static String smsCode(String phone) {
        String[] code = new String[1];
        waitFor("the SMS code", () -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL("https://pub.api.shop.example/_test/smscode?phone=" + phone).openConnection();
                try (InputStream in = c.getInputStream()) {
                    code[0] = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("code");
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return code[0] != null;
        });
        return code[0];
    }

}
