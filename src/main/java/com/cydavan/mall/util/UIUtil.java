package com.cydavan.mall.util;

import android.content.Context;
import android.content.Intent;

import com.cydavan.mall.activity.WebViewActivity;
import com.cydavan.mall.entity.page.RouteRule;

/**
 * Opens web pages in activity.WebViewActivity and keeps the shared state of its reusable instance:
 * whether one is running, whether it is hidden, and whether the first-start preload has happened.
 * A running instance is shown or hidden with the broadcasts it listens for instead of being
 * started again.
 */
public class UIUtil {

    private static final String ACTION_SHOW_WEBVIEW = "wslwg_show_webview";
    private static final String ACTION_HIDE_WEBVIEW = "wslwg_hide_webview";

    /**
     * Encrypted, Base64-encoded shop user name, cached until logout clears it.
     */
    public static String wesleylandloginUserName;

    private static boolean firstIn = true;
    private static boolean activityHided = false;
    private static boolean activityStarted = false;

    public static boolean isFirstIn() {
        return firstIn;
    }

    /**
     * Marks the first-start preload as done for this process.
     */
    public static void firstIn() {
        firstIn = false;
    }

    public static void activityHide() {
        activityHided = true;
    }

    public static void activityShow() {
        activityHided = false;
    }

    public static boolean isActivityHided() {
        return activityHided;
    }

    public static void activityStarted() {
        activityStarted = true;
    }

    /**
     * The reusable instance is gone, so it is neither running nor hidden any more.
     */
    public static void activityStopped() {
        activityStarted = false;
        activityHided = false;
    }

    /**
     * Opens the url in a web page that reuses its main view when it already shows the same page.
     */
    public static void openWebURL(Context context, String url) {
        start(context, url, "open");
    }

    /**
     * Opens the url in a plain new web page.
     */
    public static void openWebURL2(Context context, String url) {
        start(context, url, null);
    }

    /**
     * Shows the url in the reusable web page: a running instance is shown again with the url, else
     * one is started, hidden on the very first start (preload).
     */
    public static void proOpenWebURL(Context context, String url) {
        if (activityStarted) {
            showRunning(context, url);
        } else {
            start(context, url, WebViewActivity.KEY_PRO);
        }
    }

    /**
     * Like proOpenWebURL, but a new instance starts visible.
     */
    public static void showWebView(Context context, String url) {
        if (activityStarted) {
            showRunning(context, url);
        } else {
            start(context, url, "NO");
        }
    }

    public static void hideWebView(Context context) {
        Intent intent = new Intent(ACTION_HIDE_WEBVIEW);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Percent-encodes the characters that would end a query value, so a url can be passed as the
     * historyUrl parameter: "https://a.b/c?home=1" becomes "https%3A%2F%2Fa.b%2Fc%3Fhome%3D1".
     */
    public static String replaceAllHTTP(String url) {
        return url.replace(":", "%3A")
                .replace("/", "%2F")
                .replace("?", "%3F")
                .replace("=", "%3D")
                .replace("&", "%26");
    }

    private static void showRunning(Context context, String url) {
        Intent intent = new Intent(ACTION_SHOW_WEBVIEW);
        intent.setPackage(context.getPackageName());
        intent.putExtra(WebViewActivity.KEY_ROUTE_RULE, new RouteRule(url));
        context.sendBroadcast(intent);
    }

    private static void start(Context context, String url, String pro) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.KEY_ROUTE_RULE, new RouteRule(url));
        if (pro != null) {
            intent.putExtra(WebViewActivity.KEY_PRO, pro);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
