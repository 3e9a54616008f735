/*
 * Checks the URL each web screen loads, read from the WebView shadow's last loaded URL. Shop and
 * partner pages open com.cydavan.mall.activity.WebViewActivity, which is built from the captured
 * intent with Robolectric.buildActivity and torn down in finally. A shop page loads into webView,
 * a partner page into webView_STG with webView gone, and a partner page's file chooser must
 * receive the picture returned by the picker. Book pages use the view package's WebViewActivity,
 * started through goIntent.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.util.UIUtil;
import com.cydavan.mall.view.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.URL;

/** J28: the shop pages of the personal centre and the books' H5 pages load the URL they name. */
public class J28WebPagesTest extends MallUserTest {

    @Test
    public void shopCouponsPageLoadsWithTheUsersShopLogin() throws Exception {
        agree();
        logIn(freshPhone());
        Activity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(root(main), R.id.layout_5);
        // Whether UIUtil.wesleylandloginUserName was null before the tap decides the expected URL.
        // On a first visit the page goes through replaceAllHTTP into the historyUrl parameter of
        // the wesleylandlogin page; otherwise it is loaded as is. In both cases "&username=" and
        // the encoded name, read after the tap, are appended.
        boolean firstShopVisit = UIUtil.wesleylandloginUserName == null;
        click(root(main), R.id.stg_yhq);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(com.cydavan.mall.activity.WebViewActivity.class.getName(), opened.getComponent().getClassName());
        String page = "https://m.mall.example/mycoupon?home=1&isPhone=1";
        String expected = (firstShopVisit ? "https://m.mall.example/wesleylandlogin?historyUrl=" + UIUtil.replaceAllHTTP(page)
                : page) + "&username=" + android.net.Uri.encode(UIUtil.wesleylandloginUserName);
        ActivityController<com.cydavan.mall.activity.WebViewActivity> web =
                Robolectric.buildActivity(com.cydavan.mall.activity.WebViewActivity.class, opened).setup();
        try {
            WebView shown = web.get().findViewById(R.id.webView);
            assertEquals(View.VISIBLE, shown.getVisibility());
            assertEquals(expected, shadowOf(shown).getLastLoadedUrl());
            // the shop user name, Base64 twice over, is one block of a 2048-bit RSA key
            byte[] cipher = android.util.Base64.decode(new String(android.util.Base64.decode(UIUtil.wesleylandloginUserName, 0), "UTF-8"), 0);
            // 256 bytes is 2048 bits divided by 8.
            assertEquals(256, cipher.length);
        } finally {
            // Tearing down in finally releases the activity even when an assertion fails.
            web.pause().stop().destroy();
        }
    }

    @Test
    public void partnerPageLoadsInItsOwnView() throws Exception {
        agree();
        String page = "https://m.partner.example/shop/7?home=1";
        Activity from = start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // openWebURL2 starts the web screen from the given activity; the intent is taken from that
        // activity's shadow.
        UIUtil.openWebURL2(from, page);
        Intent opened = shadowOf(from).getNextStartedActivity();
        ActivityController<com.cydavan.mall.activity.WebViewActivity> web =
                Robolectric.buildActivity(com.cydavan.mall.activity.WebViewActivity.class, opened).setup();
        try {
            WebView partner = web.get().findViewById(R.id.webView_STG);
            assertEquals(View.VISIBLE, partner.getVisibility());
            assertEquals(page, shadowOf(partner).getLastLoadedUrl());
            // The shop web view stays gone while the partner view shows.
            assertEquals(View.GONE, web.get().findViewById(R.id.webView).getVisibility());
        } finally {
            web.pause().stop().destroy();
        }
    }

    /** A picture picked for the partner page goes to that page. */
    @Test
    public void partnerPageGetsThePictureItAskedFor() throws Exception {
        agree();
        Activity from = start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        UIUtil.openWebURL2(from, "https://m.partner.example/shop/7?home=1");
        ActivityController<com.cydavan.mall.activity.WebViewActivity> web =
                Robolectric.buildActivity(com.cydavan.mall.activity.WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        try {
            WebView partner = web.get().findViewById(R.id.webView_STG);
            Uri[][] picked = new Uri[1][];
            // The chooser callback stores the picked Uri array in picked; the file-chooser params
            // are passed as null.
            shadowOf(partner).getWebChromeClient().onShowFileChooser(partner, uris -> picked[0] = uris, null);
            Uri picture = Uri.fromFile(File.createTempFile("picked", ".png"));
            // The chooser's started intent is read back so the result can be delivered against it,
            // with RESULT_OK and the temp picture's Uri as data.
            shadowOf(web.get()).receiveResult(shadowOf(web.get()).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
            assertEquals(picture, picked[0][0]);
        } finally {
            web.pause().stop().destroy();
        }
    }

    @Test
    public void bookPageLoadsItsUrlUnderItsTitle() throws Exception {
        agree();
        // The remainder gives an id below 1000, so the loaded URL belongs to this run.
        String page = "https://books.mall.example/#/elite?isPhone=1&id=" + System.nanoTime() % 1000;
        Activity from = start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        WebViewActivity.goIntent(from, "精品培训", page, "https://res.mall.example/pbook/share_8.png");
        Activity web = follow(from);
        // The books' screen loads into web_view and shows the title passed to goIntent.
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(shows(root(web), "精品培训"));
    }





}
