package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.model.LoginModel;
import com.cydavan.mall.model.impl.UserSettingsModelImpl;
import com.cydavan.mall.util.SharedPreUtil;
import com.cydavan.mall.view.AvatarSettingActivity;
import com.cydavan.mall.view.BookMainActivity;
import com.cydavan.mall.view.ReadAttendanceActivity;
import com.cydavan.mall.view.ReadingReportActivity;
import com.cydavan.mall.view.ReadingReportMineActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.solleza.common.interfaces.OnModelCallbackAny;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * J37: a VIP who read five minutes today checks in and the check-in counts in the calendar and the
 * month's report; the report shared as a link takes a like once. Rules: no VIP, too little reading.
 */
public class J37CheckInReportTest extends AppTest {

    @Test
    public void checkInCountsInCalendarAndReport() throws Exception {
        logIn();
        becomeStudent("打卡宝宝");
        vip();
        readSeconds(11, 300);

        // the books' report tab shows the user's figures the first time it opens
        BookMainActivity books = openBooks();
        click(root(books), R.id.reading_report_view);
        waitFor("the report tab", () -> "1".equals(text(books, R.id.read_count)));
        assertEquals("5", text(books, R.id.time_length));

        ReadAttendanceActivity attendance = start(ReadAttendanceActivity.class, intent(ReadAttendanceActivity.class));
        waitFor("today's reading", () -> shows(root(attendance), "阅读时长5.0分钟"));
        click(root(attendance), R.id.block);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
            // at the weekend the check-in goes through a share to WeChat Moments, which isn't here
            waitFor("the share's failure", () -> "分享错误".equals(ShadowToast.getTextOfLatestToast()));
            return;
        }
        waitFor("the check-in", () -> "打卡成功".equals(ShadowToast.getTextOfLatestToast()));
        click(root(attendance), R.id.attendance_calendar);
        waitFor("the calendar", () -> dialogRoot() != null && shows(dialogRoot(), "已坚持1天，还差294天"));

        // the user's own report (the "my report" screen) counts the day, the minutes and the book
        ReadingReportMineActivity mine = start(ReadingReportMineActivity.class, intent(ReadingReportMineActivity.class));
        waitFor("the report", () -> "1".equals(text(mine, R.id.read_count)));
        assertEquals("5", text(mine, R.id.time_length));
        assertEquals("1", text(mine, R.id.read_day));

        // the report as its shared link opens it takes one like
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        ReadingReportActivity shared = start(ReadingReportActivity.class, intent(ReadingReportActivity.class)
                .putExtra("extra_user_id", String.valueOf(SPreferencesUtil.getInstance().getUserId()))
                .putExtra("extra_month_char", month));
        waitFor("the shared report", () -> "1".equals(text(shared, R.id.read_count)));
        assertEquals("0", text(shared, R.id.like_count));
        click(root(shared), R.id.support);
        waitFor("the like", () -> "1".equals(text(shared, R.id.like_count)));
        click(root(shared), R.id.support);
        waitFor("the second like's refusal", () -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(shared, R.id.like_count));
    }

    /** Two books of a series (情商 and 想象) earn this month's medals: my report opens the first one's dialog and its animation. */
    @Test
    public void twoBooksOfACategoryEarnAMedal() throws Exception {
        logIn();
        becomeStudent("勋章宝宝");
        readSeconds(11, 60);
        readSeconds(12, 60);
        start(ReadingReportMineActivity.class, intent(ReadingReportMineActivity.class));
        waitFor("the medal", () -> dialogRoot() != null && shows(dialogRoot(), "荣获智慧勋章！"));
        LottieAnimationView animation = dialogRoot().findViewById(R.id.medal_anim_icon);
        waitFor("the medal's animation", () -> animation.getComposition() != null);
    }

    @Test
    public void checkInWithoutVipIsRefused() throws Exception {
        logIn();
        openBooks();
        readSeconds(11, 300);
        ReadAttendanceActivity attendance = start(ReadAttendanceActivity.class, intent(ReadAttendanceActivity.class));
        waitFor("today's reading", () -> shows(root(attendance), "阅读时长5.0分钟"));
        click(root(attendance), R.id.block);
        waitFor("the refusal", () -> dialogRoot() != null && shows(dialogRoot(), "您没有购买VIP年卡或VIP幼儿卡，打卡失败!"));
    }

    @Test
    public void checkInAfterTooLittleReadingIsRefused() throws Exception {
        logIn();
        openBooks();
        vip();
        readSeconds(21, 299);
        ReadAttendanceActivity attendance = start(ReadAttendanceActivity.class, intent(ReadAttendanceActivity.class));
        waitFor("today's reading", () -> shows(root(attendance), "阅读时长5.0分钟"));
        click(root(attendance), R.id.block);
        waitFor("the refusal", () -> "阅读时长小于5分钟，继续读书吧".equals(ShadowToast.getTextOfLatestToast()));
        click(root(attendance), R.id.attendance_calendar);
        waitFor("the calendar", () -> dialogRoot() != null && shows(dialogRoot(), "已坚持0天，还差295天"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Reading time as the reader sends it when a book closes (the same model call). */
    private static void readSeconds(int bookId, int seconds) {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(bookId));
        params.put("time", String.valueOf(seconds));
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        params.put("readPercent", "100");
        boolean[] done = new boolean[1];
        new UserSettingsModelImpl().uploadReadTimeLength(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                done[0] = true;
            }
        });
        waitFor("the reading time", () -> done[0]);
    }

    /** A running VIP for the logged-in user (the stand-in's test path; VIP is bought elsewhere). */
    private static void vip() throws Exception {
        get("https://api.bookmall.example/_test/vip?userId=" + SPreferencesUtil.getInstance().getUserId());
    }

    /** The books' main screen (the mall's second tab), which loads the system settings the screens read. */
    private static BookMainActivity openBooks() {
        BookMainActivity main = start(BookMainActivity.class, intent(BookMainActivity.class));
        waitFor("the system settings", () -> SPreferencesUtil.getInstance().getSystemSetting(22).getId() == 22);
        return main;
    }

    /** The role a new user picks on the books' first start: student, with an avatar, name and birthday. */
    private static void becomeStudent(String name) throws Exception {
        BookMainActivity main = openBooks();
        waitFor("the role question", () -> {
            Intent next;
            // the storage permission's request goes to the system, not to one of the app's screens
            while ((next = org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity()) != null && next.getComponent() == null) {
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
            }
            return next != null;
        });
        Activity choose = follow(main);
        click(root(choose), R.id.student);
        AvatarSettingActivity avatar = (AvatarSettingActivity) follow(choose);
        RecyclerView avatars = avatar.findViewById(R.id.avatar_recycler_view);
        waitFor("the avatars", () -> avatars.getChildCount() > 0);
        avatars.getChildAt(0).performClick();
        type(avatar, R.id.nickname, name);
        click(root(avatar), R.id.birthday_view);
        click(dialogRoot(), R.id.confirm);
        click(root(avatar), R.id.submit_verify);
        waitFor("the saved role", avatar::isFinishing);
        assertEquals(name, SPreferencesUtil.getInstance().getUserinfo().getNickName());
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Agrees to the terms (which starts the app's services), then a short real log-in with a fresh phone. */
    private static void logIn() throws Exception {
        Activity splash = start(SplashActivity.class, intent(SplashActivity.class));
        if (!new SharedPreUtil().getAgreeProtocol()) {
            click(dialogRoot(), R.id.positiveButton);
        }
        String phone = "136" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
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
                done[0] = true;
            }
        };
        new LoginModel().getSMSCode(phone, callback);
        waitFor("the SMS code", () -> done[0]);
        String code = JSON.parseObject(get("https://pub.api.shop.example/_test/smscode?phone=" + phone)).getString("code");
        done[0] = false;
        new LoginModel().smsLogin(splash, phone, code, callback);
        waitFor("the log-in", () -> done[0]);
        assertTrue("log-in failed: " + failed[0], failed[0] == null);
    }
}
