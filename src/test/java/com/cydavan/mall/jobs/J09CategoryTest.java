package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.CategoryActivity;
import com.cydavan.mall.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J9: all categories, from the home tab's navigation: a category opens the search of its stores. */
public class J09CategoryTest extends MallListTest {

    /** 全部分类, then 学科 on the left and 思维数学 in its page: the maths store, not the English one; so is 数学's 全部 in the result's menu. */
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

        // the result's category menu holds 数学's own list: its 全部 keeps the maths store
        click(root(result), R.id.lin2);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_right), "全部");
        quiet();
        assertTrue(listText(root(result)).contains("思维数学馆"));
        assertFalse(listText(root(result)).contains("启明英语"));
    }
}
