/*
 * Drives the elite training plan, coupon and reading card features through Robolectric screens,
 * with the log-in and server calls made for real. Each test logs in a fresh phone, opens the
 * books' main screen so that the user's book account is saved, and then opens a plan from the plan
 * list with openPlan. Ordering a plan first shows a parents' check; answerTo reads the arithmetic
 * question and answer taps the offered characters, or wrong builds a non-matching answer. Screens
 * that the app starts are taken from the queue of started intents by follow or opened, and the
 * waits then watch the view texts and the latest toast.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.bean.EliteTrainPlan;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.model.LoginModel;
import com.cydavan.mall.util.SharedPreUtil;
import com.cydavan.mall.util.UIUtil;
import com.cydavan.mall.view.BookCouponActivity;
import com.cydavan.mall.view.BookOrderDetailActivity;
import com.cydavan.mall.view.EliteDescActivity;
import com.cydavan.mall.view.EliteTrainDetailActivity;
import com.cydavan.mall.view.BookMainActivity;
import com.cydavan.mall.view.EliteTrainActivity;
import com.cydavan.mall.view.MyOrderActivity;
import com.cydavan.mall.view.SxCardRechargeActivity;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.interfaces.OnModelCallbackAny;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * J39: the free elite training plan ordered after the parents' check shows as ordered and in the
 * book orders with its detail; a coupon and a reading card taken from their links count in the
 * coupon list, the card's balance and the plan's payment; the mall's V card moves onto the reading
 * card. Rules: a wrong answer to the parents'
 * check, a payment that doesn't complete.
 */
public class J39EliteCouponsOrdersTest extends AppTest {

    /**
     * Both names must match the plans' names exactly as listed, because openPlan compares them
     * with equals.
     */
    private static final String FREE_PLAN = "精英培养方案·小学";
    private static final String PAID_PLAN = "精英培养方案·幼儿园";

    @Test
    public void freePlanOrderedAfterParentsCheckShowsInOrders() throws Exception {
        logIn();
        openBooks();
        Activity detail = openPlan(FREE_PLAN, R.id.item_view);
        waitFor("the plan's books", () -> !books(detail).isEmpty());
        // Before ordering, the free plan's button carries the free-order label, and at 577 it
        // turns to the ordered label.
        assertEquals("限时免费订购", text(detail, R.id.buy_series_text));
        click(root(detail), R.id.buy_series);
        waitFor("the parents' check", () -> dialogRoot() != null && dialogRoot().findViewById(R.id.question_desc) != null);
        // The right answer is worked out from the question text that is showing, so whatever
        // numbers the check draws are handled.
        answer(dialogRoot(), answerTo(text(dialogRoot(), R.id.question_desc)));
        waitFor("the order", () -> "已订购".equals(text(detail, R.id.buy_series_text)));
        assertEquals("订单成功支付", ShadowToast.getTextOfLatestToast());

        // the plan's description now says ordered too
        Activity desc = openPlan(FREE_PLAN, R.id.plan_detail);
        assertEquals("已订购", text(desc, R.id.buy_series_text));
        RecyclerView pictures = desc.findViewById(R.id.image_recycler_view);
        // The description's picture list is expected to hold exactly one item.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) pictures.getAdapter()).getData().size());

        // the order in "my orders" and its detail
        MyOrderActivity orders = start(MyOrderActivity.class, intent(MyOrderActivity.class));
        waitFor("the orders", () -> shows(root(orders), "精英培养方案：" + FREE_PLAN));
        ((RecyclerView) orders.findViewById(R.id.orderRecordRv)).getChildAt(0).performClick();
        Activity order = opened(BookOrderDetailActivity.class);
        assertEquals("精英培养方案：" + FREE_PLAN, text(order, R.id.remark));
        // The order number is only checked for its label and the PB prefix, because the rest
        // changes with each order.
        assertTrue(text(order, R.id.orderNumber).startsWith("订单编号：PB"));
    }

    @Test
    public void couponAndReadingCardCountInPlanPayment() throws Exception {
        logIn();
        openBooks();
        // a shared coupon link (shareType 4) tapped in a web page reaches the main screen, which opens the coupon
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class)).setup();
        // The empty loop drains everything the main screen started on its first start, so the next
        // started intent read from it belongs to the web page.
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // the shop page of the first start, the location request
        }
        UIUtil.openWebURL2(main.get(), "https://m.partner.example/share");
        Activity web = follow(main.get());
        WebView page = web.findViewById(R.id.webView_STG);
        // The WebViewClient is given the app's share-scheme link with shareType 4 and voucher 2,
        // as if it had been tapped in the page, and it answers by starting an intent.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "foin://share?shareType=4&voucherId=2");
        Intent link = shadowOf(web).getNextStartedActivity();
        // The intent is resolved through the package manager, because it may not name its screen
        // directly.
        assertEquals(MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // The link is delivered to the main screen that already exists, and its new-intent
        // handling opens the coupon screen.
        main.newIntent(link);
        idle();
        BookCouponActivity coupons = (BookCouponActivity) follow(main.get());
        // and a shared reading card link (shareType 13)
        waitFor("the coupon taken", () -> shows(root(coupons), "30元购书券"));
        SxCardRechargeActivity card = start(SxCardRechargeActivity.class, intent(SxCardRechargeActivity.class)
                .putExtra("extra_voucher_id", "11"));
        waitFor("the card's balance", () -> "50".equals(text(card, R.id.balance)));
        waitFor("the card's record", () -> shows(root(card), "50元书香卡"));

        Activity detail = openPlan(PAID_PLAN, R.id.item_view);
        waitFor("the plan's books", () -> !books(detail).isEmpty());
        assertEquals("订购", text(detail, R.id.buy_series_text));
        click(root(detail), R.id.buy_series);
        waitFor("the parents' check", () -> dialogRoot() != null && dialogRoot().findViewById(R.id.question_desc) != null);
        answer(dialogRoot(), answerTo(text(dialogRoot(), R.id.question_desc)));
        waitFor("the payment", () -> dialogRoot() != null && dialogRoot().findViewById(R.id.book_coupon_spinner) != null);
        View pay = dialogRoot();
        assertTrue(shows(pay, "书香卡  ￥50"));
        // The coupon is not chosen yet, so the total is the full ￥199.
        assertEquals("￥199", text(pay, R.id.total_price));
        android.widget.Spinner spinner = pay.findViewById(R.id.book_coupon_spinner);
        // The spinner's second entry is the taken coupon, and after it is selected the total drops
        // by 30, from 199 to 169.
        spinner.setSelection(1);
        idle();
        assertEquals("￥169", text(pay, R.id.total_price));
    }

    @Test
    public void vCardMovesOntoReadingCard() throws Exception {
        logIn();
        openBooks();
        // a V card bought and activated in the mall (the stand-in issues its code)
        String code = JSON.parseObject(get("https://pub.api.shop.example/_test/vcard?amount=10000")).getString("activeNo");
        boolean[] active = new boolean[1];
        new HttpApiModel().vkActive(code, new OnModelCallback<String>() {
            @Override
            public void doSuccess(String message) {
                active[0] = true;
            }

            @Override
            public void doFailed(String e) {
                // Throwing inside the callback ends the test with the server's message.
                throw new AssertionError(e);
            }
        });
        waitFor("the V card", () -> active[0]);

        // the reading report tab's reading card
        SxCardRechargeActivity card = start(SxCardRechargeActivity.class, intent(SxCardRechargeActivity.class));
        waitFor("the balances", () -> "V卡余额  ￥100".equals(text(card, R.id.v_card_balance)));
        assertEquals("0", text(card, R.id.balance));
        click(root(card), R.id.recharge);
        View recharge = dialogRoot();
        ((TextView) recharge.findViewById(R.id.recharge_amount)).setText("150");
        click(recharge, R.id.confirm);
        // 150 is more than the ￥100 V card balance, so the dialog refuses the amount with a toast
        // and does not close.
        assertEquals("V卡余额不足", ShadowToast.getTextOfLatestToast());
        ((TextView) recharge.findViewById(R.id.recharge_amount)).setText("30");
        click(recharge, R.id.confirm);
        // 30 moves onto the reading card: its balance becomes 30 and the V card goes from 100 to
        // 70.
        waitFor("the recharge", () -> "30".equals(text(card, R.id.balance)));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertEquals("V卡余额  ￥70", text(card, R.id.v_card_balance));
        waitFor("the card's record", () -> shows(root(card), "V卡充值"));
    }

    @Test
    public void wrongAnswerToParentsCheckOrdersNothing() throws Exception {
        logIn();
        openBooks();
        Activity detail = openPlan(FREE_PLAN, R.id.item_view);
        waitFor("the plan's books", () -> !books(detail).isEmpty());
        assertEquals("限时免费订购", text(detail, R.id.buy_series_text));
        click(root(detail), R.id.buy_series);
        waitFor("the parents' check", () -> dialogRoot() != null && dialogRoot().findViewById(R.id.question_desc) != null);
        View check = dialogRoot();
        String right = answerTo(text(check, R.id.question_desc));
        // Reversing the right answer gives a wrong one unless it reads the same both ways (for
        // example 12 becomes 21); for answers like 7 or 11, wrong picks two offered characters
        // instead.
        answer(check, new StringBuilder(right).reverse().toString().equals(right) ? wrong(check, right) : new StringBuilder(right).reverse().toString());
        assertEquals("答案错误", ShadowToast.getTextOfLatestToast());
        // A wrong answer empties the first blank again, so the check can be tried once more.
        assertEquals("", text(check, R.id.blank_one));
        click(check, R.id.close);
        assertEquals("限时免费订购", text(detail, R.id.buy_series_text));
        MyOrderActivity orders = start(MyOrderActivity.class, intent(MyOrderActivity.class));
        // The adapter being set shows the orders request has been handled, and idling then lets
        // the rows be drawn before the absence check.
        waitFor("the orders", () -> ((RecyclerView) orders.findViewById(R.id.orderRecordRv)).getAdapter() != null);
        idle();
        assertTrue(!shows(root(orders), FREE_PLAN));
    }

    @Test
    public void planPaidWithAlipayStaysUnordered() throws Exception {
        logIn();
        openBooks();
        Activity detail = openPlan(PAID_PLAN, R.id.item_view);
        waitFor("the plan's books", () -> !books(detail).isEmpty());
        assertEquals("订购", text(detail, R.id.buy_series_text));
        click(root(detail), R.id.buy_series);
        waitFor("the parents' check", () -> dialogRoot() != null && dialogRoot().findViewById(R.id.question_desc) != null);
        answer(dialogRoot(), answerTo(text(dialogRoot(), R.id.question_desc)));
        // The payment dialog is recognised by its Alipay button.
        waitFor("the payment", () -> dialogRoot() != null && dialogRoot().findViewById(R.id.alipay) != null);
        click(dialogRoot(), R.id.alipay);
        // Nothing in the test completes the Alipay payment, so the app reports a failure and the
        // order stays unpaid.
        waitFor("the payment's end", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订购", text(detail, R.id.buy_series_text));
    }

    // ---------------------------------------------------------------- helpers

    /** The plans' list (the picture-book tab's "elite training"), then a plan's row or its description button. */
    private static Activity openPlan(String name, int button) throws Exception {
        EliteTrainActivity plans = start(EliteTrainActivity.class, intent(EliteTrainActivity.class));
        RecyclerView list = plans.findViewById(R.id.elite_train_plan_recycler_view);
        // getData returns the adapter's list, which the wait below sees fill once the plans
        // arrive.
        List<?> all = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        waitFor("the plans", () -> !all.isEmpty());
        for (int i = 0; i < all.size(); i++) {
            if (name.equals(((EliteTrainPlan) all.get(i)).getName())) {
                // scrolled to, as a user would
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                assertTrue(shows(row, name));
                click(row, button);
                // The description button leads to the description screen, and every other button
                // leads to the plan's detail screen.
                if (button == R.id.plan_detail) {
                    return opened(EliteDescActivity.class);
                }
                return opened(EliteTrainDetailActivity.class);
            }
        }
        throw new AssertionError("no plan " + name);
    }

    /**
     * The screen of the given kind started last (others the app started meanwhile, such as the
     * role question the books' main screen asks again on "refresh_crl", are passed over).
     */
    private static <A extends Activity> A opened(Class<A> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            Intent next;
            // Every started intent is taken off the application's queue; the last one naming the
            // wanted screen wins, and the others are dropped.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        // The screen is started from the captured intent, so it receives the same extras the app
        // put on it.
        return start(type, found[0]);
    }

    /** What a parent works out: the question is a sum or a product of two numbers. */
    private static String answerTo(String question) {
        // Finds the first number, operator and number in the question; for 3 × 4 the groups are 3,
        // ×, 4 and the result is 12, and for 5 + 8 it is 13. A question without such a match fails
        // with the question as the message.
        Matcher m = Pattern.compile("(\\d+)\\s*([×+])\\s*(\\d+)").matcher(question);
        assertTrue(question, m.find());
        int a = Integer.parseInt(m.group(1));
        int b = Integer.parseInt(m.group(3));
        return String.valueOf("×".equals(m.group(2)) ? a * b : a + b);
    }

    /** Two of the offered characters that don't spell the answer. */
    private static String wrong(View check, String right) {
        // Tries ordered pairs of different choices and returns the first pair whose joined text
        // differs from the right answer, so the tapped sequence is two characters long.
        for (int first : new int[]{R.id.answer_one, R.id.answer_two, R.id.answer_thr, R.id.answer_fou}) {
            for (int second : new int[]{R.id.answer_one, R.id.answer_two, R.id.answer_thr, R.id.answer_fou}) {
                String s = text(check, first) + text(check, second);
                if (first != second && !s.equals(right)) {
                    return s;
                }
            }
        }
        throw new AssertionError();
    }

    /** Taps the offered characters of the answer in order; the check runs half a second later. */
    private static void answer(View check, String answer) {
        // Each character taps the first choice that shows it; a character that no choice shows is
        // skipped, which leaves the answer wrong or short.
        for (char c : answer.toCharArray()) {
            for (int id : new int[]{R.id.answer_one, R.id.answer_two, R.id.answer_thr, R.id.answer_fou}) {
                if (text(check, id).equals(String.valueOf(c))) {
                    click(check, id);
                    break;
                }
            }
        }
        // Waiting 600 milliseconds covers the half-second delay before the check, and idle then
        // runs whatever the check posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        idle();
    }

    private static List<?> books(Activity detail) {
        RecyclerView rv = detail.findViewById(R.id.elite_training_book_recycler_view);
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    private static String text(Activity activity, int id) {
        return text(root(activity), id);
    }

    private static String text(View root, int id) {
        // The view must be a TextView, and its current text is returned as a plain string.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * The books' main screen (the mall's second tab): it loads the settings and the user's book
     * account; the role question it asks a new user is left unanswered.
     */
    private static void openBooks() {
        BookMainActivity main = start(BookMainActivity.class, intent(BookMainActivity.class));
        // The book account has arrived once the user info is saved in preferences, and openPlan
        // needs that.
        waitFor("the user's book account", () -> SPreferencesUtil.getInstance().getUserinfo() != null);
        // Drains the role question and anything else the screen started, idling between them so
        // that any follow-up intent is also caught.
        while (shadowOf(main).getNextStartedActivity() != null) {
            idle();
        }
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
        // Built like the other test's phones but with the prefix 134, so the numbers from the two
        // test classes never coincide; for example, 56789012 gives 13456789012.
        String phone = "134" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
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
        // The code sent to this phone is read back from the helper service's JSON code field.
        String code = JSON.parseObject(get("https://pub.api.shop.example/_test/smscode?phone=" + phone)).getString("code");
        // done is cleared so that the next wait stands for the log-in and not for the earlier code
        // request.
        done[0] = false;
        new LoginModel().smsLogin(splash, phone, code, callback);
        waitFor("the log-in", () -> done[0]);
        assertTrue("log-in failed: " + failed[0], failed[0] == null);
    }
}
