package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.FaXianXinDianActivity;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.SearchResultActivity;
import com.cydavan.mall.service.LocationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** J8: the home tab: stores of the located city, banners and categories, the city, new stores. */
public class J08HomeTest extends MallListTest {

    @After
    public void resetLocation() {
        for (String key : new String[]{"city", "citycode", "lat", "lng"}) {
            System.clearProperty("amap.location." + key);
        }
    }

    /** Located in Dalian: the home tab names the city and lists Dalian's stores, not Shenyang's. */
    @Test
    public void homeListsTheStoresOfTheLocatedCity() throws Exception {
        System.setProperty("amap.location.city", "大连市");
        System.setProperty("amap.location.citycode", "0411");
        System.setProperty("amap.location.lat", "38.9146");
        System.setProperty("amap.location.lng", "121.6182");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = startApp();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        View home = home(main);
        waitFor("the located city", () -> "大连市".contentEquals(((TextView) home.findViewById(R.id.tv_address)).getText()));
        waitFor("Dalian's stores", () -> listText(home).contains("海韵游泳馆"));
        String shown = listText(home);
        assertTrue(shown.contains("全部分类"));
        assertFalse(shown.contains("乐音琴行"));
    }

    /** Before the first location fix the home list measures from the default city's centre: Shenyang's stores are near. */
    @Test
    public void distancesBeforeTheFirstFix() throws Exception {
        MainActivity main = startApp();
        View home = home(main);
        waitFor("Shenyang's stores", () -> listText(home).contains("乐音琴行"));
        Matcher km = Pattern.compile("([0-9.]+)km").matcher(listText(home));
        while (km.find()) {
            assertTrue(km.group(), Double.parseDouble(km.group(1)) < 50);
        }
    }

    /** The third banner (children's English) opens the search of its category: its stores, no others but the featured. */
    @Test
    public void bannerOpensItsCategory() throws Exception {
        MainActivity main = startApp();
        View home = home(main);
        waitFor("the banner", () -> find(home, ConvenientBanner.class) != null);
        ViewPager pages = find(find(home, ConvenientBanner.class), ViewPager.class);
        pages.setCurrentItem(pages.getCurrentItem() + 2, false);
        idle();
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                pages.getChildAt(i).performClick();
            }
        }
        Activity result = follow(main);
        assertTrue(result instanceof SearchResultActivity);
        waitFor("English stores", () -> listText(root(result)).contains("启明英语"));
        String shown = listText(root(result));
        assertFalse(shown.contains("思维数学馆"));
        assertFalse(shown.contains("墨香书画院"));
    }

    /** The city picker: the city picked from its search is shown as the home tab's city. */
    @Test
    public void pickedCityIsShown() throws Exception {
        MainActivity main = startApp();
        View home = home(main);
        click(home, R.id.tv_address);
        View picker = dialogRoot();
        find(picker, EditText.class).setText("大连");
        idle();
        assertFalse(shows(picker, "沈阳市"));
        clickText(picker, "大连市");
        assertEquals("大连市", ((TextView) home.findViewById(R.id.tv_address)).getText().toString());
    }

    /** Reporting a new store asks for a log-in first, then for the store's photo before anything else. */
    @Test
    public void newStoreNeedsLogInAndPhoto() throws Exception {
        MainActivity main = startApp();
        View home = home(main);
        click(home, R.id.iv_add);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup, R.id.add_group);
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);
        logInByCode(login);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the profile page a new user is offered
        }
        click(popup, R.id.add_group);
        Activity report = follow(main);
        assertTrue(report instanceof FaXianXinDianActivity);
        type(report, R.id.tv_store_name, "新店" + System.nanoTime());
        type(report, R.id.tv_phone, "024-12345678");
        click(root(report), R.id.tv_sure);
        assertEquals("请上传机构门头照片", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
    }
}
