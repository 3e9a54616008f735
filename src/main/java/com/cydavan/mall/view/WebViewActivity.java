/*
 * Shows a web page inside an activity and connects it to native features. The WebView's link hook
 * catches custom-scheme links that start login, check-in, sharing or a VIP purchase, and loads
 * every other link in the same view. A purchase calls selectVerify; the presenter answers in
 * onGetVerifyQuestionSuccess, and a passed check opens the payment-choice dialog, whose buttons
 * each send an order map to the presenter. The presenter's callbacks then start the Alipay or
 * WeChat Pay SDK, and results come back through mHandler and an EventBus subscription. The url
 * field is shared by loading, sharing and the card lookup, and sharing can rewrite it.
 */
package com.cydavan.mall.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.bean.AliPayResult;
import com.cydavan.mall.bean.ShareParams;
import com.cydavan.mall.bean.SxCardDetail;
import com.cydavan.mall.bean.VerifyQuestion;
import com.cydavan.mall.bean.WechatPayInfo;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.dialog.VerifyDialog;
import com.cydavan.mall.eventbus.WechatPayResult;
import com.cydavan.mall.presenter.IWebviewPresenter;
import com.cydavan.mall.presenter.impl.WebviewPresenter;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.ShareUtils;
import com.cydavan.mall.utils.StringUtils;
import com.cydavan.mall.utils.WechatUtils;
import com.cydavan.mall.view.iview.IWebviewView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述 书籍
 */
public class WebViewActivity extends BaseActivity implements IWebviewView {
    /**
     * Intent extra keys that goIntent writes and getIntentData reads back.
     */
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_IMAGE_URL = "extra_image_url";

    @BindView(R.id.title_text)
    TextView mTitleTextTv;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    private String url;
    private String title;
    private String imageUrl;
    private IWebviewPresenter mPresenter;
    /**
     * Message code that tags Alipay results posted from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Drives the progress bar. It is hidden at 100, and any lower value shows it again, so each
     * new page load brings the bar back.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                //加载完毕进度条消失
                mProgressBar.setVisibility(View.INVISIBLE);
            } else {
                //更新进度
                if (View.INVISIBLE == mProgressBar.getVisibility()) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    };

    /**
     * Filled in by onGetSxCardDetailSuccess after loadData asks for it on balanceCard routes.
     * Until that answer arrives it stays null, and sharing falls back to the generic title.
     */
    private SxCardDetail sxCardDetail;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view_book);
    }

    @Override
    protected boolean getIntentData() {
        // A missing extra leaves its field null. loadData calls url.contains, so callers must pass
        // a url.
        title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);
        imageUrl = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        return true;
    }

    @Override
    protected void initView() {
        mTitleTextTv.setText(title);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("wslwg")) {
                    Uri uri = Uri.parse(url);
                    String vipId = uri.getQueryParameter("vipId");
                    if (url.contains("pbook-vip")) {
                        // With no stored user id this opens login, but the same call then goes on
                        // to the vipId check and the verify request.
                        if (SPreferencesUtil.getInstance().getUserId() <= 0) {
                            startActivity(LoginActivity.class);
                        }
                        if (TextUtils.isEmpty(vipId)) {
                            showToast("请选择VIP套餐");
                        } else {
                           selectVerify(vipId);
                        }
                        return true;
                    } else if (url.contains("pbook-checkin")) {
                        startActivity(ReadAttendanceActivity.class);
                        return true;
                    } else if (url.contains("pbook-share")) {
                        // Reuses the toolbar share handler, so the page gets the same route-based
                        // share text as the button.
                        onClick(findViewById(R.id.share));
                        return true;
                    }
                } else if (url.startsWith("foin")) {
                    return true;
                }
                // 使用WebView加载显示url
                view.loadUrl(url);
                // 返回true
                return true;
            }
        });
    }

    @Override
    protected void loadData() {
        // Paired with the unregister in onDestroy. Registering also delivers any sticky
        // WechatPayResult already posted.
        EventBus.getDefault().register(this);
        mPresenter = new WebviewPresenter(this);
        if (!url.contains("http://") && !url.contains("https://")) {
            url = "http://" + url;
        }
        mWebView.loadUrl(url);
        // Skips the "#" and the character after it, so ".../#/balanceCard?id=7" gives
        // "balanceCard?id=7". With no "#", indexOf is -1 and only the first character is dropped.
        // A "#" as the last character gives an empty key.
        String routeKey = url.substring(Math.min(url.indexOf("#") + 2, url.length()));
        if (routeKey.contains("balanceCard")) {
            String actId = null;
            try {
                // For ".../#/balanceCard?id=7", splitting on "?" gives two parts and "id=7" splits
                // into ["id","7"], so actId is "7". More than one "?" returns from loadData with
                // no lookup. A query such as "id=7&x=1" splits into three parts and yields no id.
                // The key name itself is never checked.
                String[] params = url.split("\\?");
                if (params.length == 0 || params.length > 2) return;
                if (params.length > 1) {
                    String[] temp = params[1].split("=");
                    if (temp.length == 2) {
                        actId = temp[1];
                    }
                }
            } catch (Exception e) {
            }
            // Only a non-empty id starts the detail request, whose answer lands in
            // onGetSxCardDetailSuccess.
            if (!TextUtils.isEmpty(actId)) {
                selectSvCardDetail(actId);
            }
        }
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no event arrives for views that are being torn down. The WebView is
        // detached, stopped and destroyed before the base class finishes.
        EventBus.getDefault().unregister(this);
        mWebView.setWebChromeClient(null);
        mWebView.stopLoading();
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }
    @OnClick({R.id.back, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Changes the url field itself, replacing every "isPhone=1" with "isPhone=0".
                // Later shares and card parsing see the changed url.
                if (url.contains("isPhone=1")) {
                    url = url.replace("isPhone=1", "isPhone=0");
                }
                // Same route-key rule as in loadData. "vipT" is tested before "vip" because any
                // key that contains "vipT" also contains "vip".
                String routeKey = url.substring(Math.min(url.indexOf("#") + 2, url.length()));
                ShareParams params = new ShareParams();
                if (routeKey.contains("vipT")) {
                    params.setTitle("一线教师专属超级福利：教学VIP卡");
                    params.setText("赠送1000本中外好书，还能为班级学生争取免费好书福利！限时重磅政策，错过年年懊悔！");
                    params.setSinaText("一线教师专属超级福利：教学VIP卡！赠送教师1000本中外好书，还能为班级学生争取免费好书福利！限时重磅政策，错过年年懊悔！（分享自#示例书城#）" + url);
                    params.setImageUrl("https://res.mall.example/pbook/share_8.png");
                } else if (routeKey.contains("vip")) {
                    params.setTitle("童书馆VIP会员大优惠");
                    params.setText("万册中外好书免费读，坚持打卡全额返还年费！");
                    params.setSinaText("童书馆VIP会员大优惠。万册中外好书免费读，坚持打卡全额返还年费！（分享自#示例书城#）" + url);
                    params.setImageUrl("https://res.mall.example/pbook/share_8.png");
                } else if (routeKey.contains("shareBook")) {
                    // The shareBook route needs a logged-in user. Without one it shows a toast,
                    // opens login and builds no share dialog.
                    if (SPreferencesUtil.getInstance().getUserId() <= 0) {
                        showToast("请登录");
                        startActivity(LoginActivity.class);
                        return;
                    }
                    if(SPreferencesUtil.getInstance().getUserinfo().getNickName().equals("游客")){
                        // Posts the same "refresh_crl" string event that a zero-price order sends.
                        EventBus.getDefault().post("refresh_crl");
                    }
                    // Replaces the url field with an invite link built from the user's invite
                    // code, then flips isPhone to 0. Both the share text and the link carry the
                    // invite, and the field keeps this value after sharing.
                    url = "https://books.mall.example/#/shareBook?isPhone=1&inviteCode=" + SPreferencesUtil.getInstance().getUserinfo().getInviteCode();
                    url = url.replace("isPhone=1", "isPhone=0");
                    params.setTitle("好友邀请你同享100本好书，免费体验8天同享VIP卡");
                    params.setText("还可以免费听3000本好书，好友还能获得VIP时长，赶快去领取吧！");
                    params.setSinaText("好友邀请你同享100本好书，免费体验8天同享VIP卡。还可以免费听3000本好书，好友还能获得VIP时长，赶快去领取吧！（分享自#示例书城#）" + url);
                    params.setImageUrl("https://res.mall.example/pbook/share_9.png");
                } else if (routeKey.contains("balanceCard")) {
                    if (sxCardDetail != null) {
                        // The amount is divided by 100 before formatting, so 500 is shown as 5.0
                        // through moneyFormat. The remaining count is total minus received, for
                        // example 50 - 12 = 38.
                        params.setTitle("赶快点击领取" + StringUtils.moneyFormat(sxCardDetail.getMoney() / 100f) + "元的书香卡！");
                        params.setText("仅剩" + (sxCardDetail.getTotalCount() - sxCardDetail.getReceiveCount()) + "张书香卡，中外好书免费读，快来领取吧！");
                        params.setSinaText("给大家分享" + StringUtils.moneyFormat(sxCardDetail.getMoney() / 100f) + "元的书香卡，中外好书免费读，赶快领取吧！（分享自#示例书城#）" + url);
                        params.setImageUrl("https://res.mall.example/pbook/share_10.png");
                    } else {
                        params.setTitle(title);
                        params.setText(title);
                        params.setSinaText(title + "（分享自#示例书城#）" + url);
                        params.setImageUrl(imageUrl);
                    }
                } else {
                    params.setTitle(title);
                    params.setText(title);
                    params.setSinaText(title + "（分享自#示例书城#）" + url);
                    params.setImageUrl(imageUrl);
                }
                // The link is always the current url, including any rewrite made above.
                params.setUrl(url);
                ShareUtils.buildShareDialog(this, params);
                break;
            default:
                break;
        }

    }

    @Override
    public void onGetVerifyQuestionSuccess(VerifyQuestion data, String vipId) {
        if (data == null) {
            showToast("获取验证失败");
            return;
        }
        VerifyDialog.buildOperateVerifyDialog(this, "家长验证", data, new VerifyDialog.OnVerifyListener() {
            @Override
            public void onVerifySuccess() {
                showToast("验证成功");
                buildChoosePaymentDialog(vipId);
            }

            @Override
            public void onVerifyFail() {
                showToast("答案错误");
            }

            @Override
            public void onChangeQuestion() {
                selectVerify(vipId);
            }

            @Override
            public void onCloseClick() {

            }
        });
    }

    @Override
    public void onGetAlipayInfoSuccess(String s) {
        alipay(s);
    }

    @Override
    public void onGetWechatPayInfoSuccess(WechatPayInfo data) {
        wechatPay(data);
    }

    @Override
    public void onPayOrderWithZeroMoney() {
        EventBus.getDefault().post("refresh_crl");
        showToast("开通成功");
    }

    /**
     * Being sticky, this also receives a result posted before loadData registered. It runs on the
     * main thread so it can show toasts, and a null result counts as failure.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(WechatPayResult result) {
        if (result != null && result.isSuccess()) {
            showToast("支付成功");
        } else {
            showToast("支付失败");
        }
    }

    @Override
    public void onGetSxCardDetailSuccess(SxCardDetail data) {
        sxCardDetail = data;
    }

    private void selectVerify(String vipId){
        mPresenter.selectVerify(vipId);
    }

    /**
     * All four payment helpers build the same map: tableId set to the VIP id, orderType "3" and
     * the stored userId. Only the presenter method they call differs.
     */
    private void insertAlipayInfo(String vipId) {
        Map<String, String> map = new HashMap<>();
        map.put("tableId", vipId);
        map.put("orderType", "3");
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.insertAlipayInfo(map);
    }

    private void insertWechatPayInfo(String vipId) {
        Map<String, String> map = new HashMap<>();
        map.put("tableId", vipId);
        map.put("orderType", "3");
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.insertWechatPayInfo(map);
    }

    private void sxCardPay(String vipId) {
        Map<String, String> map = new HashMap<>();
        map.put("tableId", vipId);
        map.put("orderType", "3");
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.sxCardPay(map);
    }

    private void vCardPay(String vipId) {
        Map<String, String> map = new HashMap<>();
        map.put("tableId", vipId);
        map.put("orderType", "3");
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.vCardPay(map);
    }

    private void selectSvCardDetail(String actId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", actId);
        mPresenter.selectSvCardDetail(map);
    }

    /**
     * payV2 blocks until the payment UI finishes, so it runs on a new thread. The result map is
     * handed to mHandler so the toast is shown on the UI thread.
     */
    private void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(WebViewActivity.this);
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
     * The no-argument Handler binds to the looper of the thread that creates it. That thread is
     * the main thread, because this field is set when the activity is constructed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AliPayResult aliPayResult = new AliPayResult((Map<String, String>) msg.obj);
                    aliPayResult.getResult();
                    // Only the status "9000" counts as success. Any other status, including none,
                    // shows the failure toast.
                    if (TextUtils.equals(aliPayResult.getResultStatus(), "9000")) {
                        showToast("支付成功");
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

    private void wechatPay(WechatPayInfo data) {
        // Copies the server-signed order fields into a PayReq and sends it through the shared API.
        // The outcome comes back later as a WechatPayResult event.
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        request.packageValue = data.getMpackage();
        WechatUtils.getWechatApi().sendReq(request);
    }

    /**
     * Holds the payment dialog most recently shown so each button can dismiss it. It is reassigned
     * every time buildChoosePaymentDialog runs.
     */
    private ApplicationDialog mPaymentDialog;

    private void buildChoosePaymentDialog(String vipId) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_chose_vip_payment, null);
        TextView time = view.findViewById(R.id.time);
        View vCardPay = view.findViewById(R.id.vCardPay);
        TextView vCardBalance = view.findViewById(R.id.v_card_balance);
        View sxCardPay = view.findViewById(R.id.sxCardPay);
        TextView sxCardBalance = view.findViewById(R.id.sx_card_balance);
        // The expiry row is hidden when there is no user info or the end date is empty. Otherwise
        // the date is parsed as "yyyy-MM-dd HH:mm:ss" and shown as a date only, and the row is
        // hidden again if parsing fails.
        if (SPreferencesUtil.getInstance().getUserinfo()==null||TextUtils.isEmpty(SPreferencesUtil.getInstance().getUserinfo().getEndDate())) {
            view.findViewById(R.id.time_title).setVisibility(View.GONE);
            time.setVisibility(View.GONE);
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat formatTime = new SimpleDateFormat("yyyy年MM月dd日");
            try {
                view.findViewById(R.id.time_title).setVisibility(View.VISIBLE);
                time.setVisibility(View.VISIBLE);
                time.setText(formatTime.format(format.parse(SPreferencesUtil.getInstance().getUserinfo().getEndDate())));
            } catch (ParseException e) {
                view.findViewById(R.id.time_title).setVisibility(View.GONE);
                time.setVisibility(View.GONE);
            }
        }
        // Both balances are divided by 100 for display. Each card-payment option appears only when
        // its balance is above zero.
        vCardBalance.setText("V卡  ￥" + StringUtils.moneyFormat(SPreferencesUtil.getInstance().getUserinfo().getBalanceVcard() / 100f));
        sxCardBalance.setText("书香卡  ￥" + StringUtils.moneyFormat(SPreferencesUtil.getInstance().getUserinfo().getBalance() / 100f));
        if (SPreferencesUtil.getInstance().getUserinfo().getBalanceVcard() > 0) {
            vCardPay.setVisibility(View.VISIBLE);
        } else {
            vCardPay.setVisibility(View.GONE);
        }
        if (SPreferencesUtil.getInstance().getUserinfo().getBalance() > 0) {
            sxCardPay.setVisibility(View.VISIBLE);
        } else {
            sxCardPay.setVisibility(View.GONE);
        }
        // Every option first dismisses the dialog and then starts its own order request with the
        // vipId captured here.
        view.findViewById(R.id.alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPaymentDialog.dismiss();
                insertAlipayInfo(vipId);
            }
        });
        view.findViewById(R.id.wechat_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPaymentDialog.dismiss();
                insertWechatPayInfo(vipId);
            }
        });
        vCardPay.setOnClickListener(v -> {
            mPaymentDialog.dismiss();
            vCardPay(vipId);
        });
        sxCardPay.setOnClickListener(v -> {
            mPaymentDialog.dismiss();
            sxCardPay(vipId);
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPaymentDialog.dismiss();
            }
        });
        // The dialog cannot be cancelled, so only the close button or a payment choice removes it.
        // Its width is fixed at 300dp and its height wraps the content.
        mPaymentDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(view)
                .setWidthAndHeight(DisplayUtil.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }

    /**
     * Starts this activity with the three extras that getIntentData reads.
     */
    public static void goIntent(Context context, String title, String url, String imageUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        context.startActivity(intent);
    }
}
