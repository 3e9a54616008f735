package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.CourseDetailActivity;
import com.cydavan.mall.activity.CourseListActivity;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.StoreDetailActivity;
import com.cydavan.mall.activity.TiJiaoDingDanActivity;
import com.cydavan.mall.activity.WoDeShouCangActivity;
import com.cydavan.mall.fragment.HomePageFragment;
import com.cydavan.mall.util.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Random;

/** J13: a store's course list and a course's detail: favourite, share, group buying. */
public class J13CourseTest extends MallListTest {

    @Before
    public void freshUserManager() throws Exception {
        Field instance = UserManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The store's course list holds its courses only; a course made a favourite shows in my favourite courses. */
    @Test
    public void courseFromTheStoresListBecomesAFavourite() throws Exception {
        MainActivity main = startApp();
        logIn(main);
        Activity store = openStore(main, "乐音琴行");
        click(root(store), R.id.rl_qbkc);
        Activity list = follow(store);
        assertTrue(list instanceof CourseListActivity);
        waitFor("the courses", () -> listText(root(list)).contains("少儿声乐小班"));
        assertTrue(listText(root(list)).contains("钢琴一对一"));
        assertFalse(listText(root(list)).contains("素描基础班"));
        tap(root(list), "钢琴一对一");
        Activity course = follow(list);
        assertTrue(course instanceof CourseDetailActivity);
        waitFor("the course", () -> shown(root(course), "钢琴一对一") != null);
        click(root(course), R.id.iv_sc);
        waitFor("the favourite", () -> star(course) == R.mipmap.sctrue);

        click(root(course), R.id.iv_share);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        course.finish();
        list.finish();
        store.finish();
        Activity favourites = follow(tapHome(main, "我的收藏"));
        assertTrue(favourites instanceof WoDeShouCangActivity);
        ((TabLayout) favourites.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle();
        Fragment courses = ((WoDeShouCangActivity) favourites).getSupportFragmentManager().getFragments().get(1);
        waitFor("the favourite course", () -> courses.getView() != null && listText(courses.getView()).contains("钢琴一对一"));
        assertFalse(listText(courses.getView()).contains("少儿声乐小班"));
    }

    /** The group buying of a course: its terms, a package to choose before going on, then the order to submit. */
    @Test
    public void groupBuyingLeadsToTheOrder() throws Exception {
        MainActivity main = startApp();
        logIn(main);
        Activity store = openStore(main, "乐音琴行");
        tap(root(store), "少儿声乐小班");
        Activity course = follow(store);
        assertTrue(course instanceof CourseDetailActivity);
        waitFor("the group buying", () -> course.findViewById(R.id.tv_group_user_num) != null
                && ((TextView) course.findViewById(R.id.tv_group_user_num)).getText().length() > 0);
        assertTrue(((TextView) course.findViewById(R.id.tv_group_info)).getText().toString().startsWith("声乐小班3人成团"));
        assertTrue(((TextView) course.findViewById(R.id.tv_group_user_num)).getText().toString().startsWith("3人成团"));

        click(root(course), R.id.rl_tuangou);
        waitFor("the packages", () -> shows(root(course), "12课时拼团"));
        assertTrue(shows(root(course), "3人团，成团后优惠¥240.00"));
        clickSure(course);
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(course).getNextStartedActivity() == null);
        tapContaining(root(course), "12课时拼团");
        assertTrue(shows(root(course), "3人团，成团后价格为¥720.00"));
        clickSure(course);
        waitFor("the order", () -> {
            Intent next = shadowOf(course).peekNextStartedActivity();
            return next != null && TiJiaoDingDanActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static void clickSure(Activity course) {
        for (View v : root(course).getTouchables()) {
            if (v.getId() == R.id.tv_sure && v.isShown()) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no sure button");
    }

    /** A touch on the first text holding part, as tap does for a whole text. */
    private static void tapContaining(View root, String part) {
        View view = findText(root, part);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static int star(Activity page) {
        return shadowOf(((ImageView) page.findViewById(R.id.iv_sc)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the store from the home tab's list. */
    private static Activity openStore(MainActivity main, String name) throws Exception {
        Activity store = follow(tapHome(main, name));
        assertTrue(store instanceof StoreDetailActivity);
        waitFor("the store", () -> shown(root(store), name) != null);
        return store;
    }

    /** A touch on the text in the home tab's list, scrolled to it; the main screen. */
    private static Activity tapHome(MainActivity main, String text) {
        waitFor(text, () -> scrollTo(home(main), text) != null);
        tap(scrollTo(home(main), text), text);
        return main;
    }

    /** Scrolls the list under root from its top until it shows text; the list, or null. */
    private static View scrollTo(View root, String text) {
        RecyclerView list = find(root, RecyclerView.class);
        if (list == null) {
            return null;
        }
        list.scrollToPosition(0);
        idle();
        for (int i = 0; i < 40; i++) {
            if (shown(list, text) != null) {
                return list;
            }
            if (!list.canScrollVertically(1)) {
                return null;
            }
            list.scrollBy(0, Math.max(100, list.getHeight() / 2));
            idle();
        }
        return null;
    }

    private static View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Logs in with a fresh phone by SMS code, through the log-in screen that my favourites ask for. */
    private static void logIn(MainActivity main) throws Exception {
        Activity login = follow(tapHome(main, "我的收藏"));
        assertTrue(login instanceof LoginActivity);
        String phone = "139" + (10000000 + new Random().nextInt(89999999));
        type(login, R.id.et_phone, phone);
        click(root(login), R.id.tv_get_sms_code);
        String[] code = new String[1];
        waitFor("the SMS code", () -> (code[0] = smsCode(phone)) != null);
        type(login, R.id.et_code, code[0]);
        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        click(root(login), R.id.tv_login);
        waitFor("the log-in", () -> UserManager.getInstance().isLogin());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the profile page a new user is offered
        }
    }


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






}
