/*
 * Simulates a push notification's feedback by broadcasting the push library's feedback action to
 * the app's own package, then reads which activity, if any, the app started. The link_type in the
 * custom-content JSON picks the screen: 3 with a userCouponId gives the coupon detail, and 5 with
 * an orderNo gives the order detail with that number. A missing or unknown link type, and a
 * cleared rather than tapped notification, must start nothing. feedback clears the queue of
 * started activities first, so an intent left over from an earlier start cannot be read as the
 * push's result.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.cydavan.mall.R;
import com.cydavan.mall.activity.CouponDetailActivity;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.OrderDetailActivity;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J26: a tapped push notification opens the screen its link names, with the item it names. */
public class J26PushTest extends MallUserTest {

    @Test
    public void couponPushOpensTheCoupon() throws Exception {
        agree();
        // This test logs in a fixed account by password; coupon 1 must then show the number and
        // title asserted below.
        logInByPassword("13800138000", "123456");
        Intent opened = tap("{\"link_type\":3,\"userCouponId\":1}");
        assertEquals(CouponDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The routed intent is then started to check that the screen loads the coupon it names.
        Activity coupon = start(CouponDetailActivity.class, opened);
        waitFor("the coupon", () -> shows(root(coupon), "券编号：C00007919"));
        assertTrue(shows(root(coupon), "无门槛20元"));
    }

    @Test
    public void orderPushOpensTheOrder() throws Exception {
        agree();
        // No log-in here: only the routing intent and its orderNo extra are checked, not the
        // screen.
        Intent opened = tap("{\"link_type\":5,\"orderNo\":\"20240415100000003\"}");
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("20240415100000003", opened.getStringExtra("orderNo"));
    }

    @Test
    public void pushWithoutAKnownLinkOpensNothing() throws Exception {
        agree();
        // Three contents that open nothing: no link_type, link_type 2 with coupon id 0, and
        // link_type 65.
        assertNull(tap("{\"userCouponId\":1}"));
        assertNull(tap("{\"link_type\":2,\"userCouponId\":0}"));
        assertNull(tap("{\"link_type\":65}"));
    }

    @Test
    public void clearedPushOpensNothing() throws Exception {
        agree();
        // The content would open an order when tapped; the delete action type alone must make the
        // app ignore it.
        assertNull(feedback("{\"link_type\":5,\"orderNo\":\"20240415100000003\"}", NotificationAction.delete.getType()));
    }

    /** Delivers a tapped notification with that custom content, as the push service does; the screen it opened, or null. */
    private static Intent tap(String customContent) {
        return feedback(customContent, NotificationAction.clicked.getType());
    }

    /** Delivers a notification's feedback (tapped or cleared) with that custom content; the screen it opened, or null. */
    private static Intent feedback(String customContent, int actionType) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        Intent push = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
        push.setPackage(app.getPackageName());
        // EXTRA_TYPE stays TYPE_CLICKED for both uses; only EXTRA_ACTION_TYPE tells a tap from a
        // clear.
        push.putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_CLICKED);
        push.putExtra(XGPushBaseReceiver.EXTRA_TITLE, "通知");
        push.putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "您有新消息");
        push.putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent);
        push.putExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, actionType);
        // setPackage above limits this broadcast to receivers in the app itself.
        app.sendBroadcast(push);
        // idle runs the broadcast's delivery, and any start it causes, on the main looper before
        // the result is read.
        idle();
        // Returns null when nothing was started, which is what the negative tests assert.
        return shadowOf(app).getNextStartedActivity();
    }


    private static void logInByPassword(String phone, String password) {
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The tap on rl_mima switches the screen to password log-in, after which et_code holds the
        // password.
        click(root(login), R.id.rl_mima);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_code, password);
        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        click(root(login), R.id.tv_login);
        // Only a successful log-in finishes the screen.
        waitFor("the log-in", login::isFinishing);
    }

}
