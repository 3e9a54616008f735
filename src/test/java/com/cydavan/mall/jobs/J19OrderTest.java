/*
 * Drives the course ordering screens under Robolectric against a live backend, and each test first
 * logs in a newly made account. The main path runs from the course page through the package
 * dialog, the order form and the payment screen, then on to the order lists and the detail. Each
 * next screen is reached by waiting until the current activity has started another and then
 * following it. In the coupon path the course page also claims a coupon, and the chooser's result
 * is handed back to the form by hand. The private helpers climb the view tree to find dialogs and
 * list rows, and read the order list pages out of their pager.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.CourseDetailActivity;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.OrderListActivity;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.activity.TuanGouOrderListActivity;
import com.cydavan.mall.activity.ZhifudingdanActivity;
import com.cydavan.mall.util.UserManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** J19: an order submitted with a coupon, paid (it stays unpaid), listed by status, cancelled. */
@Config(qualifiers = "w360dp-h1600dp")
public class J19OrderTest extends AppTest {

    /**
     * The amounts chain through the screens. The 10-lesson package prices the form at ¥1500.00 and
     * the claimed coupon shows as -¥100.00, so 1500.00 − 100.00 gives the ¥1400.00 expected on the
     * form, on the payment screen and in the list row.
     */
    @Test
    public void submitsWithCouponStaysUnpaidAndCancels() throws Exception {
        login(newPhone());
        Activity course = openCourse(101);

        // the store's coupon, claimed on the course page
        click(root(course), R.id.rl_linquan);
        // The claim button sits inside the row that shows this coupon's title, so the row is found
        // by its text rather than by its position.
        View coupon = row(course.findViewById(R.id.rv_linquan), "满1000减100");
        coupon.findViewById(R.id.tv_coupon_action).performClick();
        waitFor("claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The sheet is reached through the coupon list's parent, so the close button tapped is the
        // one inside this sheet.
        View sheet = (View) course.findViewById(R.id.rv_linquan).getParent();
        sheet.findViewById(R.id.iv_close).performClick();
        idle();

        // 10 lessons
        click(root(course), R.id.tv_buy);
        waitFor("items", () -> course.findViewById(R.id.tv_sure) != null);
        // Climbing from tv_sure finds the dialog that holds the package list; the package row and
        // the confirm button are both looked up inside it.
        ViewGroup items = dialogOf(course.findViewById(R.id.tv_sure));
        row(items.findViewById(R.id.recycler_view), "10课时").performClick();
        click(items, R.id.tv_sure);
        // follow is called only once the course page has started an activity, so there is a screen
        // to move to.
        waitFor("order form", () -> shadowOf(course).peekNextStartedActivity() != null);
        Activity form = follow(course);
        assertEquals("¥1500.00", text(form, R.id.tv_price));
        assertEquals("1个可用", text(form, R.id.tv_num));

        click(root(form), R.id.rl_yhqdk);
        Activity choose = follow(form);
        // The form started the chooser for a result, and this request is kept so its intent can be
        // matched when the result is delivered.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        RecyclerView coupons = choose.findViewById(R.id.recycler_view);
        waitFor("coupons", () -> shows(coupons, "满1000减100"));
        row(coupons, "满1000减100").performClick();
        // Robolectric does not pass the chooser's result back on its own, so its result code and
        // intent are handed to the form here; without this the form would not show the coupon
        // amount.
        shadowOf(form).receiveResult(request.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("-¥100.00", text(form, R.id.tv_coupon_amount));
        assertEquals("¥1400.00", text(form, R.id.tv_shifukuan));

        click(root(form), R.id.tv_confirm);
        waitFor("payment screen", () -> shadowOf(form).peekNextStartedActivity() != null);
        Activity pay = follow(form);
        assertEquals(ZhifudingdanActivity.class, pay.getClass());
        assertEquals("¥1400.00", text(pay, R.id.tv_price));
        // Alipay can't pay here: the payment fails and the order stays unpaid
        click(root(pay), R.id.tv_pay_zhifubao);
        click(root(pay), R.id.tv_sure);
        // dialogRoot is checked for null first, so shows is never asked to search a dialog that is
        // not there.
        waitFor("payment failed", () -> dialogRoot() != null && shows(dialogRoot(), "支付失败"));
        assertFalse(pay.isFinishing());

        // The unpaid order is expected on page 1 and page 0 but not on page 2. Each page is waited
        // for separately, because page returns a blank view until the page's fragment has one.
        Activity orders = start(OrderListActivity.class, new Intent());
        waitFor("to pay", () -> shows(page(orders, 1), "钢琴一对一"));
        waitFor("all", () -> shows(page(orders, 0), "钢琴一对一"));
        assertFalse(shows(page(orders, 2), "钢琴一对一"));
        View order = row(page(orders, 1), "钢琴一对一");
        assertEquals("待付款", text(order, R.id.tv_status));
        assertEquals("实付：¥1400.00", text(order, R.id.tv_payment));

        // idle comes before follow, so the work from the tap has run by the time the started
        // detail is looked up.
        order.performClick();
        idle();
        Activity detail = follow(orders);
        // Being present is not enough: the button must also be visible before it is tapped.
        waitFor("detail", () -> detail.findViewById(R.id.btn_cancel) != null
                && detail.findViewById(R.id.btn_cancel).getVisibility() == View.VISIBLE);
        assertTrue(shows(root(detail), "待付款"));
        click(root(detail), R.id.btn_cancel);
        // The cancel asks for confirmation, and the 确定 button of that dialog is tapped.
        exact(dialogRoot(), "确定").performClick();
        idle();
        // The detail closes itself when the cancel succeeds, so isFinishing marks the end of the
        // cancel.
        waitFor("cancelled", detail::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // the lists reload: no longer to pay, shown as cancelled
        waitFor("left to pay", () -> !shows(page(orders, 1), "钢琴一对一"));
        waitFor("cancelled in all", () -> shows(page(orders, 0), "已取消"));
    }

    /**
     * Checks the refusals along the way: no package chosen, no payment way chosen, and the
     * tv_pay_wechat way failing. Through all of them the order is still created unpaid, so it
     * shows on page 1.
     */
    @Test
    public void payNeedsAWayAndWeChatIsMissing() throws Exception {
        login(newPhone());
        Activity course = openCourse(201);
        click(root(course), R.id.tv_buy);
        waitFor("items", () -> course.findViewById(R.id.tv_sure) != null);
        ViewGroup items = dialogOf(course.findViewById(R.id.tv_sure));
        // no lesson package chosen
        click(items, R.id.tv_sure);
        // This toast is read at once, without waiting, so this refusal must appear during the
        // click itself.
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        row(items.findViewById(R.id.recycler_view), "16课时").performClick();
        click(items, R.id.tv_sure);
        waitFor("order form", () -> shadowOf(course).peekNextStartedActivity() != null);
        Activity form = follow(course);
        click(root(form), R.id.tv_confirm);
        waitFor("payment screen", () -> shadowOf(form).peekNextStartedActivity() != null);
        Activity pay = follow(form);

        click(root(pay), R.id.tv_sure);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(root(pay), R.id.tv_pay_wechat);
        click(root(pay), R.id.tv_sure);
        // Unlike the toasts above, this one is polled, so it may appear after the click returns.
        waitFor("no WeChat", () -> "未安装微信，无法使用微信支付".equals(ShadowToast.getTextOfLatestToast()));

        Activity orders = start(OrderListActivity.class, new Intent());
        waitFor("still to pay", () -> shows(page(orders, 1), "素描基础班"));
    }

    /**
     * A group order prices both the form and the payment screen at the same ¥100.00. Without being
     * paid, the order shows on page 1 of the group order list but not on page 2.
     */
    @Test
    public void groupOrderWaitsForPayment() throws Exception {
        login(newPhone());
        Activity course = openCourse(102);
        click(root(course), R.id.rl_tuangou);
        waitFor("group items", () -> course.findViewById(R.id.tv_sure) != null);
        ViewGroup items = dialogOf(course.findViewById(R.id.tv_sure));
        row(items.findViewById(R.id.recycler_view), "12课时").performClick();
        click(items, R.id.tv_sure);
        waitFor("order form", () -> shadowOf(course).peekNextStartedActivity() != null);
        Activity form = follow(course);
        // paid now: the advance; the rest once the group is complete
        assertEquals("¥100.00", text(form, R.id.tv_shifukuan));
        click(root(form), R.id.tv_confirm);
        waitFor("payment screen", () -> shadowOf(form).peekNextStartedActivity() != null);
        Activity pay = follow(form);
        assertEquals("¥100.00", text(pay, R.id.tv_price));

        Activity orders = start(TuanGouOrderListActivity.class, new Intent());
        waitFor("to pay", () -> shows(page(orders, 1), "少儿声乐小班"));
        assertFalse(shows(page(orders, 2), "少儿声乐小班"));
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static Activity openCourse(int storeCourseId) {
        // The id goes in the storeCourseId extra, and the page counts as loaded only when tv_name
        // exists and has text.
        Activity course = start(CourseDetailActivity.class, new Intent().putExtra("storeCourseId", storeCourseId));
        // while it loads, the page is swapped for the loading view
        waitFor("course", () -> course.findViewById(R.id.tv_name) != null
                && ((TextView) course.findViewById(R.id.tv_name)).getText().length() > 0);
        return course;
    }

    /**
     * Both text overloads cast the found view to TextView, so the id must name a TextView that is
     * present in the tree.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The bottom sheet that holds the view. */
    private static ViewGroup dialogOf(View view) {
        // Climbs from the view until an ancestor holds a recycler_view, which is the first group
        // that contains the dialog's list; if no ancestor holds one, the climb leaves the view
        // tree and throws.
        ViewGroup group = (ViewGroup) view.getParent();
        while (group.findViewById(R.id.recycler_view) == null) {
            group = (ViewGroup) group.getParent();
        }
        return group;
    }

    /** The row of the list that shows the text. */
    private static View row(View list, String text) {
        // findText gives the view that shows the text, and the climb stops at the RecyclerView's
        // direct child, which is the whole item view the tests click.
        View row = findText(list, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The view of an order list's page (0 is all, 1 to pay). */
    private static View page(Activity orders, int index) {
        ViewPager pager = orders.findViewById(R.id.view_pager_main);
        // The page's fragment comes from getItem(index) on the pager's adapter.
        View view = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        // A fragment that has no view yet yields a blank View, so shows finds nothing and a
        // waitFor keeps polling.
        return view == null ? new View(orders) : view;
    }


    private static String newPhone() {
        // Builds an 11-digit number from "133" plus 8 zero-padded digits of the clock in
        // microseconds; for example, 123456789012 µs gives 56789012 and so "13356789012", which
        // makes the numbers differ between runs.
        return "133" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
    }

    private static String get(String path) throws Exception {
        // Reads the whole response body as UTF-8 text.
        try (InputStream in = new URL("https://pub.api.shop.example" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Starts the app and agrees to its terms, then logs in with an SMS code through the login
     * screen (a new phone makes a new account).
     */
    private static void login(String phone) throws Exception {
        // The splash screen comes first, so its terms dialog can be agreed to before logging in.
        start(SplashActivity.class, new Intent());
        exact(dialogRoot(), "同意").performClick();
        idle();
        Activity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, phone);
        click(root(login), R.id.tv_get_sms_code);
        // An AtomicReference holds the code because the lambda cannot assign a local variable.
        AtomicReference<String> code = new AtomicReference<>();
        // Polls the test endpoint for the SMS code sent to this phone until it returns one. The
        // lambda cannot throw checked exceptions, so fetch or parse errors are rethrown as
        // AssertionError.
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
        // The login screen finishing marks the log-in as done, and UserManager then confirms the
        // session.
        waitFor("login", login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
    }
}
