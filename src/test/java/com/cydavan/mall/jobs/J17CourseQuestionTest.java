/*
 * Tests a course's question board against a live test backend. asksAndAnswers opens course 101's
 * question list, views a seeded question's answers, asks a new question, answers it, and finds the
 * answer among the user's contributions on page 6. The list is held through an ActivityController,
 * so the test can pause and resume it after each screen above it finishes and then see the list's
 * new content. emptyQuestionOrAnswerIsNotSent checks that empty input is refused on both the ask
 * and answer screens.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.CourseDetailActivity;
import com.cydavan.mall.activity.FaqListActivity;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.activity.WoDeGongXianActivity;
import com.cydavan.mall.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** J17: a course's questions, asking one, answering it, and the answer among my contributions. */
@Config(qualifiers = "w360dp-h1600dp")
public class J17CourseQuestionTest extends AppTest {

    @Test
    public void asksAndAnswers() throws Exception {
        login(newPhone());
        Activity course = start(CourseDetailActivity.class, new Intent().putExtra("storeCourseId", 101));
        waitFor("course", () -> course.findViewById(R.id.tv_name) != null
                && ((TextView) course.findViewById(R.id.tv_name)).getText().length() > 0);
        click(root(course), R.id.rl_lyhd);
        // The question list is built from the intent the course started, so the test owns the
        // list's lifecycle.
        Intent toList = shadowOf(course).getNextStartedActivity();
        // kept, to take the list through its pause and resume as the screens above it come and go
        ActivityController<FaqListActivity> listController = Robolectric.buildActivity(FaqListActivity.class, toList).setup();
        Activity list = listController.get();
        waitFor("questions", () -> shows(root(list), "零基础可以先试听吗？"));
        // Each seeded question's row shows its answer text as well.
        assertTrue(shows(root(list), "可以的，周六周日都可以预约免费试听。"));

        // the answers of a question
        row(list, "零基础可以先试听吗？").performClick();
        idle();
        // The answers screen opened from the seeded question's row.
        Activity seedAnswers = follow(list);
        waitFor("answers", () -> shows(root(seedAnswers), "阳光少年：我就是试听后报的，推荐！"));

        click(root(list), R.id.tv_ask);
        Activity ask = follow(list);
        // The ask screen shows the course it was opened from, here 钢琴一对一 for course 101.
        assertEquals("钢琴一对一", ((TextView) ask.findViewById(R.id.tv_name)).getText().toString());
        // nanoTime makes the question unique, so the row helper finds this run's question and no
        // older one.
        String question = "周末有晚上的课吗？" + System.nanoTime();
        type(ask, R.id.et_content, question);
        click(root(ask), R.id.tv_action);
        waitFor("asked", ask::isFinishing);
        // The new question is expected to appear only after this pause and resume of the list,
        // once the ask screen has finished.
        listController.pause().resume();
        waitFor("question listed", () -> shows(root(list), question));
        // A new question shows 共0个回答 in its own row.
        assertTrue(shows(row(list, question), "共0个回答"));

        row(list, question).performClick();
        idle();
        Activity answer = follow(list);
        // A question with no answers shows 暂无回答 alongside the question text.
        waitFor("no answers", () -> shows(root(answer), "暂无回答"));
        assertTrue(shows(root(answer), question));
        String text = "有的，周五晚上七点 " + System.nanoTime();
        type(answer, R.id.et_content, text);
        click(root(answer), R.id.tv_action);
        waitFor("answered", answer::isFinishing);
        listController.pause().resume();
        // After the answer and another pause and resume, the row's count reads 共1个回答 and the row
        // shows the answer.
        waitFor("answer listed", () -> shows(row(list, question), "共1个回答"));
        assertTrue(shows(row(list, question), text));

        // among my contributions: answered questions
        Activity mine = start(WoDeGongXianActivity.class, new Intent().putExtra("toPage", 6));
        ViewPager pager = mine.findViewById(R.id.vp_main_container);
        assertEquals(6, pager.getCurrentItem());
        // The page's view is taken once from the adapter and reused by the wait below.
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(6).getView();
        // My answer is listed with the prefix 商家回复：.
        waitFor("my answer", () -> shows(page, "商家回复：" + text));
        assertTrue(shows(page, question));
    }

    @Test
    public void emptyQuestionOrAnswerIsNotSent() throws Exception {
        login(newPhone());
        // The list is opened directly from storeCourseId 301, whose seeded question is the target.
        Activity list = start(FaqListActivity.class, new Intent().putExtra("storeCourseId", 301));
        waitFor("questions", () -> shows(root(list), "7岁女孩可以报名吗？"));
        click(root(list), R.id.tv_ask);
        Activity ask = follow(list);
        click(root(ask), R.id.tv_action);
        // The empty question is refused with a toast read right after the click, and the ask
        // screen stays open.
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());

        // The list below the still-open ask screen is used again to open the seeded question.
        row(list, "7岁女孩可以报名吗？").performClick();
        idle();
        Activity answer = follow(list);
        assertTrue(shows(root(answer), "7岁女孩可以报名吗？"));
        click(root(answer), R.id.tv_action);
        // An empty answer is refused in the same way, with its own toast.
        assertEquals("请输入回答内容", ShadowToast.getTextOfLatestToast());
        assertFalse(answer.isFinishing());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The list row that shows the text. */
    private static View row(Activity activity, String text) {
        // Climbs from the matched text to the view whose parent is the RecyclerView, which is the
        // whole row; clicks and shows then act on the row, including the answer count.
        View row = findText(root(activity), text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }


    private static String newPhone() {
        // "138" plus the microsecond clock mod 10^8, padded to eight digits: nanoTime
        // 555000123456789 gives 555000123456, then 123456, so "13800123456".
        return "138" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
    }

    private static String get(String path) throws Exception {
        // Reads the whole test-backend response as UTF-8; the stream is closed by
        // try-with-resources.
        try (InputStream in = new URL("https://pub.api.shop.example" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Starts the app and agrees to its terms, then logs in with an SMS code through the login
     * screen (a new phone makes a new account).
     */
    private static void login(String phone) throws Exception {
        // The splash's terms dialog is accepted before the login screen is started.
        start(SplashActivity.class, new Intent());
        exact(dialogRoot(), "同意").performClick();
        idle();
        Activity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, phone);
        click(root(login), R.id.tv_get_sms_code);
        AtomicReference<String> code = new AtomicReference<>();
        // Polls the test endpoint until it returns a code; an exception fails the test at once as
        // an AssertionError.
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
        // The login screen finishing and UserManager reporting a login mark success.
        waitFor("login", login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
    }
}
