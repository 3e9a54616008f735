/*
 * Shows the user's coupons in a list filtered by one of three tabs, and can first claim a coupon
 * whose id arrived in the launch intent. The type field holds the selected tab (0 for can_use, 1
 * for after_use, 2 for overdue). changeUI colors the tab labels from it, and selectBookCoupon
 * sends it with the user id to the presenter, whose success callback refills the list. Each
 * onResume either claims the pending coupon or reloads the list. A successful claim clears the
 * pending id and reloads, so the claim is not repeated on later resumes.
 */
package com.cydavan.mall.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.adapter.BookCouponAdapter;
import com.cydavan.mall.bean.UserCoupon;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.IBookCouponPresenter;
import com.cydavan.mall.presenter.impl.BookCouponPresenterIml;
import com.cydavan.mall.view.iview.IBookCouponView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @className BookCouponActivity
 * @packageName com.cydavan.mall.view
 */
public class BookCouponActivity extends BaseActivity implements IBookCouponView {

    private static final String EXTRA_WAIT_RECEIVE_COUPON_ID = "extra_wait_receive_coupon_id";

    private IBookCouponPresenter mPresenter;

    private BookCouponAdapter mBookCouponAdapter;

    @BindView(R.id.coupon_recycler_view)
    RecyclerView mCouponRv;

    private List<UserCoupon> mCouponList;

    @BindView(R.id.can_use)
    TextView mCanUseTv;

    @BindView(R.id.after_use)
    TextView mAfterUseTv;

    @BindView(R.id.overdue)
    TextView mOverdueTv;

    private int type = 0;

    private String waitReceiveCouponId;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_book_coupon);
    }

    @Override
    protected boolean getIntentData() {
        // When no user is logged in this opens LoginActivity and posts the "refresh_crl" event,
        // yet still returns true, so setup continues; the request helpers below then skip their
        // calls while the user id stays non-positive.
        if (SPreferencesUtil.getInstance().getUserId() <= 0) {
            startActivity(LoginActivity.class);
            EventBus.getDefault().post("refresh_crl");
        }
        waitReceiveCouponId = getIntent().getStringExtra(EXTRA_WAIT_RECEIVE_COUPON_ID);
        return true;
    }

    @Override
    protected void initView() {
        mCouponRv.setLayoutManager(new LinearLayoutManager(this));
        mCouponList = new ArrayList<>();
        mBookCouponAdapter = new BookCouponAdapter(mCouponList);
        mCouponRv.setAdapter(mBookCouponAdapter);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void loadData() {
        // onResume runs after onCreate, so the presenter created here exists before the first
        // request is made.
        mPresenter = new BookCouponPresenterIml(this);
        changeUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(waitReceiveCouponId)) {
            receiveCoupon();
        } else {
            selectBookCoupon();
        }
    }

    @OnClick({R.id.can_use, R.id.after_use, R.id.overdue, R.id.back})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.can_use:
                // Tapping the tab that is already shown returns early, so no duplicate request is
                // sent.
                if (type == 0) {
                    return;
                }
                type = 0;
                changeUI();
                selectBookCoupon();
                break;
            case R.id.after_use:
                if (type == 1) {
                    return;
                }
                type = 1;
                changeUI();
                selectBookCoupon();
                break;
            case R.id.overdue:
                if (type == 2) {
                    return;
                }
                type = 2;
                changeUI();
                selectBookCoupon();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetBookCouponSuccess(List<UserCoupon> response) {
        // The same list instance handed to the adapter in initView is refilled in place, and a
        // null response leaves it empty.
        mCouponList.clear();
        if (response != null) {
            mCouponList.addAll(response);
        }
        mBookCouponAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReceiveCouponSuccess() {
        // Clearing the id sends every later onResume down the plain listing path.
        waitReceiveCouponId = null;
        selectBookCoupon();
    }


    private void selectBookCoupon() {
        if (SPreferencesUtil.getInstance().getUserId() <= 0) {
            return;
        }
        // Every value is sent as a string; for example, type 1 and user id 42 give {type=1,
        // userId=42}.
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectBookCoupon(params);
    }

    private void receiveCoupon() {
        if (SPreferencesUtil.getInstance().getUserId() <= 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The pending id must be numeric text: "15" becomes voucherId 15, while a non-numeric id
        // throws NumberFormatException.
        params.put("voucherId", Integer.parseInt(waitReceiveCouponId));
        params.put("userId", SPreferencesUtil.getInstance().getUserId());
        mPresenter.receiveCoupon(params);
    }

    public void changeUI() {
        switch (type) {
            case 0:
                // The selected tab gets color_333 and the other two get color_999; any other type
                // value leaves the colors unchanged.
                mCanUseTv.setTextColor(getResources().getColor(R.color.color_333));
                mAfterUseTv.setTextColor(getResources().getColor(R.color.color_999));
                mOverdueTv.setTextColor(getResources().getColor(R.color.color_999));
                break;
            case 1:
                mCanUseTv.setTextColor(getResources().getColor(R.color.color_999));
                mAfterUseTv.setTextColor(getResources().getColor(R.color.color_333));
                mOverdueTv.setTextColor(getResources().getColor(R.color.color_999));
                break;
            case 2:
                mCanUseTv.setTextColor(getResources().getColor(R.color.color_999));
                mAfterUseTv.setTextColor(getResources().getColor(R.color.color_999));
                mOverdueTv.setTextColor(getResources().getColor(R.color.color_333));
                break;
            default:
                break;
        }
    }


    /**
     * A null or empty waitReceiveCouponId makes onResume skip the claim and just load the list.
     */
    public static void goIntent(Context context, String waitReceiveCouponId) {
        Intent intent = new Intent(context, BookCouponActivity.class);
        intent.putExtra(EXTRA_WAIT_RECEIVE_COUPON_ID, waitReceiveCouponId);
        context.startActivity(intent);
    }
}
