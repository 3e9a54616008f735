/*
 * Uses a seeded parent account with a finished order to publish part of that order's lessons for
 * transfer. The transfer is then found in the market, in a search and in the user's own list,
 * where it is cancelled. A second test checks which lesson counts the publish screen accepts.
 * Logging in goes through the password mode of the login screen rather than an SMS code.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;
import com.cydavan.mall.activity.FaBuZhuanRangActivity;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.OrderDetailActivity;
import com.cydavan.mall.activity.SearchTransferActivity;
import com.cydavan.mall.activity.TransferActivity;
import com.cydavan.mall.activity.ZhuanRangOrderListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J22: lessons of a finished order published for transfer show in the market, in a search and
 * under the user's own transfers, where the transfer is cancelled.
 */
public class J22CourseTransferTest extends MallUserTest {
    /** The seed's parent with a finished swimming order of 12 lessons. */
    private static final String PHONE = "13800138000";
    /**
     * The finished order whose lessons are offered; it has 12 lessons in total.
     */
    private static final String ORDER_NO = "20240415100000003";

    @Test
    public void publishedTransferShowsInMarketSearchAndMine() throws Exception {
        agree();
        logInByPassword(PHONE, "123456");
        // The nanoTime suffix makes this run's description unique, so the detail screens can be
        // matched to this transfer.
        String desc = "时间冲突转让" + System.nanoTime();
        Activity order = start(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderNo", ORDER_NO));
        // Waits for the transfer button to be visible as well as present before tapping it.
        waitFor("the order", () -> order.findViewById(R.id.btn_transfer) != null
                && order.findViewById(R.id.btn_transfer).getVisibility() == View.VISIBLE);
        click(root(order), R.id.btn_transfer);
        Activity publish = follow(order);
        assertTrue(shows(root(publish), "少儿游泳"));
        // Offering 5 of the order's 12 lessons at 880 shows up later as 还剩5(共12课时) and ¥880.00.
        type(publish, R.id.et_times, "5");
        type(publish, R.id.et_price, "880");
        type(publish, R.id.et_detail, desc);
        click(root(publish), R.id.tv_menu);
        waitFor("the publishing", publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        Activity market = start(TransferActivity.class, new Intent(RuntimeEnvironment.getApplication(), TransferActivity.class));
        waitFor("the market", () -> shows(root(market), "还剩5(共12课时)"));
        assertTrue(shows(row(findText(root(market), "还剩5(共12课时)")), "¥880.00"));

        Activity search = start(SearchTransferActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchTransferActivity.class));
        // The first page must show another transfer before the search, so that transfer's absence
        // afterwards proves the search filtered the list.
        waitFor("the first page", () -> shows(root(search), "少儿英语启蒙"));
        ((EditText) search.findViewById(R.id.et_search)).setText("游泳");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search", () -> shows(root(search), "还剩5(共12课时)") && !shows(root(search), "少儿英语启蒙"));
        row(findText(root(search), "还剩5(共12课时)")).performClick();
        idle();
        Activity detail = follow(search);
        waitFor("the transfer's detail", () -> shows(root(detail), desc));

        Activity mine = start(ZhuanRangOrderListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZhuanRangOrderListActivity.class));
        waitFor("my transfers", () -> shows(root(mine), "还剩5(共12课时)"));
        row(findText(root(mine), "还剩5(共12课时)")).performClick();
        idle();
        Activity own = follow(mine);
        waitFor("my transfer's detail", () -> shows(root(own), desc) && shows(root(own), "转让中"));
        // Tapping tv_left on the user's own transfer cancels it.
        click(root(own), R.id.tv_left);
        waitFor("the cancelling", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity after = start(TransferActivity.class, new Intent(RuntimeEnvironment.getApplication(), TransferActivity.class));
        // Waiting for another transfer first makes sure the market has loaded before the absence
        // is asserted.
        waitFor("the market", () -> shows(root(after), "少儿英语启蒙"));
        assertFalse(shows(root(after), "还剩5(共12课时)"));
    }

    /**
     * With the price and description filled in, an empty lesson count is refused during the click.
     * A count of 13, more than the order's 12 lessons, is refused too, and the screen stays open.
     */
    @Test
    public void publishingChecksTheLessons() throws Exception {
        agree();
        logInByPassword(PHONE, "123456");
        // Opened directly, with the course name and the order number given as extras.
        Activity publish = start(FaBuZhuanRangActivity.class, new Intent(RuntimeEnvironment.getApplication(), FaBuZhuanRangActivity.class)
                .putExtra("courseName", "少儿游泳").putExtra("orderNo", ORDER_NO));
        type(publish, R.id.et_price, "100");
        type(publish, R.id.et_detail, "说明");
        click(root(publish), R.id.tv_menu);
        assertEquals("请输入转让课时", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.et_times, "13");
        click(root(publish), R.id.tv_menu);
        waitFor("the refusal", () -> "转让课时数不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }


    private static void logInByPassword(String phone, String password) {
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // rl_mima is tapped first; the password is then typed into et_code, the same field that
        // takes the SMS code in the other log-in.
        click(root(login), R.id.rl_mima);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_code, password);
        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        click(root(login), R.id.tv_login);
        // Only the login screen finishing is waited for; the session itself is not checked here.
        waitFor("the log-in", login::isFinishing);
    }

}
