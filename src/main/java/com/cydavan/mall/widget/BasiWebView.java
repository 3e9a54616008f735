/*
 * A WebView that its attribute constructor sets up with JavaScript, DOM storage and loading
 * without cache, plus a "platform" JS object and its own clients. Payment and custom scheme links
 * go to other apps, and links starting with "turn" drive orientation, sharing and closing. Other
 * links open in place the first time and in a new page after that. Title, file chooser and load
 * finished events go out through IProgressWebViewListener. The pending upload callbacks are kept
 * so the host can deliver the chosen image.
 */
package com.cydavan.mall.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydavan.mall.entity.page.RouteRule;
import com.cydavan.mall.util.ShareUtils;
import com.cydavan.mall.util.UIUtil;

import java.net.URLDecoder;

public class BasiWebView extends WebView {

    public String webTitle;
    private ValueCallback<Uri> mUploadMessageFor4;
    private ValueCallback<Uri[]> mUploadMessageFor5;
    /**
     * Stays false until the first ordinary link is loaded in place; shouldOverrideUrlLoading reads
     * it and flips it.
     */
    private boolean shouldOverrideLoading = false;

    /**
     * Only the attribute constructor applies settings and clients, so a view built with this one
     * keeps the WebView defaults.
     */
    public BasiWebView(Context context) {
        super(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BasiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In layout editor previews all the setup below is skipped and the view stays a plain
        // WebView.
        if (isInEditMode()) {
            return;
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // File URLs may load, but scripts in them can't read other file or cross-origin content.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 缓存相关
        settings.setAppCacheEnabled(true);
        // Pages are always fetched from the network rather than the HTTP cache, even though app
        // cache is enabled with a path below.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 存储权限相关
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // webview 在UserAgent String的后面加入APP自定义的UserAgent string
        settings.setUserAgentString(settings.getUserAgentString() + " AppPlatform/BasiShop");

        String dir = context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(dir);
        getSettings().setSupportZoom(false);//不支持缩放
        getSettings().setBuiltInZoomControls(false);//设置不使用缩放工具


        // Returning true consumes every long press, so no text selection or context menu starts.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        setWebChromeClient(new BJWebChromeClient());
        setWebViewClient(new BJWebClient());

        initJSInterface();

        // This static call turns remote debugging on only for debuggable builds, and it applies to
        // every WebView in the process.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * When false, the next ordinary link loads in this view and sets this to true; later links
     * open through UIUtil.proOpenWebURL.
     */
    public void setShouldOverrideLoading(boolean shouldOverrideLoading) {
        this.shouldOverrideLoading = shouldOverrideLoading;
    }

    public String getWebTitle() {
        // Returns an empty string instead of null before any title is set.
        return webTitle == null ? "" : webTitle;
    }

    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initJSInterface() {
        Context context = getContext();
        // The cast needs the view to be created with an Activity context; any other context throws
        // ClassCastException here.
        addJavascriptInterface(new Platform((Activity) context), "platform");//Android映射到js，js中可以使用platform进行调用Platform类的方法
    }


    public class BJWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Title updates are dropped silently when no listener is set.
            if (null == listener) return;
            listener.updateTitle(title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // 直接确认，不弹出对话框
            result.confirm();
            return true;
        }

        //扩展浏览器上传文件
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // An earlier pending callback is answered with null first so its page isn't left
            // waiting; the new one is then kept for getUploadMessageFor4.
            if (mUploadMessageFor4 != null) {
                mUploadMessageFor4.onReceiveValue(null);
            }
            mUploadMessageFor4 = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // Only images are offered, whatever acceptType the page asked for.
            i.setType("image/*");
            // listener is called here without a null check, so it must be set before a page opens
            // a file input.
            listener.openImageChooser(i);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Same handoff as the older chooser: the old callback gets null, and the new one is
            // kept for getUploadMessageFor5.
            if (mUploadMessageFor5 != null) {
                mUploadMessageFor5.onReceiveValue(null);
            }
            mUploadMessageFor5 = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // fileChooserParams is ignored, and the chooser is always limited to images.
            intent.setType("image/*");
            listener.openImageChooser(intent);
            // Returning true tells the WebView that the result will come later through the kept
            // callback.
            return true;
        }
    }

    private class BJWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("BasiWebView", "shouldOverrideUrlLoading：" + url);
            // Like initJSInterface, this assumes the view's context is an Activity.
            Activity activity = (Activity) getContext();
            Log.e("BasiWebView", "activity：" + activity.getLocalClassName());

            try {
                // If no installed app handles the payment scheme, startActivity throws and the
                // catch returns false, so the WebView tries the URL itself.
                if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                    return true;
                }
                if (url.startsWith("foin://")) {
                    // The page is blanked and the web view hidden before the custom scheme is
                    // handed to another app.
                    view.loadUrl("about:blank");
                    UIUtil.hideWebView(view.getContext());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                    return true;
                }
                // Any URL beginning with turn is consumed here, and the contains checks run in
                // order, so a URL holding both turnA and share only rotates.
                if (url.startsWith("turn")) {
                    if (url.contains("turnA")) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏
                    } else if (url.contains("turnB")) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏
                    } else if (url.contains("share")) {
                        Uri uri = Uri.parse(url);
                        String title = uri.getQueryParameter("title");
                        String text = uri.getQueryParameter("text");
                        String weiboText = uri.getQueryParameter("weiboText");
                        // getQueryParameter has already decoded once and this decodes again; if
                        // shareUrl or shareIcon is missing, decode throws and the catch returns
                        // true, since the URL starts with turn.
                        String shareUrl = URLDecoder.decode(uri.getQueryParameter("shareUrl"), "UTF-8");
                        System.out.println("shareUrl:" + shareUrl);
                        String shareIcon = URLDecoder.decode(uri.getQueryParameter("shareIcon"), "UTF-8");
                        System.out.println("shareIcon:" + shareIcon);
                        ShareUtils.share(view.getContext(), title, text, weiboText, shareUrl, shareIcon, null);
                    } else if (url.contains("home")) {
                        // Home resets the orientation to unspecified and hides the web view.
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED); // 未指定方向
                        UIUtil.hideWebView(view.getContext());
                    }
                    // Every turn URL, whether a branch matched or not, stops loading and is
                    // consumed.
                    view.stopLoading();
                    return true;
                }
                // Other URLs are stored on the Activity's intent as a RouteRule under ROUTE_RULE;
                // if this throws, the catch returns false and the flag below is left untouched.
                RouteRule routeRule = new RouteRule(url);
                activity.getIntent().putExtra("ROUTE_RULE", routeRule);
            } catch (Exception e) {
                return url.startsWith("turn");
            }

            // On the first ordinary link the flag flips and super returns false, so the page loads
            // here; every later link opens in a new page and this view stops loading.
            if (!shouldOverrideLoading) {
                // 本地webview中打开
                shouldOverrideLoading = true;
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                // 交给新页面打开
                UIUtil.proOpenWebURL(view.getContext(), url);
                view.stopLoading();
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Load completion is reported only when a listener is set.
            if (listener != null) {
                listener.loadFinished();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * Callbacks the hosting screen implements; openImageChooser receives an image-only GET_CONTENT
     * intent, and the chosen result is to reach the kept upload callback.
     */
    public interface IProgressWebViewListener {
        void updateTitle(String title);

        void openImageChooser(Intent intent);

        void loadFinished();
    }

    private IProgressWebViewListener listener;

    public void setListener(IProgressWebViewListener listener) {
        this.listener = listener;
    }


    /**
     * Setting null after delivering a result keeps the next chooser from answering the old
     * callback with null.
     */
    public void setUploadMessageFor4(ValueCallback<Uri> mUploadMessageFor4) {
        this.mUploadMessageFor4 = mUploadMessageFor4;
    }

    public void setUploadMessageFor5(ValueCallback<Uri[]> mUploadMessageFor5) {
        this.mUploadMessageFor5 = mUploadMessageFor5;
    }

    /**
     * Returns the pending upload callback, or null if none is waiting or it was cleared.
     */
    public ValueCallback<Uri> getUploadMessageFor4() {
        return mUploadMessageFor4;
    }

    public ValueCallback<Uri[]> getUploadMessageFor5() {
        return mUploadMessageFor5;
    }
}
