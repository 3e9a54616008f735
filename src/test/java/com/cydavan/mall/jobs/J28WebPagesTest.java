package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.util.UIUtil;
import com.cydavan.mall.view.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J28: the shop pages of the personal centre and the books' H5 pages load the URL they name. */
public class J28WebPagesTest extends AppTest {

    @Test
    public void shopCouponsPageLoadsWithTheUsersShopLogin() throws Exception {
        agree();
        logIn(freshPhone());
        Activity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(root(main), R.id.layout_5);
        boolean firstShopVisit = UIUtil.wesleylandloginUserName == null;
        click(root(main), R.id.stg_yhq);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(com.cydavan.mall.activity.WebViewActivity.class.getName(), opened.getComponent().getClassName());
        String page = "https://m.mall.example/mycoupon?home=1&isPhone=1";
        String expected = (firstShopVisit ? "https://m.mall.example/wesleylandlogin?historyUrl=" + UIUtil.replaceAllHTTP(page)
                : page) + "&username=" + UIUtil.wesleylandloginUserName;
        ActivityController<com.cydavan.mall.activity.WebViewActivity> web =
                Robolectric.buildActivity(com.cydavan.mall.activity.WebViewActivity.class, opened).setup();
        try {
            WebView shown = web.get().findViewById(R.id.webView);
            assertEquals(View.VISIBLE, shown.getVisibility());
            assertEquals(expected, shadowOf(shown).getLastLoadedUrl());
            assertTrue(UIUtil.wesleylandloginUserName.length() > 0);
        } finally {
            web.pause().stop().destroy();
        }
    }

    @Test
    public void partnerPageLoadsInItsOwnView() throws Exception {
        agree();
        String page = "https://m.partner.example/shop/7?home=1";
        Activity from = start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        UIUtil.openWebURL2(from, page);
        Intent opened = shadowOf(from).getNextStartedActivity();
        ActivityController<com.cydavan.mall.activity.WebViewActivity> web =
                Robolectric.buildActivity(com.cydavan.mall.activity.WebViewActivity.class, opened).setup();
        try {
            WebView partner = web.get().findViewById(R.id.webView_STG);
            assertEquals(View.VISIBLE, partner.getVisibility());
            assertEquals(page, shadowOf(partner).getLastLoadedUrl());
            assertEquals(View.GONE, web.get().findViewById(R.id.webView).getVisibility());
        } finally {
            web.pause().stop().destroy();
        }
    }

    @Test
    public void bookPageLoadsItsUrlUnderItsTitle() throws Exception {
        agree();
        String page = "https://books.mall.example/#/elite?isPhone=1&id=" + System.nanoTime() % 1000;
        Activity from = start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        WebViewActivity.goIntent(from, "精品培训", page, "https://res.mall.example/pbook/share_8.png");
        Activity web = follow(from);
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(shows(root(web), "精品培训"));
    }

    private static String freshPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** Agrees to the terms on the first start, as the launcher asks. */
    private static void agree() {
        start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        exact(dialogRoot(), "同意").performClick();
        idle();
    }

    /** Logs in by SMS code through LoginActivity (a new phone gets an account). */
    private static void logIn(String phone) {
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

    private static String smsCode(String phone) {
        try (InputStream in = new URL("https://pub.api.shop.example/_test/smscode?phone=" + phone).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("code");
        } catch (Exception e) {
            return null;
        }
    }

}
