/*
 * Tests teacher screens against a live test backend. storeTeachersDetailAndComment opens store 1's
 * teacher list, checks which names appear, opens one teacher's detail, reads the comment count,
 * posts a comment, and expects the detail to reload with the comment and a count one higher.
 * courseTeachers checks that course 101 lists only its own teacher, and emptyCommentIsRefused
 * checks that an empty comment keeps the screen open. Each test first logs in a new account and
 * awaits asynchronous data with waitFor.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.CourseDetailActivity;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.activity.StoreDetailActivity;
import com.cydavan.mall.activity.TeacherCommentActivity;
import com.cydavan.mall.util.UserManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** J16: a store's and a course's teachers, a teacher's detail, and a comment on the teacher. */
@Config(qualifiers = "w360dp-h1600dp")
public class J16TeacherTest extends AppTest {

    @Test
    public void storeTeachersDetailAndComment() throws Exception {
        login(newPhone());
        Activity store = start(StoreDetailActivity.class, new Intent().putExtra("storeId", 1));
        // Waits for both the store name and the rl_qbls entry, since the entry must exist before
        // it can be clicked.
        waitFor("store", () -> shows(root(store), "乐音琴行") && store.findViewById(R.id.rl_qbls) != null);
        click(root(store), R.id.rl_qbls);
        Activity teachers = follow(store);
        waitFor("teachers", () -> shows(root(teachers), "李悦"));
        assertTrue(shows(root(teachers), "张琴"));
        // Only this store's teachers are listed, so 王墨 must not appear.
        assertFalse(shows(root(teachers), "王墨"));

        View row = findText(root(teachers), "李悦");
        // The teacher list is an AdapterView, so the climb stops at that list's direct child, the
        // row that takes the click.
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
        Activity detail = follow(teachers);
        waitFor("detail", () -> detail.findViewById(R.id.tv_year) != null
                && "6年".contentEquals(((TextView) detail.findViewById(R.id.tv_year)).getText()));
        assertEquals("硕士", ((TextView) detail.findViewById(R.id.tv_xueli)).getText().toString());
        assertEquals("声乐教师资格", ((TextView) detail.findViewById(R.id.tv_zyzs)).getText().toString());
        TextView count = detail.findViewById(R.id.tv_comment);
        // Waits until the count has the form 评价 （n）, with full-width brackets, so it is not read
        // before loading.
        waitFor("comment count", () -> count.getText().toString().matches("评价 （\\d+）"));
        // Removing every non-digit leaves the number: "评价 （12）" gives 12.
        int before = Integer.parseInt(count.getText().toString().replaceAll("\\D", ""));

        click(root(detail), R.id.btn_comment);
        Activity comment = follow(detail);
        waitFor("options", () -> shows(root(comment), "有耐心"));
        clickText(root(comment), "有耐心");
        // nanoTime makes the text unique, so the later match can only be this run's comment.
        String text = "李老师声音好听 " + System.nanoTime();
        type(comment, R.id.et_content, text);
        click(root(comment), R.id.tv_action);
        waitFor("sent", comment::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        // the detail reloads its comments
        waitFor("comment shown", () -> shows(root(detail), "有耐心;" + text));
        // The count must rise by exactly one: with before at 12 it now reads 评价 （13）.
        assertEquals("评价 （" + (before + 1) + "）", count.getText().toString());
    }

    @Test
    public void courseTeachers() throws Exception {
        login(newPhone());
        // Same load wait as the course screens elsewhere: tv_name must exist and hold text before
        // the teacher entry is clicked.
        Activity course = start(CourseDetailActivity.class, new Intent().putExtra("storeCourseId", 101));
        waitFor("course", () -> course.findViewById(R.id.tv_name) != null
                && ((TextView) course.findViewById(R.id.tv_name)).getText().length() > 0);
        click(root(course), R.id.rl_teacher);
        Activity teachers = follow(course);
        waitFor("teachers", () -> shows(root(teachers), "张琴"));
        // 李悦 teaches at the same store, but not this course
        assertFalse(shows(root(teachers), "李悦"));
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        login(newPhone());
        // The comment screen is opened directly from a storeTeacherId, without going through the
        // list or detail.
        Activity comment = start(TeacherCommentActivity.class, new Intent().putExtra("storeTeacherId", 3));
        waitFor("options", () -> shows(root(comment), "专业"));
        click(root(comment), R.id.tv_action);
        // The refusal toast is awaited, and the screen must still be open after it.
        waitFor("refused", () -> "请输入评价内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(comment.isFinishing());
    }

    // ---- helpers ------------------------------------------------------------------------------


    private static String newPhone() {
        // "137" plus the microsecond clock mod 10^8, padded to eight digits: nanoTime
        // 987654321000000 gives 987654321000, then 54321000, so "13754321000".
        return "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
    }

    private static String get(String path) throws Exception {
        // Reads the whole test-backend response as UTF-8 and closes the stream when done.
        try (InputStream in = new URL("https://pub.api.shop.example" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Starts the app and agrees to its terms, then logs in with an SMS code through the login
     * screen (a new phone makes a new account).
     */
    private static void login(String phone) throws Exception {
        // The terms dialog on the splash is accepted before the login screen opens.
        start(SplashActivity.class, new Intent());
        exact(dialogRoot(), "同意").performClick();
        idle();
        Activity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, phone);
        click(root(login), R.id.tv_get_sms_code);
        AtomicReference<String> code = new AtomicReference<>();
        // Polls the test endpoint for the SMS code; a checked exception becomes an AssertionError,
        // because the condition lambda cannot throw it.
        waitFor("sms code", () -> {
            try {
                code.set(JSON.parseObject(get("/_test/smscode?phone=" + phone)).getString("code"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return code.get() != null;
        });
        type(login, R.id.et_code, code.get());
        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        click(root(login), R.id.tv_login);
        // Login succeeds when its screen finishes and UserManager reports a logged-in user.
        waitFor("login", login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
    }
}
