/*
 * Checks a store's detail page opened from the home tab. It covers the favourite star and its link
 * to the favourites list, the course and teacher summaries, the banner leading to a two-tab
 * pictures and videos screen, the address, phone and share actions, and paging in the pictures
 * grid. star reads which mipmap the iv_sc image was created from, so favourite state is judged by
 * the drawable resource, sctrue or scfalse. favourite logs in first and waits for sctrue, so each
 * test built on it starts from a store already marked. items keeps only grid children that hold an
 * iv_pic image.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.tabs.TabLayout;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.PhotoBrowserActivity;
import com.cydavan.mall.activity.StoreAddressActivity;
import com.cydavan.mall.activity.TupianShiPinActivity;
import com.cydavan.mall.activity.VideoPlayActivity;
import com.cydavan.mall.activity.WoDeShouCangActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** J11: a store's detail from the home tab: favourite, courses, teachers, pictures and videos, address, phone, share. */
public class J11StoreDetailTest extends MallListTest {

    /** A store made a favourite shows in my favourites, and no other store does. */
    @Test
    public void favouriteShowsInFavourites() throws Exception {
        MainActivity main = startApp();
        Activity store = favourite(main);
        // The store screen is finished before the favourites list is opened from the home tab.
        store.finish();
        String favourites = favourites(main, "乐音琴行");
        // favourites waits for 乐音琴行 and returns the full text, in which any other store must be
        // absent.
        assertFalse(favourites.contains("飞跃体育"));
    }

    /** The star of a favourite store, opened again, takes the store out of the favourites. */
    @Test
    public void favouriteIsUndone() throws Exception {
        MainActivity main = startApp();
        Activity store = favourite(main);
        store.finish();
        Activity again = openStore(main, "乐音琴行");
        // Reopened, the star must already show sctrue, so the state comes from the stored
        // favourite, not from the earlier screen.
        assertEquals(R.mipmap.sctrue, star(again));
        click(root(again), R.id.iv_sc);
        waitFor("the favourite undone", () -> star(again) == R.mipmap.scfalse);
        again.finish();
        // The favourites list must end on its empty marker 暂无 and no longer name the store.
        Activity list = follow(tapHome(main, "我的收藏"));
        assertTrue(list instanceof WoDeShouCangActivity);
        waitFor("the empty favourites", () -> shows(root(list), "暂无"));
        assertFalse(listText(root(list)).contains("乐音琴行"));
    }

    /** The star tapped again on the same screen takes the store out of the favourites. */
    @Test
    public void favouriteIsUndoneOnTheSameScreen() throws Exception {
        MainActivity main = startApp();
        Activity store = favourite(main);
        // quiet runs between the two taps so the second one toggles the settled sctrue state.
        quiet();
        click(root(store), R.id.iv_sc);
        waitFor("the favourite undone", () -> star(store) == R.mipmap.scfalse);
    }

    /** The detail lists the store's courses and teachers; its banner opens its pictures and videos. */
    @Test
    public void coursesTeachersPicturesAndVideos() throws Exception {
        MainActivity main = startApp();
        Activity store = openStore(main, "乐音琴行");
        // The detail must show this store's two courses and its teacher count, and not 素描基础班.
        assertTrue(shows(root(store), "钢琴一对一"));
        assertTrue(shows(root(store), "少儿声乐小班"));
        assertTrue(shows(root(store), "全部2位老师"));
        assertFalse(shows(root(store), "素描基础班"));

        // The banner's inner ViewPager holds several page views, but only the one whose left edge
        // equals the pager's scroll offset is on screen, so only that page is clicked.
        ViewPager banner = find(find(root(store), ConvenientBanner.class), ViewPager.class);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        Activity media = follow(store);
        assertTrue(media instanceof TupianShiPinActivity);
        // The first attached fragment of the media screen is the pictures tab; its grid must hold
        // two pictures before the second one is clicked.
        Fragment pictures = ((TupianShiPinActivity) media).getSupportFragmentManager().getFragments().get(0);
        waitFor("the pictures", () -> items(pictures).size() == 2);
        items(pictures).get(1).performClick();
        Activity browser = follow(media);
        assertTrue(browser instanceof PhotoBrowserActivity);
        // Opening the second picture makes the browser show position 2 of 2.
        assertEquals("2", ((TextView) browser.findViewById(R.id.tv_current)).getText().toString());
        assertEquals("2", ((TextView) browser.findViewById(R.id.tv_total)).getText().toString());

        TabLayout tabs = media.findViewById(R.id.tab_layout);
        // Selecting the second tab brings up the videos fragment, taken as the second attached
        // fragment after idle.
        tabs.getTabAt(1).select();
        idle();
        Fragment videos = ((TupianShiPinActivity) media).getSupportFragmentManager().getFragments().get(1);
        waitFor("the videos", () -> items(videos).size() == 1);
        items(videos).get(0).performClick();
        // The video cover starts VideoPlayActivity, carrying the store's video address in its data
        // extra.
        Intent play = shadowOf(media).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://pub.api.shop.example/open/file/seed/store1-video.mp4", play.getStringExtra("data"));
    }

    /** The address opens the store's map; the phone calls the store; share offers the platforms. */
    @Test
    public void addressPhoneAndShare() throws Exception {
        MainActivity main = startApp();
        Activity store = openStore(main, "乐音琴行");
        click(root(store), R.id.tv_address);
        Activity map = follow(store);
        assertTrue(map instanceof StoreAddressActivity);
        assertTrue(shows(root(map), "乐音琴行"));

        // Granting the call permission before the tap lets the test expect an ACTION_CALL intent
        // right away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
        click(root(store), R.id.iv_phone);
        Intent call = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:024-88880001", call.getDataString());

        click(root(store), R.id.iv_share);
        // Share only has to bring up a dialog; the latest dialog must be showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** Logs in, opens 乐音琴行 from the home tab and makes it a favourite. */
    private static Activity favourite(MainActivity main) throws Exception {
        logIn(main);
        Activity store = openStore(main, "乐音琴行");
        click(root(store), R.id.iv_sc);
        waitFor("the favourite", () -> star(store) == R.mipmap.sctrue);
        return store;
    }

    private static int star(Activity store) {
        // Returns the resource id the iv_sc drawable was created from, as recorded by the
        // Robolectric shadow, for comparison with R.mipmap.sctrue and scfalse.
        return shadowOf(((ImageView) store.findViewById(R.id.iv_sc)).getDrawable()).getCreatedFromResId();
    }

    /** A store with more pictures than a page: scrolled to the end, the grid gets the rest, each picture once. */
    @Test
    public void picturesPastAPageComeOnce() throws Exception {
        // Starts the media screen directly for store 6, which has more pictures than fit in one
        // page.
        Activity media = start(TupianShiPinActivity.class, new Intent().putExtra("storeId", 6));
        Fragment pictures = ((TupianShiPinActivity) media).getSupportFragmentManager().getFragments().get(0);
        waitFor("the first page", () -> !items(pictures).isEmpty());
        quiet();
        RecyclerView grid = find(pictures.getView(), RecyclerView.class);
        // The item count after the first page settles is the baseline.
        int firstPage = grid.getAdapter().getItemCount();
        // Scrolling far past the end makes the grid load the next page; the count must grow by
        // exactly two, so no first-page picture comes back twice.
        grid.scrollBy(0, 10000);
        waitFor("the next page", () -> grid.getAdapter().getItemCount() > firstPage);
        quiet();
        assertEquals(firstPage + 2, grid.getAdapter().getItemCount());
    }

    /** The pictures (or video covers) the fragment's grid shows. */
    private static List<View> items(Fragment fragment) {
        List<View> items = new ArrayList<>();
        // A fragment with no view yet gives an empty list instead of failing, which lets waitFor
        // poll before the tab exists.
        RecyclerView grid = fragment.getView() == null ? null : find(fragment.getView(), RecyclerView.class);
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            // Only children holding iv_pic count, so grid rows without a picture are left out.
            if (grid.getChildAt(i).findViewById(R.id.iv_pic) != null) {
                items.add(grid.getChildAt(i));
            }
        }
        return items;
    }

    /** My favourite stores, from the home tab's navigation, once they list expected. */
    private static String favourites(MainActivity main, String expected) throws Exception {
        Activity list = follow(tapHome(main, "我的收藏"));
        assertTrue(list instanceof WoDeShouCangActivity);
        // Polls until the expected store appears, then returns the whole list text for the
        // caller's absence checks.
        waitFor("the favourites", () -> listText(root(list)).contains(expected));
        return listText(root(list));
    }
}
