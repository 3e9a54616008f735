/*
 * Checks the profile page and the personal centre against what the server stores. Each test starts
 * the app and keeps the main screen's ActivityController, so that after other screens close,
 * backTo can drive the main screen back to the front and let it reload. Accounts are registered
 * with a random phone and the password pw123456, and the profile can be completed with an invite
 * code. The server's view is then read over HTTP with the token the app keeps in shared
 * preferences. Assertions compare server JSON, a downloaded avatar and the texts the screens show.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.DengJiSmActivity;
import com.cydavan.mall.activity.GeRenXinXiActivity;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.RegisterActivity;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.activity.WszlActivity;
import com.cydavan.mall.util.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ThreadLocalRandom;

/** J6: the profile (name, sex, avatar from the album) and the personal centre (sign-in, balances, level). */
public class J06ProfileTest extends AppTest {

    /**
     * Sets the nickname and sex through their dialogs and an avatar picked from the album. It then
     * checks the server's record: the nickname, sex stored as "2", and avatar bytes equal to the
     * picked file. Finally the personal centre must show the new name.
     */
    @Test
    public void nameSexAndAvatarFromTheAlbumAreSaved() throws Exception {
        ActivityController<MainActivity> app = startApp();
        MainActivity main = app.get();
        register(main, null);
        // Registration ran on other screens; the main screen is brought back before its tabs are
        // clicked.
        backTo(app);
        click(root(main), R.id.layout_5);
        click(root(main), R.id.iv_avar);
        Activity profile = follow(main);
        assertTrue(profile instanceof GeRenXinXiActivity);
        // the profile as the server has it fills the page first
        quiet();

        click(root(profile), R.id.rl_nickname);
        ((EditText) dialogRoot().findViewById(R.id.et_input)).setText("小红");
        clickText(dialogRoot(), "确定");
        click(root(profile), R.id.rl_sex);
        clickText(dialogRoot(), "女");

        // the avatar: "从相册选择", the album hands back a picture
        click(root(profile), R.id.iv_avar);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Lets pending work run, so the activity started by the list item click is recorded before
        // it is read.
        idle();
        // The picking screen is not named here; its class is taken from the recorded start intent
        // and the activity is started from it.
        Activity picker = start(Class.forName(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName()).asSubclass(Activity.class),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The picking screen asks for a picture with a result; that request is taken so it can be
        // answered below.
        Intent album = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // 600 random bytes make the later byte-for-byte comparison specific to this upload.
        byte[] picture = new byte[600];
        ThreadLocalRandom.current().nextBytes(picture);
        // Written under the app's external files dir so a file Uri can point at it.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "album.png");
        Files.write(file.toPath(), picture);
        // Answers the album request as a successful pick, handing back the file's Uri.
        shadowOf(picker).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // The avatar field stays empty until the upload is saved, so the server is polled until it
        // is filled.
        waitFor("the saved avatar", () -> !me().getString("avatar").isEmpty());
        JSONObject me = me();
        assertEquals("小红", me.getString("nickname"));
        assertEquals("2", me.getString("sex"));
        // Downloads the saved avatar from its URL and compares it with the bytes picked.
        assertArrayEquals(picture, download(me.getString("avatar")));
        // the personal centre shows the new name
        waitFor("the new name", () -> shows(root(main), "小红"));
    }

    /**
     * The first sign-in of the day succeeds and gives 5 experience; a second one is refused. The
     * profile then shows 5 experience at level 1, and the levels page lists LV2 with 100
     * experience.
     */
    @Test
    public void dailySignInOnceAndLevels() throws Exception {
        ActivityController<MainActivity> app = startApp();
        MainActivity main = app.get();
        register(main, null);
        backTo(app);
        click(root(main), R.id.layout_5);
        // The sign-in entry's state is loaded after the tab opens, so its label is awaited before
        // clicking.
        waitFor("the sign-in state", () -> shows(root(main), "签到"));
        click(root(main), R.id.ll_sign_in);
        // the sign-in calendar (a DialogPlus, in the screen's own window) says what happened
        waitFor("the sign-in", () -> shows(root(main), "签到成功，经验值+5"));
        waitFor("signed in", () -> shows(root(main), "已签到"));
        // A second click on the same day must get the refusal message instead of counting again.
        click(root(main), R.id.ll_sign_in);
        waitFor("the refusal", () -> shows(root(main), "今天已经签到过了"));

        click(root(main), R.id.iv_avar);
        Activity profile = follow(main);
        // The profile loads from the server after opening, so the level line is awaited.
        waitFor("the experience", () -> "经验5 等级1".equals(((TextView) profile.findViewById(R.id.tv_level)).getText().toString()));
        click(root(profile), R.id.rl_level);
        Activity levels = follow(profile);
        assertTrue(levels instanceof DengJiSmActivity);
        waitFor("the levels", () -> shows(root(levels), "LV2"));
        assertTrue(shows(root(levels), "100经验值"));
    }

    /**
     * A second account registers with the first account's invite code. Logging back in as the
     * inviter, the mine tab must show 5.00 in tv_hongbao and 0.00 in tv_vka.
     */
    @Test
    public void anInviteeGivesTheInviterRedPacketMoney() throws Exception {
        ActivityController<MainActivity> app = startApp();
        MainActivity main = app.get();
        String inviter = register(main, null);
        // The stored token is still the first account's, so this is the inviter's code.
        String code = get("/app/yh/yhInvite/getInfo").getJSONObject("retObj").getString("inviteCode");
        // This registration logs the invitee in, which is why the inviter has to log in again
        // below.
        register(main, code);

        Activity login = start(LoginActivity.class, new Intent(main, LoginActivity.class));
        click(root(login), R.id.rl_mima);
        type(login, R.id.et_phone, inviter);
        // pw123456 is the password register gives every account.
        type(login, R.id.et_code, "pw123456");
        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        click(root(login), R.id.tv_login);
        waitFor("the log-in", login::isFinishing);
        // The main screen comes back after the log-in so it shows the inviter's balances.
        backTo(app);
        click(root(main), R.id.layout_5);
        waitFor("the red packet balance", () -> "¥5.00".equals(((TextView) main.findViewById(R.id.tv_hongbao)).getText().toString()));
        assertEquals("¥0.00", ((TextView) main.findViewById(R.id.tv_vka)).getText().toString());
    }

    /** The user as the server has it, asked with the app's token. */
    private static JSONObject me() {
        // Like every get call, this uses the token stored last, so it reads whichever account the
        // app is logged into.
        return get("/app/yh/yhUsers/select").getJSONObject("retObj");
    }

    private static JSONObject get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://pub.api.shop.example" + path).openConnection();
            // With no token stored, an empty value is sent.
            c.setRequestProperty("token", new SharedPreUtil().getString("token", ""));
            try (InputStream in = c.getInputStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // Any network or parse failure becomes a test failure.
            throw new AssertionError(e);
        }
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The start: terms agreed, the guide to its end, the main screen. */
    private static ActivityController<MainActivity> startApp() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(SplashActivity.class, launch);
        clickText(dialogRoot(), "同意");
        leaveGuide(splash);
        // Built from the intent the splash started, through a controller the test keeps so backTo
        // can drive its lifecycle; setup takes it to resumed.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        idle();
        return main;
    }

    /** The screens opened from the main screen are closed: it comes back to the front. */
    private static void backTo(ActivityController<MainActivity> main) {
        // Runs the main screen through pause, stop, restart, start and resume, as when covering
        // screens close, so its work on returning runs again.
        main.pause().stop().restart().start().resume();
        idle();
    }

    /**
     * A new account (password pw123456) registered as the log-in screen's "注册" does it, and its
     * profile completed with the invite code given (if any); returns its phone.
     */
    private static String register(MainActivity main, String inviteCode) throws Exception {
        Activity register = start(RegisterActivity.class, new Intent(main, RegisterActivity.class));
        // "131" plus eight zero-padded random digits, always 11 digits.
        String phone = "131" + String.format("%08d", ThreadLocalRandom.current().nextInt(100000000));
        type(register, R.id.et_phone, phone);
        click(root(register), R.id.tv_get_sms_code);
        String[] code = new String[1];
        // The assignment inside the condition stores each fetched code, and the wait ends once it
        // is non-null.
        waitFor("the SMS code", () -> (code[0] = get("/_test/smscode?phone=" + phone).getString("code")) != null);
        type(register, R.id.et_code, code[0]);
        type(register, R.id.et_mima, "pw123456");
        ((CheckBox) register.findViewById(R.id.ck_register)).setChecked(true);
        click(root(register), R.id.btn_register);
        waitFor("the registration", register::isFinishing);
        // Only when an invite code is given is the screen opened after registration followed, and
        // the code entered there.
        if (inviteCode != null) {
            Activity wszl = follow(register);
            assertTrue(wszl instanceof WszlActivity);
            type(wszl, R.id.et_command_code, inviteCode);
            click(root(wszl), R.id.tv_confirm);
            waitFor("the profile", wszl::isFinishing);
        }
        return phone;
    }

}
