/*
 * Drives the audition journey against a live test backend. A fresh account books a free audition
 * on course 102, finds it in the audition order list, and has the order verified through a test
 * endpoint. It then comments on the order, sees the comment on the course, and sees the order
 * leave the to-comment tab. A second test checks that course 201 hides its audition button and
 * that tapping it starts nothing. Every test logs in first, and each screen's data is awaited with
 * waitFor because it loads asynchronously.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.activity.YuYueShiTingOrderListActivity;
import com.cydavan.mall.util.UserManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** J15: choose an audition time, book it, find it in the audition orders, comment on it. */
@Config(qualifiers = "w360dp-h1600dp")
public class J15AuditionTest extends AppTest {

    @Test
    public void booksListsAndComments() throws Exception {
        // A new phone number makes a new account, so the order tabs hold only what this test
        // books.
        login(newPhone());
        Activity course = openCourse(102);
        click(root(course), R.id.tv_shiting);
        waitFor("order form", () -> shadowOf(course).peekNextStartedActivity() != null);
        Activity form = follow(course);
        assertTrue(shows(root(form), "试听课程"));

        // the time is needed
        click(root(form), R.id.tv_confirm);
        // Confirming with no time chosen is rejected first; the toast is read right after the
        // click, with no wait.
        assertEquals("请选择预约试听时间", ShadowToast.getTextOfLatestToast());

        click(root(form), R.id.rl_yystsj);
        Activity choose = follow(form);
        // The request keeps the intent the form used to open the time chooser; it is needed below
        // to route the chooser's result back to the form.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        RecyclerView times = choose.findViewById(R.id.recycler_view);
        waitFor("times", () -> times.getChildCount() > 0);
        // course 102 has its auditions on Saturdays at 14:00
        View first = times.getChildAt(0);
        java.util.Calendar day = java.util.Calendar.getInstance();
        // Only the first ten characters, the yyyy-MM-dd part of tv_date, are parsed, so whatever
        // follows the date in that text is ignored.
        day.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(
                ((TextView) first.findViewById(R.id.tv_date)).getText().toString().substring(0, 10)));
        assertEquals(java.util.Calendar.SATURDAY, day.get(java.util.Calendar.DAY_OF_WEEK));
        assertEquals("14:00", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        first.performClick();
        assertTrue(choose.isFinishing());
        // Robolectric does not carry a finished activity's result to its caller, so the chooser's
        // result code and intent are handed to the form by hand; tv_audition_time is filled only
        // after this.
        shadowOf(form).receiveResult(request.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // The chosen slot comes back with seconds, so the field ends in 14:00:00 rather than the
        // 14:00 shown in the list.
        assertTrue(((TextView) form.findViewById(R.id.tv_audition_time)).getText().toString().endsWith("14:00:00"));

        // a free audition needs no payment: booked, on to the audition orders
        click(root(form), R.id.tv_confirm);
        waitFor("booked", form::isFinishing);
        Activity orders = follow(form);
        assertEquals(YuYueShiTingOrderListActivity.class, orders.getClass());
        // Tabs are read through page: the booking must show under all (0) and booked (2) but not
        // under to pay (1), since a free audition skips payment.
        waitFor("all orders", () -> shows(page(orders, 0), "少儿声乐小班"));
        waitFor("booked tab", () -> shows(page(orders, 2), "少儿声乐小班"));
        assertFalse(shows(page(orders, 1), "少儿声乐小班"));
        View row = findText(page(orders, 2), "少儿声乐小班");
        // Climbs from the matched label to the view whose parent is the RecyclerView, which is the
        // whole order row, so the lookup of tv_comment and the click act on the item.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // not yet given, so nothing to comment
        assertEquals(View.GONE, row.findViewById(R.id.tv_comment).getVisibility());
        row.performClick();
        idle();
        Activity detail = follow(orders);
        // The number is read only once it starts with 2 after the prefix, so the field is not read
        // before the order data has loaded.
        waitFor("detail", () -> detail.findViewById(R.id.tv_order_no) != null
                && ((TextView) detail.findViewById(R.id.tv_order_no)).getText().toString().startsWith("订单号：2"));
        // Strips the four-character prefix 订单号：, so "订单号：2xyz" yields "2xyz" for the verify call.
        String orderNo = ((TextView) detail.findViewById(R.id.tv_order_no)).getText().toString().substring("订单号：".length());

        // the store checks the order at the audition; then it waits for the comment
        get("/_test/verify?orderNo=" + orderNo);
        // A new order list is started instead of reusing orders, so its tabs load the order's new
        // state.
        Activity again = start(YuYueShiTingOrderListActivity.class, new Intent());
        waitFor("to comment", () -> shows(page(again, 3), "少儿声乐小班"));
        View commentButton = findText(page(again, 3), "评价");
        commentButton.performClick();
        idle();
        Activity comment = follow(again);
        waitFor("options", () -> shows(root(comment), "耐心细致"));
        clickText(root(comment), "耐心细致");
        clickText(root(comment), "交通便利");
        // nanoTime makes the comment unique, so finding it later can only mean this run's comment
        // arrived.
        String text = "试听很好 " + System.nanoTime();
        type(comment, R.id.et_content, text);
        click(root(comment), R.id.tv_action);
        waitFor("sent", comment::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        Activity course2 = openCourse(102);
        click(root(course2), R.id.rl_stpj);
        Activity list = follow(course2);
        // The course's audition comments show the chosen options joined by semicolons, then the
        // text: "耐心细致;交通便利;" + text.
        waitFor("audition comments", () -> shows(root(list), "耐心细致;交通便利;" + text));
        // commented, the order is done and leaves the to-comment tab
        Activity last = start(YuYueShiTingOrderListActivity.class, new Intent());
        waitFor("all orders", () -> shows(page(last, 0), "订单结束"));
        // The test relies on findText returning null when nothing matches, so this passes only
        // once the order has left the to-comment page.
        assertNull(findText(page(last, 3), "少儿声乐小班"));
    }

    @Test
    public void noAuditionNoBooking() throws Exception {
        login(newPhone());
        // course 201 offers no audition: its button is hidden and does nothing
        Activity course = openCourse(201);
        assertEquals(View.GONE, course.findViewById(R.id.tv_shiting).getVisibility());
        click(root(course), R.id.tv_shiting);
        idle();
        // idle runs anything the click on the hidden button queued, so a start it triggered would
        // be seen here; there must be none.
        assertNull(shadowOf(course).getNextStartedActivity());
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static Activity openCourse(int storeCourseId) {
        // CourseDetailActivity picks its course from the storeCourseId extra.
        Activity course = start(CourseDetailActivity.class, new Intent().putExtra("storeCourseId", storeCourseId));
        // while it loads, the page is swapped for the loading view
        waitFor("course", () -> course.findViewById(R.id.tv_name) != null
                && ((TextView) course.findViewById(R.id.tv_name)).getText().length() > 0);
        return course;
    }

    /** The view of the order list's page (0 all, 1 to pay, 2 booked, 3 to comment). */
    private static View page(Activity orders, int index) {
        ViewPager pager = orders.findViewById(R.id.view_pager_main);
        // The fragment comes from the pager's adapter by position; until its view exists getView
        // is null, and an empty View is returned instead, so shows in a waitFor condition keeps
        // polling rather than failing on null.
        View view = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        return view == null ? new View(orders) : view;
    }


    private static String newPhone() {
        // "136" plus the microsecond clock mod 10^8, padded to eight digits: nanoTime
        // 123456789012345 gives 123456789012, the mod gives 56789012, so the phone is
        // "13656789012"; the other job classes use 137, 138 and 139.
        return "136" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
    }

    private static String get(String path) throws Exception {
        // Reads the whole response from the test backend as UTF-8; try-with-resources closes the
        // stream even when reading fails.
        try (InputStream in = new URL("https://pub.api.shop.example" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Starts the app and agrees to its terms, then logs in with an SMS code through the login
     * screen (a new phone makes a new account).
     */
    private static void login(String phone) throws Exception {
        // The splash is started and its terms dialog accepted before the login screen; idle runs
        // what the tap queued.
        start(SplashActivity.class, new Intent());
        exact(dialogRoot(), "同意").performClick();
        idle();
        Activity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, phone);
        // Requesting a code makes the backend issue one for this phone; the test then reads it
        // from a test endpoint instead of an SMS.
        click(root(login), R.id.tv_get_sms_code);
        AtomicReference<String> code = new AtomicReference<>();
        // Polls until the endpoint returns a code; checked exceptions are rethrown as
        // AssertionError because the condition lambda cannot throw them, so a network failure ends
        // the test at once.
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
        // The login screen finishing is the sign of success, after which UserManager must report a
        // logged-in user.
        waitFor("login", login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
    }
}
