package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cydavan.mall.AppTest;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.CategoryActivity;
import com.cydavan.mall.activity.SearchResultActivity;
import com.cydavan.mall.util.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** J9: all categories, from the home tab's navigation: a category opens the search of its stores. */
public class J09CategoryTest extends AppTest {

    @Before
    public void freshUserManager() throws Exception {
        Field instance = UserManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** 全部分类, then 学科 on the left and 思维数学 in its page: the maths store, not the English one. */
    @Test
    public void categoryListsItsStores() throws Exception {
        MainActivity main = startApp();
        waitFor("the home navigation", () -> shown(root(main), "全部分类") != null);
        tap(root(main), "全部分类");
        Activity categories = follow(main);
        assertTrue(categories instanceof CategoryActivity);
        waitFor("the categories", () -> shown(root(categories), "学科") != null);
        ViewPager pages = categories.findViewById(R.id.viewPager);
        assertEquals(0, pages.getCurrentItem());
        tap(root(categories), "学科");
                assertEquals(2, pages.getCurrentItem());
        tap(root(categories), "思维数学");
        Activity result = follow(categories);
        assertTrue(result instanceof SearchResultActivity);
        waitFor("maths stores", () -> listText(root(result)).contains("思维数学馆"));
        String list = listText(root(result));
        assertFalse(list.contains("启明英语"));
        assertFalse(list.contains("墨香书画院"));
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** The app's start: the launcher, its terms agreed, its guide left by the start button, then the main screen. */
    private static MainActivity startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        tap(dialogRoot(), "同意");
        ViewPager guide = find(root(splash), ViewPager.class);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        idle();
        for (View v : root(splash).getTouchables()) {
            if (v.getId() == R.id.iv_start && v.isShown()) {
                v.performClick();
            }
        }
        MainActivity main = (MainActivity) follow(splash);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the pages the first start opens (the shop's web page)
        }
        return main;
    }

    /** The shown view that shows exactly text, or null. */
    private static View shown(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A touch on the text: the click goes to the nearest clickable view that holds it or sits beside it. */
    private static void tap(View root, String text) {
        View view = shown(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!view.isClickable()) {
            View beside = clickable(view);
            if (beside != null) {
                view = beside;
                break;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }


    /** The texts of the first list under root (none while it loads), scrolled through as a user would. */
    private static String listText(View root) {
        ViewGroup list = find(root, RecyclerView.class);
        if (list == null) {
            list = find(root, AbsListView.class);
        }
        StringBuilder out = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (int i = 0; i < 40; i++) {
            collect(list, out);
            if (!list.canScrollVertically(1)) {
                break;
            }
            int dy = Math.max(100, list.getHeight() / 2);
            if (list instanceof AbsListView) {
                ((AbsListView) list).scrollListBy(dy);
            } else {
                list.scrollBy(0, dy);
            }
            idle();
        }
        if (list instanceof AbsListView) {
            ((AbsListView) list).setSelection(0);
        } else {
            ((RecyclerView) list).scrollToPosition(0);
        }
        idle();
        return out.toString();
    }


}
