package com.cydavan.mall.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.constant.SPreferencesUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The steps the books' jobs' tests share: the start, a log-in by SMS code, the books' home. */
public abstract class BookTest extends AppTest {

    /** From the launcher: agrees to the terms, leaves the guide, and lands on MainActivity. */
    protected static Activity startApp() throws Exception {
        Activity splash = start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        click(dialogRoot(), R.id.positiveButton);
        leaveGuide(splash);
        Activity main = follow(splash);
        // what the main screen opened on its own (the shop page on the first start) is left aside
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            idle();
        }
        return main;
    }

    /** The books' home (MainActivity's second tab), where the app fetches the books' settings. */
    protected static void openBooks(Activity main) throws Exception {
        click(root(main), R.id.layout_2);
        Activity book = follow(main);
        waitFor("books' home", () -> shows(root(book), "阅读排行") && settingsStored());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            idle(); // what the app opened on its own (profile, role) is left aside
        }
    }

    /** Starts the app and logs in by SMS code with a new phone; answers the user's id. */
    protected static int logIn() throws Exception {
        Activity main = startApp();
        click(root(main), R.id.layout_5);
        Activity login = follow(main);
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        type(login, R.id.et_phone, phone);
        click(root(login), R.id.tv_get_sms_code);
        String[] code = new String[1];
        waitFor("sms code", () -> (code[0] = JSON.parseObject(get("https://pub.api.shop.example/_test/smscode?phone=" + phone)).getString("code")) != null);
        type(login, R.id.et_code, code[0]);
        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        click(root(login), R.id.tv_login);
        waitFor("log-in", login::isFinishing);
        openBooks(main);
        return (int) SPreferencesUtil.getInstance().getUserId();
    }

    protected static boolean settingsStored() {
        return SPreferencesUtil.getInstance().getSystemSetting(6).getId() == 6;
    }

    protected static String get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
