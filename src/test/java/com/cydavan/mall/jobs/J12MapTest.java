package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.services.help.Tip;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.AddressMapActivity;
import com.cydavan.mall.activity.SearchActivity;
import com.cydavan.mall.activity.SearchResultActivity;
import com.cydavan.mall.activity.StoreMapActivity;
import com.cydavan.mall.fragment.HomePageFragment;

import org.junit.Test;

/**
 * J12: the maps. The store map of a search lists its stores and gives back the point tapped; the map search
 * (input tips, nearby places) is the served AMap search, which can't reach its service here.
 */
public class J12MapTest extends MallListTest {

    /** The map of a search lists the stores found (no others); a tap on the map gives that point back to the search. */
    @Test
    public void storeMapListsTheSearchAndGivesBackThePointTapped() throws Exception {
        Activity search = openSearch(startApp());
        type(search, R.id.et_search, "书法");
        click(root(search), R.id.tv_search);
        Activity result = follow(search);
        assertTrue(result instanceof SearchResultActivity);
        click(root(result), R.id.tv_map);
        Activity map = follow(result);
        assertTrue(map instanceof StoreMapActivity);
        waitFor("the stores found", () -> listText(root(map), AbsListView.class, RecyclerView.class).contains("墨香书画院"));
        assertFalse(listText(root(map), AbsListView.class, RecyclerView.class).contains("启明英语"));

        MapView view = map.findViewById(R.id.map);
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Tip tip = shadowOf(map).getResultIntent().getParcelableExtra("Tip");
        // the map is centred on the located position (the location stand-in's, Shenyang)
        assertEquals(41.6817, tip.getPoint().getLatitude(), 0.001);
        assertEquals(123.4527, tip.getPoint().getLongitude(), 0.001);

        shadowOf(result).receiveResult(new Intent(result, StoreMapActivity.class), Activity.RESULT_OK, shadowOf(map).getResultIntent());
        idle();
        assertFalse(result.isFinishing());
        waitFor("the search again", () -> listText(root(result), AbsListView.class, RecyclerView.class).contains("墨香书画院"));
    }

    /** With the map search out of reach, typed text brings no tips and the screens stay up. */
    @Test
    public void unreachableMapSearchLeavesTheScreensUp() throws Exception {
        Activity search = openSearch(startApp());
        click(root(search), R.id.tv_address);
        Activity address = follow(search);
        assertTrue(address instanceof AddressMapActivity);
        type(address, R.id.et_search, "青年大街");
        for (int i = 0; i < 30; i++) {
            idle();
            Thread.sleep(100);
        }
        assertFalse(address.isFinishing());
        assertFalse(address.findViewById(R.id.recyclerView).isShown());
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** The search screen, opened from the home tab's search box. */
    private static Activity openSearch(MainActivity main) throws Exception {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                click(f.getView(), R.id.tv_search);
            }
        }
        Activity search = follow(main);
        assertTrue(search instanceof SearchActivity);
        return search;
    }
}
