/*
 * Checks the settings screen: the cache size shown and its clearing, the version line, the about
 * page's update check and terms link, and deleting the account. Each test starts the app,
 * registers a fresh account with the password pw123456 (which logs it in), and opens settings from
 * the mine tab. Outcomes are read from views, toasts and the intent the about page starts. For the
 * terms and for the deleted account, they are also read from the server.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.AboutActivity;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.RegisterActivity;
import com.cydavan.mall.activity.SettingActivity;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.activity.WebViewActivity;
import com.cydavan.mall.entity.page.RouteRule;
import com.cydavan.mall.util.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ThreadLocalRandom;

/** J7: the settings: cache size and clearing, version, about (update check, terms), deleting the account. */
public class J07SettingsTest extends AppTest {

    /**
     * Covers the cache size and its clearing, the version line, and, on the about page, the update
     * check and the service-terms link.
     */
    @Test
    public void cacheVersionAndAbout() throws Exception {
        MainActivity main = startApp();
        register(main);
        // pictures the app has cached: 20 KB
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.cache");
        // 20 KB (20 × 1024 = 20480 bytes) is placed in the cache dir before settings opens, so the
        // size shown must be at least 20 KB.
        Files.write(cached.toPath(), new byte[20 * 1024]);

        Activity settings = openSettings(main);
        TextView size = settings.findViewById(R.id.tv_cache_size);
        // The size appears after the screen opens, so the test waits for a value ending in KB; the
        // unit is then stripped and the number compared.
        waitFor("the cache size", () -> size.getText().toString().endsWith("KB"));
        assertTrue(Double.parseDouble(size.getText().toString().replace("KB", "")) >= 20);
        assertEquals("V2.0.22 - 76", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());

        click(root(settings), R.id.layout_clean_cache);
        waitFor("the clearing", () -> "清理缓存完成".equals(ShadowToast.getTextOfLatestToast()));
        // After clearing, the text reads "0.00" with no unit, and the file has been removed.
        assertEquals("0.00", size.getText().toString());
        assertFalse(cached.exists());

        click(root(settings), R.id.layout_about);
        Activity about = follow(settings);
        assertTrue(about instanceof AboutActivity);
        click(root(about), R.id.ll_check_version);
        // The toast must report 76 both as the released version and as the installed one.
        waitFor("the version check", () -> "当前为最新版本，发布版本：76，当前版本：76".equals(ShadowToast.getTextOfLatestToast()));

        click(root(about), R.id.tv_fwxy);
        // Only the intent is inspected; the URL in its RouteRule extra is fetched directly to
        // check that the page holds the terms.
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = ((RouteRule) web.getSerializableExtra(WebViewActivity.KEY_ROUTE_RULE)).getUrl();
        assertTrue(url, url.endsWith("CUSTOMER_SERVICE_PROTOCOL"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户服务协议"));
        }
    }

    /**
     * Confirming the delete dialog logs the user out and finishes settings, leading to the log-in
     * screen. A password log-in with the deleted phone is then refused as not registered.
     */
    @Test
    public void deletedAccountIsLoggedOutAndGone() throws Exception {
        MainActivity main = startApp();
        String phone = register(main);
        Activity settings = openSettings(main);
        click(root(settings), R.id.layout_delete);
        clickText(dialogRoot(), "确定");
        waitFor("the log-in screen", settings::isFinishing);
        // Checked right after settings finishes, so the log-out has already happened by then.
        assertFalse(UserManager.getInstance().isLogin());
        Activity login = follow(settings);
        assertTrue(login instanceof LoginActivity);

        click(root(login), R.id.rl_mima);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_code, "pw123456");
        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        click(root(login), R.id.tv_login);
        waitFor("the refusal", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The "mine" tab and its settings. */
    private static Activity openSettings(MainActivity main) throws Exception {
        click(root(main), R.id.layout_5);
        click(root(main), R.id.rl_sz);
        Activity settings = follow(main);
        assertTrue(settings instanceof SettingActivity);
        return settings;
    }

    /** The start: terms agreed, the guide to its end, the main screen. */
    private static MainActivity startApp() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(SplashActivity.class, launch);
        clickText(dialogRoot(), "同意");
        leaveGuide(splash);
        return (MainActivity) follow(splash);
    }

    /** A new account (password pw123456) registered as the log-in screen's "注册" does it; returns its phone. */
    private static String register(MainActivity main) throws Exception {
        Activity register = start(RegisterActivity.class, new Intent(main, RegisterActivity.class));
        // "132" plus eight zero-padded random digits, always 11 digits.
        String phone = "132" + String.format("%08d", ThreadLocalRandom.current().nextInt(100000000));
        type(register, R.id.et_phone, phone);
        click(root(register), R.id.tv_get_sms_code);
        String[] code = new String[1];
        // smsCode is asked again on each poll and returns null until the endpoint has a code for
        // this phone.
        waitFor("the SMS code", () -> (code[0] = smsCode(phone)) != null);
        type(register, R.id.et_code, code[0]);
        type(register, R.id.et_mima, "pw123456");
        ((CheckBox) register.findViewById(R.id.ck_register)).setChecked(true);
        click(root(register), R.id.btn_register);
        waitFor("the registration", register::isFinishing);
        return phone;
    }

    /** The code the stand-in sent to the phone (a user reads it from the text message). */
    private static String smsCode(String phone) {
        // One fetch per call, with no waiting; callers that need a code poll it, and failures
        // become assertion errors.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://pub.api.shop.example/_test/smscode?phone=" + phone).openConnection();
            try (InputStream in = c.getInputStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("code");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

}
