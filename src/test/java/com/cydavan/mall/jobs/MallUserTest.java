package com.cydavan.mall.jobs;

import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.SplashActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The steps the tests of the account's mall pages share: the terms agreed, a new account logged in by SMS code. */
public abstract class MallUserTest extends AppTest {

    /** Agrees to the terms on the first start, as the launcher asks. */
    protected static void agree() {
        start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        exact(dialogRoot(), "同意").performClick();
        idle();
    }

    protected static String freshPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** Logs in by SMS code through LoginActivity (a new phone gets an account). */
    protected static void logIn(String phone) {
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.et_phone, phone);
        click(root(login), R.id.tv_get_sms_code);
        String[] code = new String[1];
        waitFor("the SMS code", () -> (code[0] = smsCode(phone)) != null);
        type(login, R.id.et_code, code[0]);
        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        click(root(login), R.id.tv_login);
        waitFor("the log-in", login::isFinishing);
    }

    protected static String smsCode(String phone) {
        try (InputStream in = new URL("https://pub.api.shop.example/_test/smscode?phone=" + phone).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("code");
        } catch (Exception e) {
            return null;
        }
    }
}
