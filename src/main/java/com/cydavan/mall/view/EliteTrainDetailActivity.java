/*
 * Shows one training plan: a banner, an age picker, a strip of months, a grid of the books for the
 * chosen age and month, and a purchase flow for the whole series. getIntentData reads the plan,
 * initView selects the first age type and wires the lists, and loadData creates the presenter,
 * registers with EventBus and requests the first series. The presenter answers through the onGet…
 * callbacks, which fill shared state (mSeries, mEliteTrainBookList, checkedCoupon). Buying runs as
 * a chain: login and series checks, a parent-verification question, then either a zero-price order
 * or a coupon fetch. The coupon fetch opens a payment dialog whose choice reaches Alipay, WeChat
 * or a card order, and each success refetches the series.
 */
package com.cydavan.mall.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.adapter.BookCouponSpinnerAdapter;
import com.cydavan.mall.adapter.EliteMonthAdapter;
import com.cydavan.mall.adapter.EliteTrainBookAdapter;
import com.cydavan.mall.bean.AgeType;
import com.cydavan.mall.bean.AliPayResult;
import com.cydavan.mall.bean.Book;
import com.cydavan.mall.bean.BookBanner;
import com.cydavan.mall.bean.EliteTrainPlan;
import com.cydavan.mall.bean.Series;
import com.cydavan.mall.bean.ShareParams;
import com.cydavan.mall.bean.SystemSettings;
import com.cydavan.mall.bean.UserCoupon;
import com.cydavan.mall.bean.VerifyQuestion;
import com.cydavan.mall.bean.WechatPayInfo;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.dialog.VerifyDialog;
import com.cydavan.mall.eventbus.WechatPayResult;
import com.cydavan.mall.presenter.IEliteTrainDetailPresenter;
import com.cydavan.mall.presenter.impl.EliteTrainDetailPresenterImpl;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.ShareUtils;
import com.cydavan.mall.utils.StringUtils;
import com.cydavan.mall.utils.WechatUtils;
import com.cydavan.mall.view.iview.IEliteTrainDetailView;
import com.cydavan.mall.widget.bookthumb.PictureBookThumb;
import com.cydavan.mall.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  菁英训练详情
 */

public class EliteTrainDetailActivity extends BaseActivity implements IEliteTrainDetailView {

    /**
     * Intent key for the serialized plan; goIntent writes it and getIntentData reads it back.
     */
    private static final String EXTRA_PLAN = "extra_plan";
    /**
     * Only a result that carries this request code makes onActivityResult refetch the books.
     */
    private static final int REQUEST_CODE_ELITE_TRAINING_DESC = 11;
    @BindView(R.id.elite_train_banner_image)
    ImageView mBannerIv;
    @BindView(R.id.age_type)
    TextView mAgeTypeTv;
    @BindView(R.id.month_recycler_view)
    RecyclerView mMonthRv;
    @BindView(R.id.elite_training_book_recycler_view)
    RecyclerView mEliteTrainingBookRv;
    @BindView(R.id.series_thumb_back)
    ImageView mSeriesThumbBackIv;
    @BindView(R.id.buy_series)
    View mBuySeriesV;
    @BindView(R.id.buy_series_text)
    TextView mBuySeriesTv;
    /**
     * Plan passed in by goIntent; after getIntentData returns true it is non-null and has at least
     * one age type.
     */
    private EliteTrainPlan mPlan;
    private List<AgeType> mAgeTypeList;
    /**
     * Currently selected age type; it starts as the first entry, is replaced by the age dialog,
     * and supplies both the label text and the ageType request parameter.
     */
    private AgeType ageType;
    /**
     * Months of the current age type; the same list instance backs mMonthAdapter, so it is cleared
     * and refilled in place rather than reassigned, and the adapter's checked index points into
     * it.
     */
    private List<Integer> mMonthList;
    private EliteMonthAdapter mMonthAdapter;
    private EliteTrainBookAdapter mBookAdapter;
    /**
     * Backing list of the book grid; each series response clears and refills it.
     */
    private List<Book> mEliteTrainBookList;
    /**
     * Latest series from the presenter; it is null until the first response or when the response
     * carries no series, and its isBuy flag drives the grid clicks and the buy button.
     */
    private Series mSeries;
    private ApplicationDialog mChooseAgeTypeDialog;
    private ApplicationDialog mPaySeriesDialog;
    /**
     * Coupon picked in the payment dialog; it is reset to null whenever that dialog is built, and
     * each order method sends it as voucherId only when it is set.
     */
    private UserCoupon checkedCoupon;
    private IEliteTrainDetailPresenter mPresenter;

    @Override
    protected void setContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_elite_train_detail);
    }

    /**
     * Returns false after finishing the activity, so that setup stops; an empty age type list is
     * rejected because initView reads index 0.
     */
    @Override
    protected boolean getIntentData() {
        mPlan = (EliteTrainPlan) getIntent().getSerializableExtra(EXTRA_PLAN);
        if (mPlan == null || mPlan.getAgeTypes() == null || mPlan.getAgeTypes().size() == 0) {
            showToast("数据异常");
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        // Banner width is the screen width minus 15dp of margin on each side, and the height keeps
        // a 23:9 shape; for example, a width of 920px gives 920 * 9 / 23 = 360px.
        int bannerWidth = DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dp2px(15 * 2);
        ViewGroup.LayoutParams layoutParams = mBannerIv.getLayoutParams();
        // The cast requires the banner's parent to be a CollapsingToolbarLayout; under any other
        // parent it throws ClassCastException.
        CollapsingToolbarLayout.LayoutParams mLayoutParams = (CollapsingToolbarLayout.LayoutParams) layoutParams;
        mLayoutParams.width = bannerWidth;
        mLayoutParams.height = bannerWidth * 9 / 23;
        Glide.with(this).load("https://res.mall.example/pbook/" + mPlan.getImageUrl()).into(mBannerIv);

        mAgeTypeList = new ArrayList<>();
        if (mPlan.getAgeTypes() != null) {
            mAgeTypeList.addAll(mPlan.getAgeTypes());
        }
        // Index 0 exists because getIntentData rejected plans whose age type list was empty.
        ageType = mAgeTypeList.get(0);
        mAgeTypeTv.setText(ageType.getAgeType() + "岁");
        mMonthRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mMonthList = new ArrayList<>();
        if (ageType.getMonth() != null) {
            mMonthList.addAll(ageType.getMonth());
        }
        mMonthAdapter = new EliteMonthAdapter(mMonthList);
        // A tap on the month that is already checked returns early, so the same request is not
        // sent twice; otherwise the checked index is set first, because selectEliteTrainBook reads
        // it.
        mMonthAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mMonthAdapter.getCheckedIndex() == position) {
                return;
            }
            mMonthAdapter.setCheckedIndex(position);
            selectEliteTrainBook();
        });
        mMonthRv.setAdapter(mMonthAdapter);
        mEliteTrainingBookRv.setLayoutManager(new GridLayoutManager(this, 3));
        mEliteTrainBookList = new ArrayList<>();
        // Cell width is the screen width minus 18dp, split into three columns; for example, 1080px
        // minus 54px gives 342px per cell.
        mBookAdapter = new EliteTrainBookAdapter(mEliteTrainBookList, (DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dp2px(18)) / 3);
        mEliteTrainingBookRv.setAdapter(mBookAdapter);
        mBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Once the series is bought, any book opens and the series is passed along; if it is
            // not bought, only the first book can open, under the trial rules below.
            if (mSeries.isBuy() == 1) {
                startActivity(ReadBookPrepareActivity.class, ReadBookPrepareActivity.setBundle(mEliteTrainBookList.get(position).getId(), false, mSeries));
            } else {
                if (position == 0) {
                    // With two books or fewer the first book opens with the flag true; with more
                    // books it opens only while the series' trial count is at most the stored
                    // system setting 6.
                    if (mSeries.getBookList().size() <= 2) {
                        startActivity(ReadBookPrepareActivity.class, ReadBookPrepareActivity.setBundle(mEliteTrainBookList.get(position).getId(), true, null));
                    } else {
                        if (mSeries.getTryRead() <= SPreferencesUtil.getInstance().getSystemSetting(6).getValue()) {
                            startActivity(ReadBookPrepareActivity.class, ReadBookPrepareActivity.setBundle(mEliteTrainBookList.get(position).getId(), false, null));
                        } else {
                            showToast("试读以达上限");
                        }
                    }
                } else {
                    showToast("请订购后阅读");
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The presenter has to exist before selectEliteTrainBook runs, because that method calls
        // it, so the first fetch waits until this point.
        mPresenter = new EliteTrainDetailPresenterImpl(this);
        // The subscriber is sticky, so a WechatPayResult that was already posted as sticky is
        // delivered as soon as this registration happens; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // 获取系列书
        selectEliteTrainBook();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return that carries this request code refetches the
        // series.
        if (requestCode == REQUEST_CODE_ELITE_TRAINING_DESC) {
            selectEliteTrainBook();
        }
    }

    @OnClick({R.id.back, R.id.menu, R.id.age_type, R.id.buy_series, R.id.elite_train_banner_image, R.id.trial_reading})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.menu:
                // The share link carries the plan id; the Sina text joins the name, the keywords,
                // a tag and the same link into one string.
                String shareUrl = "https://books.mall.example/#/introduction?isPhone=0&planId=" + mPlan.getId();

                ShareParams shareParams = new ShareParams();
                shareParams.setTitle(mPlan.getName());
                shareParams.setText(mPlan.getKeywords());
                shareParams.setSinaText(mPlan.getName() + "，" + mPlan.getKeywords() + "（分享自#示例书城#）" + shareUrl);
                shareParams.setImageUrl("https://res.mall.example/pbook/" + mPlan.getImageUrl());
                shareParams.setUrl(shareUrl);
                ShareUtils.buildShareDialog(this, shareParams);
                break;
            case R.id.age_type:
                buildChooseAgeTypeDialog();
                break;
            case R.id.elite_train_banner_image:
                EliteDescActivity.goIntent(this, mPlan);
                break;
            case R.id.buy_series: // 购买全套
                // Checks run in order: a user id of 0 or below sends the user to login, then a
                // loaded series is required, then an already bought series stops here, and only
                // then is a verification question requested.
                if (SPreferencesUtil.getInstance().getUserId() <= 0) {
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                if (mSeries == null) {
                    return;
                }
                if (mSeries.isBuy() == 1) {
                    showToast("您已经购买过该系列哦");
                    return;
                }
                // 弹出验证问题
                selectVerify();
                break;
            case R.id.trial_reading:
                // Uses the same first-book trial rules as the grid and does nothing while the
                // series has no books.
                if (mSeries != null && mSeries.getBookList() != null && mSeries.getBookList().size() > 0) {
                    if (mSeries.getBookList().size() <= 2) {
                        startActivity(ReadBookPrepareActivity.class, ReadBookPrepareActivity.setBundle(mEliteTrainBookList.get(0).getId(), true, null));
                    } else {
                        if (mSeries.getTryRead() <= SPreferencesUtil.getInstance().getSystemSetting(6).getValue()) {
                            startActivity(ReadBookPrepareActivity.class, ReadBookPrepareActivity.setBundle(mEliteTrainBookList.get(0).getId(), false, null));
                        } else {
                            showToast("试读以达上限");
                        }
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(WechatPayResult wechatPayResult) {
        if (wechatPayResult != null && wechatPayResult.isSuccess()) {
            showToast("支付成功");
            EventBus.getDefault().post("refresh_elite");
            selectEliteTrainBook();
        } else {
            showToast("支付失败");
        }
    }

    @Override
    public void onGetEliteTrainSeriesSuccess(Series data) {
        // The list is cleared before the null check, so a null series leaves the grid empty and
        // the blurred backdrop blank.
        mEliteTrainBookList.clear();
        mSeries = data;
        if (data != null) {
            // Series cover is blurred with radius 25 and sampling 3 behind the thumbnails.
            Glide.with(this).load("https://res.mall.example/pbook/" + data.getImageUrl()).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(mSeriesThumbBackIv);
            if (data.getBookList() != null)
                mEliteTrainBookList.addAll(data.getBookList());
            // A bought series shows the opened style; otherwise the label depends on whether the
            // plan price is zero.
            if (mSeries.isBuy() == 1) {
                mBuySeriesV.setBackgroundResource(R.drawable.elite_training_immediate_have_opened_back);
                mBuySeriesTv.setText("已订购");
            } else {
                mBuySeriesV.setBackgroundResource(R.drawable.elite_training_immediate_opening_back);
                // 切换立即购买文字
                if (mPlan.getPrice() == 0) {
                    mBuySeriesTv.setText("限时免费订购");
                } else {
                    mBuySeriesTv.setText("订购");
                }
            }
        } else {
            mSeriesThumbBackIv.setImageBitmap(null);
        }
        // A single notify after every list change refreshes the grid.
        mBookAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetBookCouponSuccess(List<UserCoupon> data) {
        buildPaySeriesDialog(data);
    }

    @Override
    public void onGetAlipayInfoSuccess(String data) {
        alipay(data);
    }

    @Override
    public void onGetWechatPayInfoSuccess(WechatPayInfo data) {
        wechatPay(data);
    }

    @Override
    public void onPayOrderWithZeroMoney() {
        if (mPaySeriesDialog != null && mPaySeriesDialog.isShowing()) {
            mPaySeriesDialog.dismiss();
        }
        EventBus.getDefault().post("refresh_elite");
        EventBus.getDefault().post("refresh_crl");
        showToast("订单成功支付");
        selectEliteTrainBook();
    }

    @Override
    public void onGetVerifyQuestionSuccess(VerifyQuestion data) {
        // A null question ends the purchase flow without a dialog.
        if (data == null) {
            return;
        }
        // A correct answer goes either to the zero-price order or to the coupon fetch; asking for
        // another question calls selectVerify, whose answer comes back into this method and opens
        // a new dialog.
        VerifyDialog.buildOperateVerifyDialog(this, "家长验证", data, new VerifyDialog.OnVerifyListener() {
            @Override
            public void onVerifySuccess() {
                showToast("验证成功");
                // 价格为0时走0元下单接口
                if (mPlan.getPrice() <= 0) {
                    insertAlipayInfo();
                } else {
                    selectBookCoupon();
                }
            }

            @Override
            public void onVerifyFail() {
                showToast("答案错误");
            }

            @Override
            public void onChangeQuestion() {
                selectVerify();
            }

            @Override
            public void onCloseClick() {

            }
        });
    }

    @Override
    public void onGetBookBannerSuccess(List<BookBanner> data, SystemSettings systemSettings) {
        BookBanner bookBanner = null;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId() == systemSettings.getValue()) {
                    bookBanner = data.get(i);
                    break;
                }
            }
        }
        if (bookBanner != null) {
            WebViewActivity.goIntent(this, bookBanner.getUnitName(), bookBanner.getLinkUrl(), bookBanner.getImageUrl());
        } else {
            showToast("未发现目标");
        }
    }

    /**
     * 拉取验证问题
     */
    private void selectVerify() {
        mPresenter.selectVerify();
    }

    /**
     * 拉取菁英训练系列书籍
     */
    private void selectEliteTrainBook() {
        // With no months, mMonthList.get(checkedIndex) would fail, so nothing is requested.
        if (mMonthList.isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();                          // 条件
        params.put("ageType", ageType.getAgeType());
        // The month value is read through the adapter's checked index; for example, index 1 in
        // months [1, 2, 3] sends month "2".
        params.put("month", String.valueOf(mMonthList.get(mMonthAdapter.getCheckedIndex())));
        params.put("planId", String.valueOf(mPlan.getId()));
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectEliteTrainBook(params);
    }

    /**
     * 获取绘本书券
     */
    private void selectBookCoupon() {
        // The result arrives in onGetBookCouponSuccess, which builds the payment dialog.
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectBookCoupon(params);
    }

    /**
     * Creates an Alipay order: tableId is the plan id, orderType is fixed at "2", userId comes
     * from preferences, and voucherId is added only when a coupon is chosen; the order string
     * returns through onGetAlipayInfoSuccess.
     */
    private void insertAlipayInfo() {
        Map<String, String> params = new HashMap<>();                       // 条件
        params.put("tableId", String.valueOf(mPlan.getId()));
        params.put("orderType", "2");
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        if (checkedCoupon != null) {
            params.put("voucherId", String.valueOf(checkedCoupon.getId()));
        }
        mPresenter.insertAlipayInfo(params);
    }

    /**
     * Same parameters as the Alipay order; the payment data returns through
     * onGetWechatPayInfoSuccess.
     */
    private void insertWechatPayInfo() {
        Map<String, String> params = new HashMap<>();                       // 条件
        params.put("tableId", String.valueOf(mPlan.getId()));
        params.put("orderType", "2");
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        if (checkedCoupon != null) {
            params.put("voucherId", String.valueOf(checkedCoupon.getId()));
        }
        mPresenter.insertWechatPayInfo(params);
    }

    /**
     * 书香卡支付
     */
    private void sxCardPay() {
        Map<String, String> params = new HashMap<>();                       // 条件
        params.put("tableId", String.valueOf(mPlan.getId()));
        params.put("orderType", "2");
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        if (checkedCoupon != null) {
            params.put("voucherId", String.valueOf(checkedCoupon.getId()));
        }
        mPresenter.sxCardPay(params);
    }

    /**
     * V卡支付
     */
    private void vCardPay() {
        Map<String, String> params = new HashMap<>();                       // 条件
        params.put("tableId", String.valueOf(mPlan.getId()));
        params.put("orderType", "2");
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        if (checkedCoupon != null) {
            params.put("voucherId", String.valueOf(checkedCoupon.getId()));
        }
        mPresenter.vCardPay(params);
    }

    /**
     * Message code that links the payment thread's message to the handler branch.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 支付宝支付
     *
     * @param orderInfo 订单信息
     */
    private void alipay(final String orderInfo) {

        // payV2 blocks until the SDK finishes, so it runs on a new thread, and the result map is
        // passed back through mHandler so the toast and the refetch run on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(EliteTrainDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == SDK_PAY_FLAG) {

                @SuppressWarnings("unchecked")

                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);

                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    showToast("支付成功");
                    // On success the refresh string is broadcast and the series refetched, as in
                    // the WeChat path.
                    EventBus.getDefault().post("refresh_elite");

                    selectEliteTrainBook();

                } else {
                    showToast("支付失败");
                }
            }
        }
    };

    /**
     * 微信支付
     *
     * @param data 微信支付参数
     */
    private void wechatPay(WechatPayInfo data) {
        // Copies each server-provided field into the SDK request, package into packageValue; the
        // outcome arrives later as a WechatPayResult event, not here.
        PayReq payReq = new PayReq();
        payReq.appId = data.getAppid();
        payReq.partnerId = data.getPartnerid();
        payReq.prepayId = data.getPrepayid();
        payReq.nonceStr = data.getNoncestr();
        payReq.timeStamp = data.getTimestamp();
        payReq.sign = data.getSign();
        payReq.packageValue = data.getMpackage();
        WechatUtils.getWechatApi().sendReq(payReq);
    }

    /**
     * 获取绘本轮播图
     */
    private void selectHomeBanner(SystemSettings systemSettings) {
        // Parameters stay empty; the setting goes along so onGetBookBannerSuccess can pick the
        // matching banner.
        HashMap<String, String> params = new HashMap<>();                          // 条件
        mPresenter.selectBookBanner(params, systemSettings);
    }

    /**
     * 弹出选择年龄Dialog
     */
    private void buildChooseAgeTypeDialog() {
        // Labels use the same "<age>岁" format as mAgeTypeTv, so a text comparison can tell whether
        // the choice changed.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < mAgeTypeList.size(); i++) {
            strings.add(mAgeTypeList.get(i).getAgeType() + "岁");
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_choose_age_type, null);
        WheelPicker mAgeTypePicker = viewById(view, R.id.age_type_picker);
        mAgeTypePicker.setData(strings);
        View mConfirmTv = viewById(view, R.id.confirm);
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchanged choice only dismisses the dialog; the picker position indexes both
                // strings and mAgeTypeList because both were built in the same order.
                if (!TextUtils.equals(mAgeTypeTv.getText().toString(), strings.get(mAgeTypePicker.getCurrentItemPosition()))) {
                    mAgeTypeTv.setText(strings.get(mAgeTypePicker.getCurrentItemPosition()));
                    ageType = mAgeTypeList.get(mAgeTypePicker.getCurrentItemPosition());
                    mMonthList.clear();
                    if (ageType.getMonth() != null) {
                        mMonthList.addAll(ageType.getMonth());
                    }
                    // Selects the first month of the new age type before the fetch, which reads
                    // that index.
                    mMonthAdapter.setCheckedIndex(0);
                    if (!mMonthList.isEmpty()) {
                        selectEliteTrainBook();
                    }
                }
                if (mChooseAgeTypeDialog != null) {
                    mChooseAgeTypeDialog.dismiss();
                }
            }
        });
        // Kept in a field so the confirm listener can dismiss it.
        mChooseAgeTypeDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(view)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .fromBottom(true)
                .show();
    }

    /**
     * 购买系列
     */
    private void buildPaySeriesDialog(List<UserCoupon> couponList) {
        // Cleared so that a coupon from an earlier dialog is not sent with the new order.
        checkedCoupon = null;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_series_pay_picture, null);
        ImageView banner = view.findViewById(R.id.banner_image);
        PictureBookThumb bookThumb = view.findViewById(R.id.image_book_thumb);
        TextView mSeriesName = view.findViewById(R.id.series_name);
        TextView mPrice = view.findViewById(R.id.series_price);
        Spinner mCouponSpinner = view.findViewById(R.id.book_coupon_spinner);
        TextView mTotalPrice = view.findViewById(R.id.total_price);
        View mAlipay = view.findViewById(R.id.alipay);
        View mWechatPay = view.findViewById(R.id.wechat_pay);
        View mVCardPay = view.findViewById(R.id.vCardPay);
        TextView mVCardBalance = view.findViewById(R.id.v_card_balance);
        View mSxCardPay = view.findViewById(R.id.sxCardPay);
        TextView mSxCardBalance = view.findViewById(R.id.sx_card_balance);
        View mFreePay = view.findViewById(R.id.freePay);

        // Optional promotional banner from system setting 23, shown only with a non-empty URL; its
        // width is the screen width minus 40dp and its height is derived from that width by a
        // fixed ratio.
        SystemSettings systemSetting = SPreferencesUtil.getInstance().getSystemSetting(23);
        if (systemSetting != null && !TextUtils.isEmpty(systemSetting.getUrl())) {
            banner.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
            mParams.width = DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dp2px(40);
            mParams.height = (int) (mParams.width / 2.727272727272727);
            Glide.with(this).load("https://res.mall.example/pbook/" + systemSetting.getUrl()).into(banner);
        } else {
            banner.setVisibility(View.GONE);
        }
        // Thumbnail width is fixed at 80dp and its height follows the image's aspect ratio; for
        // example, 80dp = 240px with a 300x400 image gives 240 * 400 / 300 = 320px.
        Glide.with(this).load("https://res.mall.example/pbook/" + mPlan.getOrderImage()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                bookThumb.getBookThumbIv().setImageDrawable(resource);
                int picWidth = resource.getIntrinsicWidth();
                int picHeight = resource.getIntrinsicHeight();

                ViewGroup.LayoutParams layoutParams = bookThumb.getLayoutParams();
                layoutParams.width = DisplayUtil.dp2px(80);
                layoutParams.height = DisplayUtil.dp2px(80) * picHeight / picWidth;
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        mSeriesName.setText(mPlan.getName());
        // Prices are in cents shown as a float; 1990 is displayed as "￥19.9".
        mPrice.setText("￥" + mPlan.getPrice() / 100f);
        mTotalPrice.setText("￥" + mPlan.getPrice() / 100f);
        // A free plan shows only the free option; otherwise Alipay and WeChat show, and each card
        // option shows only with a positive balance.
        if (mPlan.getPrice() == 0) {
            mAlipay.setVisibility(View.GONE);
            mWechatPay.setVisibility(View.GONE);
            mVCardPay.setVisibility(View.GONE);
            mSxCardPay.setVisibility(View.GONE);
            mFreePay.setVisibility(View.VISIBLE);
        } else {
            mAlipay.setVisibility(View.VISIBLE);
            mWechatPay.setVisibility(View.VISIBLE);
            if (SPreferencesUtil.getInstance().getUserinfo().getBalanceVcard() > 0) {
                mVCardPay.setVisibility(View.VISIBLE);
            } else {
                mVCardPay.setVisibility(View.GONE);
            }
            if (SPreferencesUtil.getInstance().getUserinfo().getBalance() > 0) {
                mSxCardPay.setVisibility(View.VISIBLE);
            } else {
                mSxCardPay.setVisibility(View.GONE);
            }
            mFreePay.setVisibility(View.GONE);
        }
        mVCardBalance.setText("V卡  ￥" + StringUtils.moneyFormat(SPreferencesUtil.getInstance().getUserinfo().getBalanceVcard() / 100f));
        mSxCardBalance.setText("书香卡  ￥" + StringUtils.moneyFormat(SPreferencesUtil.getInstance().getUserinfo().getBalance() / 100f));
        List<UserCoupon> userCouponList = new ArrayList<>();
        if (couponList != null) {
            userCouponList.addAll(couponList);
        }

        // The listener treats spinner position 0 as no coupon and maps position p to
        // userCouponList entry p - 1.
        mCouponSpinner.setAdapter(new BookCouponSpinnerAdapter(this, userCouponList));
        mCouponSpinner.setDropDownVerticalOffset(200);
        AdapterView.OnItemSelectedListener itemSelectedListener;
        mCouponSpinner.setOnItemSelectedListener(itemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                float totalPrice;
                if (position != 0) {
                    checkedCoupon = userCouponList.get(position - 1);
                    // Total is price minus voucher, floored at zero; for example, 2000 - 500 gives
                    // ￥15, while a 3000 voucher gives 0 and leaves only the free option.
                    if (mPlan.getPrice() - checkedCoupon.getBookVoucher().getMoney() < 0) {
                        totalPrice = 0;
                    } else {
                        totalPrice = (mPlan.getPrice() - checkedCoupon.getBookVoucher().getMoney()) / 100f;
                    }
                } else {
                    checkedCoupon = null;
                    totalPrice = mPlan.getPrice() / 100f;
                }
                mTotalPrice.setText("￥" + StringUtils.moneyFormat(totalPrice));
                if (totalPrice == 0) {
                    mAlipay.setVisibility(View.GONE);
                    mWechatPay.setVisibility(View.GONE);
                    mVCardPay.setVisibility(View.GONE);
                    mSxCardPay.setVisibility(View.GONE);
                    mFreePay.setVisibility(View.VISIBLE);
                } else {
                    mAlipay.setVisibility(View.VISIBLE);
                    mWechatPay.setVisibility(View.VISIBLE);
                    if (SPreferencesUtil.getInstance().getUserinfo().getBalanceVcard() > 0) {
                        mVCardPay.setVisibility(View.VISIBLE);
                    } else {
                        mVCardPay.setVisibility(View.GONE);
                    }
                    if (SPreferencesUtil.getInstance().getUserinfo().getBalance() > 0) {
                        mSxCardPay.setVisibility(View.VISIBLE);
                    } else {
                        mSxCardPay.setVisibility(View.GONE);
                    }
                    mFreePay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Alipay and WeChat dismiss the dialog before ordering; the card buttons leave it open.
        mAlipay.setOnClickListener(v -> {
            mPaySeriesDialog.dismiss();
            insertAlipayInfo();
        });
        mWechatPay.setOnClickListener(v -> {
            mPaySeriesDialog.dismiss();
            insertWechatPayInfo();
        });
        mVCardPay.setOnClickListener(v -> vCardPay());
        mSxCardPay.setOnClickListener(v -> sxCardPay());
        // The free option places its order through sxCardPay, with the current coupon.
        mFreePay.setOnClickListener(v -> sxCardPay());
        banner.setOnClickListener(v -> {
            selectHomeBanner(systemSetting);
        });
        // Kept in a field so the pay listeners and onPayOrderWithZeroMoney can dismiss it.
        mPaySeriesDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(view)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .fromBottom(true)
                .show();
    }

    /**
     * Puts the plan under EXTRA_PLAN as a Serializable, the form getIntentData reads back.
     */
    public static void goIntent(Context context, EliteTrainPlan plan) {
        Intent intent = new Intent(context, EliteTrainDetailActivity.class);
        intent.putExtra(EXTRA_PLAN, plan);
        context.startActivity(intent);
    }
}
