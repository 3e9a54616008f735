/*
 * Shows web pages for a RouteRule in one of three stacked BasiWebView instances, chosen by the
 * URL, and lets pages drive native actions through doUI: opening pages, closing, setting the
 * title, registering a back handler and requesting login. The activity can also stay alive while
 * hidden. The KEY_PRO extra selects a preload mode in which the window is hidden and made
 * untouchable. The show and hide broadcasts registered in init then swap the route, reload only
 * when the page key from getBetweenStrings changes, and toggle visibility. Hidden and first-launch
 * state is read and set through static UIUtil calls. Login and file chooser results return through
 * onActivityResult and are answered into the visible view or the view waiting on an upload.
 */
package com.cydavan.mall.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.solleza.common.os.IHandlerDo;
import com.solleza.common.util.SystemBarTintManager;
import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.entity.page.RouteRule;
import com.cydavan.mall.entity.page.SelectPicInfo;
import com.cydavan.mall.entity.page.ShareContent;
import com.cydavan.mall.util.UIUtil;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.widget.BasiWebView;

import java.io.File;
import java.util.HashMap;

public class WebViewActivity extends AppCompatActivity implements IHandlerDo, BasiWebView.IProgressWebViewListener,
        PlatformActionListener, View.OnClickListener {

    /**
     * Intent extra key for the serialized RouteRule, read in onCreate and again from each show
     * broadcast.
     */
    public final static String KEY_ROUTE_RULE = "ROUTE_RULE";

    /**
     * Request code for LoginActivity; onActivityResult uses it to run the saved loginCallback.
     */
    private final static int REQUEST_CODE_LOGIN = 1000;
    private final static int REQUEST_CODE_PAYMENT_PAYPAL = 2002;
    /**
     * Used both as an extra key and as an extra value. A value equal to "PRO" selects the
     * first-launch preload path in init, and "PRO" or "NO" makes back hide the page instead of
     * closing it.
     */
    public static final String KEY_PRO = "PRO";

    /**
     * Default view, used for any URL that matches neither special rule below, and always used for
     * the "open" mode.
     */
    private BasiWebView webView;//webview组件
    /**
     * Used for URLs containing "psychometrics" after position 0, and as the target of the hidden
     * preload and blank-page loads.
     */
    private BasiWebView webViewTDCS;//webview组件
    /**
     * Used for URLs that start with the partner host prefix, the same prefix getBetweenStrings
     * strips.
     */
    private BasiWebView webViewSTG;//webview组件
    private ViewHolder viewHolder;
    private RouteRule routeRule;
    private BroadcastReceiver mReceiver;
    /**
     * Name of a page JavaScript function, with no arguments, that replaces the back key; set by
     * doUI case 10.
     */
    private String backCallback;
    /**
     * View that was visible when backCallback was registered; onKeyDown calls the function only in
     * this view.
     */
    private BasiWebView backCallbackView;
    /**
     * Stays false until the first doUI case 10 and is never reset afterwards, so the back key
     * keeps default handling until a page asks for a callback.
     */
    private boolean backPermission = false;//是否允许返回键生效
    private View mToolbar;
    private ShareContent shareContent;
    /**
     * Request code for the file picker started by openImageChooser; results go to chooserWebView.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 9;
    private DialogPlus dialogShare;
    private DialogPlus commandDialog;
    /**
     * JavaScript function name kept while LoginActivity is open, then called in the visible view
     * on return.
     */
    private String loginCallback;

    private SelectPicInfo selectPicInfo;
    private WebViewActivity activity;
    private FrameLayout frameLayout;

    /**
     * Stores the payment parameter and callback name exactly as given.
     */
    public void setPayData(String payParam, String payCallback) {
        this.payParam = payParam;
        this.payCallback = payCallback;
    }

    private String payParam; //    支付参数
    private String payCallback; //    支付回调
    private String payOrderNo = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cydavan.mall.R.layout.activity_web_view);
        this.mToolbar = findViewById(R.id.toolbar);
        // When the extra is missing, the method shows an error and returns before init. The
        // receiver is then never registered, which is why onDestroy checks mReceiver for null.
        this.routeRule = (RouteRule) getIntent().getSerializableExtra(KEY_ROUTE_RULE);

        if (routeRule == null) {
            Util.show(this, getResources().getString(com.cydavan.mall.R.string.error));
            return;
        }

        // Zero resources for both animations, so the activity appears without a transition.
        WebViewActivity.this.overridePendingTransition(0, 0);

        // Turns on status bar tinting with a transparent colour so the page shows under the status
        // bar.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setTintColor(android.R.color.transparent);

        findViewById(R.id.iv_back).setOnClickListener(this);

        // 初始化Webview配置
        init();

    }

    @Override
    protected void onDestroy() {
        // activityStopped runs for every instance, while activityStarted runs only on the preload
        // path in init.
        super.onDestroy();
        UIUtil.activityStopped();
        // 未初始化时没有注册广播
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        // Undoes any orientation a page may have requested, as the hide broadcast also does.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**************************************************************
     *                    初始化WebView相关配置
     *************************************************************/
    private void init() {

        // All three views come from the same layout. Only one is made visible at a time, and
        // visibleWebView relies on this order of checks.
        webView = ((BasiWebView) findViewById(R.id.webView));
        webViewTDCS = ((BasiWebView) findViewById(R.id.webView_TDCS));
        webViewSTG = ((BasiWebView) findViewById(R.id.webView_STG));

        // With isShowHeader false the toolbar and its back button are gone, so only the hardware
        // back key remains.
        findViewById(R.id.toolbar).setVisibility(routeRule.isShowHeader() ? View.VISIBLE : View.GONE);

        // Picks the view by URL. Partner-host URLs go to webViewSTG, URLs containing
        // "psychometrics" go to webViewTDCS, and everything else goes to webView. Exactly one view
        // is made visible and gets the load.
        if(routeRule.getUrl().startsWith("https://m.partner.example/")){
            Log.e("WebViewActivity", "init - webViewSTG");
            webViewSTG.loadUrl(routeRule.getUrl());
            webViewSTG.setVisibility(View.VISIBLE);
            webViewTDCS.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        }else if(routeRule.getUrl().indexOf("psychometrics")>0){
            Log.e("WebViewActivity", "init - webViewTDCS");
            webViewTDCS.loadUrl(routeRule.getUrl());
            webViewSTG.setVisibility(View.GONE);
            webViewTDCS.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }else {
            Log.e("WebViewActivity", "init - webView");
            webView.loadUrl(routeRule.getUrl());
            webViewSTG.setVisibility(View.GONE);
            webViewTDCS.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }


        // All three views report to this activity, so title, load and chooser callbacks arrive
        // here whichever view is showing.
        webViewSTG.setListener(this);
        webViewTDCS.setListener(this);
        webView.setListener(this);
        activity = this;
        frameLayout = findViewById(R.id.frameLayout);

        // 强制非全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // A null value means a normal visible page, "open" means show the main webView, and any
        // other value takes the preload path.
        String pro = (String) getIntent().getSerializableExtra(KEY_PRO);
        Log.e("WebViewActivity", "是否进行预加载：" + pro + "，是否首次启动：" + UIUtil.isFirstIn());

        if(pro == null){
            frameLayout.setVisibility(View.VISIBLE);
            // Clearing FLAG_NOT_TOUCHABLE and FLAG_WATCH_OUTSIDE_TOUCH lets the window receive
            // touches again after the hidden mode set them.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        else if (pro.equals("open")){
            Log.e("WebViewActivity", "通过openWebURL");
            Log.e("WebViewActivity", "now：" + webView.getUrl());
            Log.e("WebViewActivity", "new：" + routeRule.getUrl());

            // getBetweenStrings returns an empty key for a null URL, so these calls never fail.
            // The page is reloaded when nothing is loaded, when the new key is empty, or when the
            // keys differ; otherwise the current page is kept.
            String newPageKey = getBetweenStrings(routeRule.getUrl());
            String currentPageKey = getBetweenStrings(webView.getUrl());
            if( webView.getUrl() == null || newPageKey.equals("") || !newPageKey.equals(currentPageKey)){
                webView.loadUrl(routeRule.getUrl());
            }else{
                Log.e("WebViewActivity", "网址相同");
            }

            webViewSTG.setVisibility(View.GONE);
            webViewTDCS.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        else {
            // If UIUtil reports a hidden state when the activity is recreated, the page is blanked
            // and the window is hidden and made untouchable. FLAG_NOT_TOUCHABLE passes touches
            // through to the window behind.
            if (UIUtil.isActivityHided()){
                Log.e("WebViewActivity", "===========旋转崩溃后重启 如果是隐藏状态就隐藏=========  加载空白页");
                webViewTDCS.loadUrl("about:blank");
                frameLayout.setVisibility(View.GONE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            // 是否首次启动
            if (UIUtil.isFirstIn() && (pro).equals(KEY_PRO)){
                UIUtil.firstIn();
                UIUtil.activityHide();
                frameLayout.setVisibility(View.GONE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                webViewTDCS.loadUrl("https://books.app.example/#/");
            }
            UIUtil.activityStarted();
        }

        // A show broadcast carries a new RouteRule and reuses the view selection from the top of
        // init, reloading only on a key change. A hide broadcast hides the frame and makes the
        // window untouchable, so the activity stays alive for the next show.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("WebViewActivity", "收到广播：" + intent.getAction()+"==============");
                if (intent.getAction().equals("wslwg_show_webview")) {
                    UIUtil.activityShow();
                    // Replaces the rule from onCreate, so the toolbar and all later reads follow
                    // the latest broadcast.
                    routeRule = (RouteRule) intent.getSerializableExtra(KEY_ROUTE_RULE);

                    Log.e("WebViewActivity", "是否有标题栏 isShowHeader：" + routeRule.isShowHeader());

                    findViewById(R.id.toolbar).setVisibility(routeRule.isShowHeader() ? View.VISIBLE : View.GONE);

                    // 加载URL
                    String newPageKey = getBetweenStrings(routeRule.getUrl());

                    if(routeRule.getUrl().startsWith("https://m.partner.example/")){
                        Log.e("WebViewActivity", "now：" + webViewSTG.getUrl());
                        Log.e("WebViewActivity", "new：" + routeRule.getUrl());

                        String currentPageKey = getBetweenStrings(webViewSTG.getUrl());
                        // Same reload test as the "open" path: a null current URL, an empty new
                        // key, or a different key triggers loadUrl.
                        if( webViewSTG.getUrl() == null || newPageKey.equals("") || !newPageKey.equals(currentPageKey)){
                            Log.e("WebViewActivity", "webViewSTG");
                            webViewSTG.loadUrl(routeRule.getUrl());
                        }else{
                            Log.e("WebViewActivity", "网址相同");
                        }
                        webViewSTG.setVisibility(View.VISIBLE);
                        webViewTDCS.setVisibility(View.GONE);
                        webView.setVisibility(View.GONE);
                    }
                    else if(routeRule.getUrl().indexOf("psychometrics")>0){
                        Log.e("WebViewActivity", "now：" + webViewTDCS.getUrl());
                        Log.e("WebViewActivity", "new：" + routeRule.getUrl());

                        String currentPageKey = getBetweenStrings(webViewTDCS.getUrl());
                        if( webViewTDCS.getUrl() == null || newPageKey.equals("") || !newPageKey.equals(currentPageKey)){
                            Log.e("WebViewActivity", "webViewTDCS");
                            webViewTDCS.loadUrl(routeRule.getUrl());
                        }else{
                            Log.e("WebViewActivity", "网址相同");
                        }

                        webViewSTG.setVisibility(View.GONE);
                        webViewTDCS.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                    }
                    else {
                        Log.e("WebViewActivity", "now：" + webView.getUrl());
                        Log.e("WebViewActivity", "new：" + routeRule.getUrl());

                        String currentPageKey = getBetweenStrings(webView.getUrl());
                        if( webView.getUrl() == null || newPageKey.equals("") || !newPageKey.equals(currentPageKey)){
                            Log.e("WebViewActivity", "普通网页 webView");
                            webView.loadUrl(routeRule.getUrl());
                        }else{
                            Log.e("WebViewActivity", "网址相同");
                        }

                        webViewSTG.setVisibility(View.GONE);
                        webViewTDCS.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }


                    frameLayout.setVisibility(View.VISIBLE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } else if (intent.getAction().equals("wslwg_hide_webview")) {
                    Log.e("WebViewActivity", "隐藏页面");
                    UIUtil.activityHide();
                    frameLayout.setVisibility(View.GONE);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        };
        // Both actions share one receiver. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps
        // from reaching it.
        registerReceiver(mReceiver, new IntentFilter("wslwg_show_webview"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(mReceiver, new IntentFilter("wslwg_hide_webview"), Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Extracts the page path between the host prefix and the home marker, used as the page
     * identity. For the partner prefix followed by goods/12?home=1, the key is goods/12. Without a
     * marker after the prefix, or for a null or non-matching URL, the result is "".
     */
    public static String getBetweenStrings(String url){
        String substring = "";
        if (url == null) {
            return substring;
        }
        // Login-redirect URLs carry the real page percent-encoded in historyUrl, so their key
        // starts after the encoded host; other URLs use the plain host prefix.
        String prefix = "https://m.partner.example/applogin?historyUrl=https%3A%2F%2Fm.partner.example%2F";
        if(!url.contains("https://m.partner.example/applogin?historyUrl=https%3A%2F%2Fm.partner.example%2F")){
            prefix = "https://m.partner.example/";
        }

        // A URL without either prefix gives -1 here and an empty key, which callers treat as
        // always reload.
        int start = url.indexOf(prefix);
        if (start < 0) {
            return substring;
        }
        start += prefix.length();
        // The percent-encoded marker fits URLs nested in historyUrl. The literal "?home=1" is
        // preferred whenever it appears anywhere in the URL.
        String homeMarker = "%3Fhome%3D1";
        if (url.contains("?home=1")) {
            homeMarker = "?home=1";
        }
        int end = url.indexOf(homeMarker);
        // indexOf returns -1 when the marker is absent, which fails this test. A marker before the
        // prefix end also fails, so substring never gets a reversed range.
        if (end > start) {
            substring = url.substring(start, end);
        }
        Log.e("WebViewActivity", "substring:" + substring);
        return substring;
    }

    @Override
    public void onBackPressed(){
        // Without the extra, or with any value but "PRO" or "NO", back behaves normally. With
        // those two values, a hidden activity is finished and the process exits with
        // System.exit(0); a shown one is passed to UIUtil.hideWebView instead.
        String pro = (String) getIntent().getSerializableExtra(KEY_PRO);
        if(pro == null || !(pro.equals(KEY_PRO) || pro.equals("NO"))){
            super.onBackPressed();
        }else{
            if (UIUtil.isActivityHided()) {
                finish();
                System.exit(0);
                return;
            }
            UIUtil.hideWebView(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once the page has registered a back callback (doUI case 10), back runs that JavaScript
        // function in the view that was visible when it was registered and consumes the key.
        // Otherwise default handling applies, which reaches onBackPressed. The callback goes only
        // to that view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//屏蔽物理返回键
            if(backPermission){
                if(Util.isEmpty(backCallback)){
                    return super.onKeyDown(keyCode, event);
                }else {
                    // For a backCallback of "onBack" the view loads javascript:onBack(), running
                    // the page function instead of leaving the page.
                    backCallbackView.loadUrl("javascript:" + backCallback + "()");
                    return true;
                }
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void doUI(Message message) {
        // message.what selects the action requested by a page, and message.obj carries its string
        // argument. Codes other than 1, 3, 4, 10, 19 and 20 are ignored.
        switch (message.what) {
            case 1://打开一个新页面
                String url = (String) message.obj;
                UIUtil.openWebURL(WebViewActivity.this, url);
                break;
            case 3://关闭当前页面
                finish();
                break;
            case 20: // 修改标题栏标题
                setWebTitle((String) message.obj);
                break;
            case 10: //回退键回调
                backCallback = (String) message.obj;
                // A later case 10 replaces both the function name and the target view.
                backCallbackView = visibleWebView();
                backPermission = true;
                break;
            case 4: //调用登录
                callLogin(message);
                break;
            case 19://刷新界面
                ((Integer) message.obj).intValue();
                break;
            default:
                break;
        }

    }


    private void setWebTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    /**
     * Checks webViewSTG, then webViewTDCS, then falls back to webView without testing it. It
     * relies on init and the receiver keeping one view visible.
     */
    private BasiWebView visibleWebView() {
        if (webViewSTG.getVisibility() == View.VISIBLE) {
            return webViewSTG;
        }
        if (webViewTDCS.getVisibility() == View.VISIBLE) {
            return webViewTDCS;
        }
        return webView;
    }

    /**
     * Returns the first special view holding a pending upload callback. Otherwise it returns
     * webView whether or not webView holds one.
     */
    private BasiWebView chooserWebView() {
        for (BasiWebView view : new BasiWebView[]{webViewSTG, webViewTDCS}) {
            if (view.getUploadMessageFor5() != null || view.getUploadMessageFor4() != null) {
                return view;
            }
        }
        return webView;
    }

    /**
     * Type 0 needs non-empty content, and type 1 needs both a title and a URL. Other types pass
     * unchecked. Only passing content is stored in shareContent.
     */
    private boolean checkShareContent(ShareContent shareContent) {
        if (shareContent.getType() == 0) { //文本消息分享
            if (Util.isEmpty(shareContent.getContent())) {
                return false;
            }
        } else if (shareContent.getType() == 1) {
            if (Util.isEmpty(shareContent.getTitle()) || Util.isEmpty(shareContent.getUrl())) {
                return false;
            }
        }
        this.shareContent = shareContent;
        return true;
    }

    @Override
    public void updateTitle(String s) {

    }

    /**
     * A logged-in user gets the callback at once. Otherwise the name is saved and LoginActivity is
     * opened, and onActivityResult calls it for any result code.
     */
    private void callLogin(Message message) {
        if (UserManager.getInstance().isLogin()) {
            visibleWebView().loadUrl("javascript:" + message.obj + "()");
        } else {
            loginCallback = (String) message.obj;
            startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE_LOGIN);
        }
    }


    @Override
    public void loadFinished() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);
    }

    /**
     * Wrapping the intent in a chooser lets the user pick the app. The selection comes back under
     * FILE_CHOOSER_RESULT_CODE.
     */
    @Override
    public void openImageChooser(Intent intent) {
        startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    private void hideSoftInput() {
        // peekDecorView returns null when the window has no decor yet, and then there is no token
        // to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (null == view) {
            return;
        }
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.iv_back) {//返回
            // Hides the keyboard before finishing so it does not stay open over the previous
            // screen.
            hideSoftInput();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri result = null;
        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                // Runs in the view visible now, which may differ from the one that asked if a
                // broadcast switched views meanwhile.
                visibleWebView().loadUrl("javascript:" + loginCallback + "()");
                break;
            case FILE_CHOOSER_RESULT_CODE:
                // Picked before reading the data, so cancelled and failed picks answer the same
                // view that is waiting.
                BasiWebView chooserView = chooserWebView();
                if (data == null || resultCode != RESULT_OK) {
                    result = null;
                } else {
                    result = data.getData();
                }

                // Every pending callback must receive a value, null for a cancel, or the WebView
                // will not open the file chooser again.
                if (result == null) {
                    if (chooserView.getUploadMessageFor4() != null) {
                        chooserView.getUploadMessageFor4().onReceiveValue(null);
                        chooserView.setUploadMessageFor4(null);
                    }
                    if (chooserView.getUploadMessageFor5() != null) {
                        chooserView.getUploadMessageFor5().onReceiveValue(null);
                        chooserView.setUploadMessageFor5(null);
                    }
                    return;
                }
                // Util.getPath turns the returned content Uri into a file path. An empty path is
                // answered like a cancel.
                String path = Util.getPath(this, result);
                if (TextUtils.isEmpty(path)) {
                    if (chooserView.getUploadMessageFor4() != null) {
                        chooserView.getUploadMessageFor4().onReceiveValue(null);
                        chooserView.setUploadMessageFor4(null);
                    }
                    if (chooserView.getUploadMessageFor5() != null) {
                        chooserView.getUploadMessageFor5().onReceiveValue(null);
                        chooserView.setUploadMessageFor5(null);
                    }
                    return;
                }
                Uri uri = Uri.fromFile(new File(path));
                // API 21+ uses the array callback, and older versions use the single-Uri one. Only
                // the requesting view's callbacks are served here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0
                    chooserView.getUploadMessageFor5().onReceiveValue(new Uri[]{uri});
                    chooserView.setUploadMessageFor5(null);
                } else { //4.0
                    chooserView.getUploadMessageFor4().onReceiveValue(uri);
                    chooserView.setUploadMessageFor4(null);
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Passes only the response text, or nothing when it is null, to the named function in webView.
     * errorCode appears only in the log line.
     */
    private void jsCallback(String callback, String response, int errorCode) {

        Log.e("call js ==", "javascript:" + callback + "(" + errorCode + "," + (response == null ? "" : response) + ")");

        webView.loadUrl("javascript:" + callback + "(" + (response == null ? "" : response) + ")");

    }

}
