/*
 * Claims coupons on a store page for a freshly logged-in user and checks the claim in the user's
 * coupon list and in its detail. It also checks that a second claim by the same user is refused.
 * claimInStore opens the store and its coupon list, taps the first coupon and returns the list, so
 * callers can wait on its labels.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;
import com.cydavan.mall.activity.CouponActivity;
import com.cydavan.mall.activity.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J20: a coupon claimed in a store shows among the user's unused coupons, and opens its detail. */
public class J20CouponTest extends MallUserTest {

    @Test
    public void claimedCouponShowsInMineAndItsDetail() throws Exception {
        agree();
        logIn(freshPhone());
        // The claimed coupon is then expected in the user's list under the title 满2000减300.
        RecyclerView offered = claimInStore(4);
        waitFor("the claim", () -> shows(offered, "已领取"));

        Activity mine = start(CouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class));
        waitFor("my coupons", () -> shows(root(mine), "满2000减300"));
        row(findText(root(mine), "满2000减300")).performClick();
        idle();
        Activity detail = follow(mine);
        waitFor("the coupon's detail", () -> shows(root(detail), "券编号：C"));
        assertTrue(shows(root(detail), "满2000减300"));
        // The detail of an unused coupon keeps its tv_use button visible.
        assertTrue(detail.findViewById(R.id.tv_use).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aCouponIsClaimedOncePerUser() throws Exception {
        agree();
        logIn(freshPhone());
        RecyclerView first = claimInStore(4);
        waitFor("the claim", () -> shows(first, "已领取"));
        // The second claimInStore opens a new store page, so its list is read fresh, and the first
        // coupon there must still show the claim label rather than the claimed one.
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
        // Waits until the list has laid out rows; getChildAt(0) is then the first row on screen.
        waitFor("the store's coupons", () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.tv_coupon_action).performClick();
        return list;
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        // Climbs to the RecyclerView's direct child, which is the whole row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
