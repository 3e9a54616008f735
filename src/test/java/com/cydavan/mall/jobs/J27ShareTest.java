/*
 * Checks the shared title and link. Each test opens a share source, taps its share button, picks
 * an entry in the latest dialog, and reads the map returned by Platform.getLastShare, whose
 * platform, title, url and shareType must match the page. That map outlives a single share, so the
 * cancel test compares a nanoTime tag unique to its own page rather than expecting the map to be
 * empty.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cydavan.mall.R;
import com.cydavan.mall.activity.StoreDetailActivity;
import com.cydavan.mall.util.DictManager;
import com.cydavan.mall.view.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** J27: sharing a store or a book page hands the platform picked in the share dialog the page's title and link. */
public class J27ShareTest extends MallUserTest {

    @Test
    public void storeIsSharedWithItsLink() throws Exception {
        agree();
        logIn(freshPhone());
        Activity store = start(StoreDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class)
                .putExtra("storeId", 2));
        // The null check lets the poll run before the store layout exists.
        waitFor("the store", () -> store.findViewById(R.id.tv_name) != null
                && ((TextView) store.findViewById(R.id.tv_name)).length() > 0);
        click(root(store), R.id.iv_share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), R.id.wechat);
        // Picking a platform also dismisses the dialog.
        assertFalse(dialog.isShowing());
        Map<String, Object> shared = cn.sharesdk.framework.Platform.getLastShare();
        assertEquals("Wechat", shared.get("platform"));
        assertEquals("墨香书画院", shared.get("title"));
        // The store link is the share base from DictManager plus the store-detail path with the
        // same storeId, 2.
        assertEquals(DictManager.getShareUrl() + "/store-detail?storeId=2", shared.get("url"));
        assertEquals(cn.sharesdk.framework.Platform.SHARE_WEBPAGE, shared.get("shareType"));
    }

    @Test
    public void bookPageIsSharedAsThePhoneLessLink() throws Exception {
        agree();
        // The page carries isPhone=1; the shared link must carry isPhone=0, with vipId and the
        // rest unchanged.
        String page = "https://books.mall.example/#/vip?isPhone=1&vipId=2";
        Activity web = start(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("extra_title", "童书馆VIP会员大优惠").putExtra("extra_url", page)
                .putExtra("extra_image_url", "https://res.mall.example/pbook/share_8.png"));
        click(root(web), R.id.share);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.qq);
        Map<String, Object> shared = cn.sharesdk.framework.Platform.getLastShare();
        assertEquals("QQ", shared.get("platform"));
        assertEquals("童书馆VIP会员大优惠", shared.get("title"));
        assertEquals("https://books.mall.example/#/vip?isPhone=0&vipId=2", shared.get("url"));
    }

    @Test
    public void cancelSharesNothing() throws Exception {
        agree();
        String page = "https://books.mall.example/#/rank?isPhone=1&t=" + System.nanoTime();
        Activity web = start(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("extra_title", "排行榜").putExtra("extra_url", page));
        click(root(web), R.id.share);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.cancel_button);
        Map<String, Object> last = cn.sharesdk.framework.Platform.getLastShare();
        // The tag is the page's substring from "&t=" to the end. The check passes when nothing has
        // been shared yet (last is null), or when the last share's url lacks this run's tag.
        assertFalse(last != null && String.valueOf(last.get("url")).contains(page.substring(page.indexOf("&t="))));
    }





}
