package com.cydavan.mall.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.CouponActivity;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.activity.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J20: a coupon claimed in a store shows among the user's unused coupons, and opens its detail. */
public class J20CouponTest extends AppTest {

    @Test
    public void claimedCouponShowsInMineAndItsDetail() throws Exception {
        logIn(freshPhone());
        RecyclerView offered = claimInStore(4);
        waitFor("the claim", () -> shows(offered, "已领取"));

        Activity mine = start(CouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class));
        waitFor("my coupons", () -> shows(root(mine), "满2000减300"));
        row(findText(root(mine), "满2000减300")).performClick();
        idle();
        Activity detail = follow(mine);
        waitFor("the coupon's detail", () -> shows(root(detail), "券编号：C"));
        assertTrue(shows(root(detail), "满2000减300"));
        assertTrue(detail.findViewById(R.id.tv_use).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aCouponIsClaimedOncePerUser() throws Exception {
        logIn(freshPhone());
        RecyclerView first = claimInStore(4);
        waitFor("the claim", () -> shows(first, "已领取"));
        RecyclerView again = claimInStore(4);
        waitFor("the refusal", () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(again, "领取") && !shows(again, "已领取"));
    }

    /** Opens the store as its callers do, opens its coupons and taps the first one's claim button. */
    private static RecyclerView claimInStore(int storeId) {
        Intent storeIntent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class);
        storeIntent.putExtra("storeId", storeId);
        Activity store = start(StoreDetailActivity.class, storeIntent);
        waitFor("the store", () -> store.findViewById(R.id.tv_name) != null
                && ((TextView) store.findViewById(R.id.tv_name)).length() > 0);
        click(root(store), R.id.rl_linquan);
        RecyclerView list = store.findViewById(R.id.rv_linquan);
        waitFor("the store's coupons", () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.tv_coupon_action).performClick();
        return list;
    }

    private static String freshPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** Agrees to the terms at the start, then logs in by SMS code through LoginActivity (a new phone gets an account). */
    private static void logIn(String phone) throws Exception {
        start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        exact(dialogRoot(), "同意").performClick();
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.et_phone, phone);
        click(root(login), R.id.tv_get_sms_code);
        String[] code = new String[1];
        waitFor("the SMS code", () -> (code[0] = smsCode(phone)) != null);
        type(login, R.id.et_code, code[0]);
        ((android.widget.CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        click(root(login), R.id.tv_login);
        waitFor("the log-in", login::isFinishing);
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }


    private static String smsCode(String phone) {
        try (InputStream in = new URL("https://pub.api.shop.example/_test/smscode?phone=" + phone).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("code");
        } catch (Exception e) {
            return null;
        }
    }
}
