/*
 * Shows a series description web page and runs the purchase flow for a book series passed in by
 * goIntent. The presenter reports back through the IEliteTrainDescView callbacks. A passed parent
 * question leads to a coupon fetch, and the coupons fill a bottom pay dialog. From there the user
 * picks Alipay or WeChat Pay, and the presenter returns order info for that channel. Alipay
 * results come back through mHandler from a worker thread, and WeChat results come as a sticky
 * EventBus event. Each path ends with a toast and, on success, finish().
 */
package com.cydavan.mall.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.BookCouponSpinnerAdapter;
import com.cydavan.mall.bean.AliPayResult;
import com.cydavan.mall.bean.Book;
import com.cydavan.mall.bean.Series;
import com.cydavan.mall.bean.SystemSettings;
import com.cydavan.mall.bean.UserCoupon;
import com.cydavan.mall.bean.VerifyQuestion;
import com.cydavan.mall.bean.WechatPayInfo;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.dialog.VerifyDialog;
import com.cydavan.mall.eventbus.WechatPayResult;
import com.cydavan.mall.presenter.IEliteTrainDescPresenter;
import com.cydavan.mall.presenter.impl.EliteTrainDescPresenterImpl;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.WechatUtils;
import com.cydavan.mall.view.iview.IEliteTrainDescView;
import com.cydavan.mall.widget.bookthumb.PictureBookThumb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EliteTrainingDescActivity extends BaseActivity implements IEliteTrainDescView {

    /**
     * Intent extra keys shared by goIntent and getIntentData; both extras must be present for the
     * screen to stay open.
     */
    private static final String EXTRA_SERIES = "extra_series";
    private static final String EXTRA_BOOK_LIST = "extra_book_list";

    /**
     * Message.what tag that marks an Alipay result posted from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private Series mSeries;
    private List<Book> mEliteTrainBookList;
    /**
     * Coupon chosen in the pay dialog, or null for none; buildPaySeriesDialog resets it, and the
     * insert methods read it to decide whether to send voucherId.
     */
    private UserCoupon checkedCoupon;
    private ApplicationDialog mPaySeriesDialog;

    @BindView(R.id.toolbar_content)
    LinearLayout mToolbarContentLl;

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    private IEliteTrainDescPresenter mPresenter;

    /**
     * The book list is cast to Serializable, so callers must pass a List implementation that
     * really is serializable; results return to the caller under requestCode.
     */
    public static void goIntent(Activity context, Series series, List<Book> bookList, int requestCode) {
        Intent intent = new Intent(context, EliteTrainingDescActivity.class);
        intent.putExtra(EXTRA_SERIES, series);
        intent.putExtra(EXTRA_BOOK_LIST, (Serializable) bookList);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_elite_training_desc);
    }

    @Override
    protected boolean getIntentData() {
        mSeries = (Series) getIntent().getSerializableExtra(EXTRA_SERIES);
        mEliteTrainBookList = (List<Book>) getIntent().getSerializableExtra(EXTRA_BOOK_LIST);
        // Both extras are required; a missing one closes the screen and returning false reports
        // the failure to BaseActivity.
        if (mSeries == null || mEliteTrainBookList == null) {
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(webChromeClient);
        // 设置 mWebView 打开页面不调用系统浏览器
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前的 webView 中跳转到新的 url 返回 true
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initTitle() {
        ImmersionBar.with(this).init();
        ImmersionBar.setTitleBar(this, mToolbarContentLl);
    }

    @Override
    protected void loadData() {
        // The presenter is created here and EventBus registration is paired with the unregister in
        // onDestroy.
        mWebView.loadUrl("https://books.mall.example/#/chang");
        mPresenter = new EliteTrainDescPresenterImpl(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops pay events reaching a dying activity, and clearing the chrome
        // client stops progress callbacks from touching the progress bar during destroy.
        EventBus.getDefault().unregister(this);
        mWebView.setWebChromeClient(null);
        mWebView.stopLoading();
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * Because the subscription is sticky, a WechatPayResult posted before registration is still
     * delivered on register; a null result is treated as a failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(WechatPayResult result) {
        if (result != null && result.isSuccess()) {
            showToast("支付成功");
            finish();
        } else {
            showToast("支付失败");
        }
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

    /**
     * Called instead of a pay-info callback when the order needs no payment, so no payment channel
     * is opened.
     */
    @Override
    public void onPayOrderWithZeroMoney() {
        showToast("订单成功支付");
        finish();
    }

    @Override
    public void onGetVerifyQuestionSuccess(VerifyQuestion data) {
        if (data == null) {
            return;
        }
        // When the answer passes, coupons are requested; Change Question asks the presenter for a
        // new question, which arrives here again and opens a new dialog; closing the dialog backs
        // out of the screen.
        VerifyDialog.buildOperateVerifyDialog(this, "家长验证", data, new VerifyDialog.OnVerifyListener() {
            @Override
            public void onVerifySuccess() {
                showToast("验证成功");
                selectBookCoupon();
            }

            @Override
            public void onVerifyFail() {
                showToast("答案错误");
            }

            @Override
            public void onCloseClick() {
                onBackPressed();
            }

            @Override
            public void onChangeQuestion() {
                selectVerify();
            }
        });
    }

    /**
     * 请求获取图书优惠券
     */
    private void selectBookCoupon() {
        Map<String, String> map = new HashMap<>();
        // Sends a fixed type of 0 with the stored user id; the answer arrives in
        // onGetBookCouponSuccess.
        map.put("type", String.valueOf(0));
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectBookCoupon(map);
    }

    private void insertAlipayInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("seriesId", String.valueOf(mSeries.getId()));
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        // voucherId is added only when a coupon was picked, so the order is placed at full price
        // otherwise; the order info returns via onGetAlipayInfoSuccess.
        if (checkedCoupon != null) {
            map.put("voucherId", String.valueOf(checkedCoupon.getId()));
        }
        mPresenter.insertAlipayInfo(map);
    }

    private void insertWechatPayInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("seriesId", String.valueOf(mSeries.getId()));
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        // Same request shape as insertAlipayInfo, but the reply comes back through
        // onGetWechatPayInfoSuccess.
        if (checkedCoupon != null) {
            map.put("voucherId", String.valueOf(checkedCoupon.getId()));
        }
        mPresenter.insertWechatPayInfo(map);
    }

    private void selectVerify() {
        mPresenter.selectVerify();
    }

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides at 100 and reappears on the next partial value, so loading a new link
            // shows progress again.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.INVISIBLE);
            } else {
                if (View.INVISIBLE == mProgressBar.getVisibility()) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // The code treats only status "9000" as success; any other status, including
                    // null, shows the failure toast and keeps the screen open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                        finish();
                    } else {
                        showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay screen returns, so it runs on a new thread and the result map
     * is handed to mHandler under SDK_PAY_FLAG.
     */
    private void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(EliteTrainingDescActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the server-signed fields one for one into a PayReq; the outcome comes back later as a
     * WechatPayResult event handled by event().
     */
    private void wechatPay(WechatPayInfo data) {
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        req.packageValue = data.getMpackage();
        WechatUtils.getWechatApi().sendReq(req);
    }

    private void buildPaySeriesDialog(List<UserCoupon> userCouponList) {
        // Resetting here drops any coupon from an earlier dialog, matching the spinner's default
        // first entry.
        checkedCoupon = null;
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_view_series_pay_picture, null);
        ImageView bannerImage = contentView.findViewById(R.id.banner_image);
        PictureBookThumb bookThumb = contentView.findViewById(R.id.image_book_thumb);
        TextView seriesNameTv = contentView.findViewById(R.id.series_name);
        TextView seriesPriceTv = contentView.findViewById(R.id.series_price);
        Spinner couponSpinner = contentView.findViewById(R.id.book_coupon_spinner);
        TextView totalPriceTv = contentView.findViewById(R.id.total_price);

        SystemSettings setting = SPreferencesUtil.getInstance().getSystemSetting(23);
        // The banner shows only when setting 23 has a non-empty url. Its width is the screen minus
        // 40dp and its height is width/2.7272…, e.g. 1080px − 120px = 960px wide gives 352px high.
        if (setting != null && !TextUtils.isEmpty(setting.getUrl())) {
            bannerImage.setVisibility(View.VISIBLE);
            int width = DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dp2px(40);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = (int) (width / 2.727272727272727);
            Glide.with(this).load("https://res.mall.example/pbook/" + setting.getUrl()).into(bannerImage);
        } else {
            bannerImage.setVisibility(View.GONE);
        }


        // The thumbnail is fixed at 80dp wide and its height keeps the image's aspect ratio. For
        // example, with 80dp = 240px, a 300×400 image gives a height of 240×400/300 = 320px.
        Glide.with(this).load("https://res.mall.example/pbook/" + mSeries.getImageUrl()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                bookThumb.getBookThumbIv().setImageDrawable(resource);
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                ViewGroup.LayoutParams params = bookThumb.getLayoutParams();
                params.width = DisplayUtil.dp2px(80);
                params.height = params.width * height / width;
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
        seriesNameTv.setText("图书系列：" + mSeries.getName());
        // Prices are whole hundredths of the currency, so a price of 1990 shows as "￥19.9".
        seriesPriceTv.setText("￥" + mSeries.getPrice() / 100.f);
        totalPriceTv.setText("￥" + mSeries.getPrice() / 100.f);
        // Copying into a new list turns a null response into an empty spinner, and gives the
        // listener the same list the adapter shows.
        final List<UserCoupon> userCouponList_ = new ArrayList<>();
        if (userCouponList != null) {
            userCouponList_.addAll(userCouponList);
        }
        couponSpinner.setAdapter(new BookCouponSpinnerAdapter(this, userCouponList_));
        couponSpinner.setDropDownVerticalOffset(200);
        couponSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 stands for no coupon, so position n maps to list index n−1. For
                // example, price 1990 with voucher 500 shows ￥14.9, while a voucher of 2500 would
                // go below zero and shows ￥0.0.
                if (position != 0) {
                    UserCoupon userCoupon = userCouponList_.get(position - 1);
                    checkedCoupon = userCoupon;
                    float totalPrice = 0;
                    if (mSeries.getPrice() - checkedCoupon.getBookVoucher().getMoney() >= 0) {
                        totalPrice = (mSeries.getPrice() - checkedCoupon.getBookVoucher().getMoney()) / 100.f;
                    }
                    totalPriceTv.setText("￥" + totalPrice);
                } else {
                    checkedCoupon = null;
                    totalPriceTv.setText("￥" + mSeries.getPrice() / 100.f);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Each button dismisses the dialog and then requests an order using whatever checkedCoupon
        // holds at click time.
        contentView.findViewById(R.id.alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPaySeriesDialog.dismiss();
                insertAlipayInfo();
            }
        });
        contentView.findViewById(R.id.wechat_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPaySeriesDialog.dismiss();
                insertWechatPayInfo();
            }
        });
        // The dialog is stored in the field that the button listeners dismiss; they only read it
        // when clicked, after show() has assigned it.
        mPaySeriesDialog = new ApplicationDialog.Builder(EliteTrainingDescActivity.this, R.style.dialog_from_bottom_anim)
                .setContentView(contentView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .fromBottom(true)
                .show();

    }
}
