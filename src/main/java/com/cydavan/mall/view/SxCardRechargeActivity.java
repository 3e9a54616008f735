/*
 * Shows the user's card balances and record list and lets the user move V card balance onto the
 * card. Each server call goes through the presenter, which reports back on the ISxCardRechargeView
 * callbacks. loadData creates the presenter and either claims the voucher, whose success callback
 * then refreshes everything, or loads the user info and the first record page directly. pageNo is
 * shared by the load-more listener and refresh. The cached Userinfo in SPreferencesUtil feeds both
 * the shown balances and the recharge dialog's upper limit.
 */
package com.cydavan.mall.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydavan.mall.R;
import com.cydavan.mall.adapter.SxCardRechargeRecordAdapter;
import com.cydavan.mall.bean.OrderData;
import com.cydavan.mall.bean.Userinfo;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.presenter.ISxCardRechargePresenter;
import com.cydavan.mall.presenter.impl.SxCardRechargePresenterImpl;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.StringUtils;
import com.cydavan.mall.view.iview.ISxCardRechargeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 书香卡: the card balance, the V card balance that can be moved onto it, and the card's records
 * page by page. Opened with a voucher id (a shared card link), it first claims that card.
 * Amounts are in fen and shown in yuan.
 */
public class SxCardRechargeActivity extends BaseActivity implements ISxCardRechargeView {

    /**
     * Extra key written by goIntent and read back in getIntentData.
     */
    private static final String EXTRA_VOUCHER_ID = "extra_voucher_id";

    @BindView(R.id.balance)
    TextView mBalanceTv;
    @BindView(R.id.v_card_balance)
    TextView mVCardBalanceTv;
    @BindView(R.id.record_recycler_view)
    RecyclerView mRecordRv;

    private SxCardRechargeRecordAdapter mRecordAdapter;
    private ISxCardRechargePresenter mPresenter;
    private ApplicationDialog mRechargeDialog;
    private String voucherId;
    /**
     * Zero-based page of the records; a load-more asks for the next one.
     */
    private int pageNo = 0;
    /**
     * Sent as the page size and also used as the threshold below which a returned page counts as
     * the last one.
     */
    private final int pageSize = 15;

    /**
     * Passing a null or empty voucherId opens the plain balance screen without claiming a card.
     */
    public static void goIntent(Context context, String voucherId) {
        Intent intent = new Intent(context, SxCardRechargeActivity.class);
        intent.putExtra(EXTRA_VOUCHER_ID, voucherId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sx_card_recharge);
    }

    @Override
    protected boolean getIntentData() {
        voucherId = getIntent().getStringExtra(EXTRA_VOUCHER_ID);
        // Returns true whether or not the extra is present. A missing voucher only changes which
        // branch loadData takes.
        return true;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        mRecordRv.setLayoutManager(new LinearLayoutManager(this));
        mRecordAdapter = new SxCardRechargeRecordAdapter();
        // pageNo is incremented before the request, and the next page's rows are appended to the
        // list in onGetSxCardRechargeRecordSuccess.
        mRecordAdapter.setOnLoadMoreListener(() -> {
            pageNo++;
            selectSxCardRechargeRecord();
        }, mRecordRv);
        mRecordRv.setAdapter(mRecordAdapter);
        // Shows the cached user info at once, before the network result arrives. With no cache,
        // showBalance leaves the views unchanged.
        showBalance(SPreferencesUtil.getInstance().getUserinfo());
    }

    @Override
    protected void loadData() {
        // Every request helper below uses mPresenter, so none of them may run before this line.
        mPresenter = new SxCardRechargePresenterImpl(this);
        if (!TextUtils.isEmpty(voucherId)) {
            // The balance and records are loaded once the claim has finished.
            receiveSxCard();
        } else {
            // The two requests are independent, and each result arrives in its own callback.
            selectUserinfo();
            selectSxCardRechargeRecord();
        }
    }

    @OnClick({R.id.back, R.id.recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.recharge:
                buildRechargeDialog();
                break;
        }
    }

    @Override
    public void onGetUserinfoSuccess(Userinfo userinfo) {
        if (userinfo == null) {
            return;
        }
        // Updates the cache so the recharge dialog's limit and later screens see the new balances.
        // The "refresh_userinfo" event tells other subscribers to reload.
        SPreferencesUtil.getInstance().setUserinfo(userinfo);
        EventBus.getDefault().post("refresh_userinfo");
        showBalance(userinfo);
    }

    @Override
    public void onGetSxCardRechargeRecordSuccess(List<OrderData> orderDataList) {
        // A null list counts as zero rows, which ends paging below.
        int size = 0;
        if (orderDataList != null) {
            size = orderDataList.size();
            mRecordAdapter.addData(orderDataList);
        }
        mRecordAdapter.notifyDataSetChanged();
        // A page shorter than pageSize is the last one.
        if (size < pageSize) {
            // Marks that no more pages exist, so load-more stops asking. Example: 15 rows per
            // page, a reply of 7 rows means this was the last page.
            mRecordAdapter.loadMoreEnd(false);
        } else {
            mRecordAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onSxCardRechargeSuccess() {
        showToast("充值成功");
        // The dialog may never have been built or may already have been closed by the user.
        if (mRechargeDialog != null && mRechargeDialog.isShowing()) {
            mRechargeDialog.dismiss();
        }
        // Both balances and the records changed, so all of them are reloaded from page 0.
        refresh();
    }

    @Override
    public void onSxCardReceiveSuccess() {
        // The claim request leaves its loading dialog open; it ends here, whatever the outcome.
        dismiss();
        // Leaves voucherId null, the state in which loadData takes the plain loading branch
        // instead of claiming again.
        voucherId = null;
        refresh();
    }

    private void showBalance(Userinfo userinfo) {
        if (userinfo == null) {
            return;
        }
        // Balances are stored in fen. For example, 12345 becomes 123.45f before moneyFormat
        // renders it.
        mBalanceTv.setText(StringUtils.moneyFormat(userinfo.getBalance() / 100f));
        mVCardBalanceTv.setText("V卡余额  ￥" + StringUtils.moneyFormat(userinfo.getBalanceVcard() / 100f));
    }

    /**
     * Reloads the balance and the records from the first page.
     */
    private void refresh() {
        // pageNo is reset and the old rows cleared before page 0 is requested, otherwise the new
        // first page would be appended after stale rows.
        pageNo = 0;
        mRecordAdapter.getData().clear();
        mRecordAdapter.notifyDataSetChanged();
        selectUserinfo();
        selectSxCardRechargeRecord();
    }

    private void selectUserinfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectUserinfo(params);
    }

    private void selectSxCardRechargeRecord() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectSxCardRechargeRecord(params);
    }

    private void receiveSxCard() {
        Map<String, String> params = new HashMap<>();
        params.put("voucherId", voucherId);
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.receiveSxCard(params);
    }

    /**
     * @param money 充值金额，单位分
     */
    private void sxCardRecharge(int money) {
        // Uses an Object map so userId and money go to the presenter as numbers, unlike the other
        // helpers, which send strings.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPreferencesUtil.getInstance().getUserId());
        params.put("money", money);
        mPresenter.sxCardRecharge(params);
    }

    /**
     * V卡余额充值到书香卡: the amount is entered in yuan and may not exceed the V card balance.
     */
    private void buildRechargeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_sx_card_recharge, null);
        TextView vCardBalanceTv = view.findViewById(R.id.v_card_balance);
        EditText amountEt = view.findViewById(R.id.recharge_amount);
        Userinfo userinfo = SPreferencesUtil.getInstance().getUserinfo();
        // With no cached user info the limit is 0, so any positive amount is rejected as
        // insufficient.
        int vCardBalance = userinfo == null ? 0 : userinfo.getBalanceVcard();
        vCardBalanceTv.setText("可用V卡余额  ￥" + StringUtils.moneyFormat(vCardBalance / 100f));
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            int money;
            try {
                // Converts yuan text to fen with rounding. For example, "12.5" becomes 1250,
                // "0.004" becomes 0 and is rejected below, and empty or non-numeric text throws
                // and shows the prompt.
                money = Math.round(Float.parseFloat(amountEt.getText().toString().trim()) * 100);
            } catch (NumberFormatException e) {
                showToast("请输入充值金额");
                return;
            }
            if (money <= 0) {
                showToast("请输入充值金额");
                return;
            }
            // Both sides are in fen. The limit is the V card balance read when the dialog was
            // built, not a fresh server value.
            if (money > vCardBalance) {
                showToast("V卡余额不足");
                return;
            }
            // The dialog stays open until onSxCardRechargeSuccess dismisses it.
            sxCardRecharge(money);
        });
        view.findViewById(R.id.close).setOnClickListener(v -> mRechargeDialog.dismiss());
        // Each tap on recharge builds a new dialog, and mRechargeDialog points to the latest one.
        // The width is the screen width minus 40dp.
        mRechargeDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(view)
                .setWidthAndHeight(DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dp2px(40), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
    }
}
