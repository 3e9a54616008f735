package com.cydavan.mall.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.StoreDetailActivity;
import com.cydavan.mall.fragment.HomePageFragment;
import com.cydavan.mall.util.UserManager;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * The steps the tests of the mall's store and course lists share: the app's start, the home tab's list, a list's
 * texts, a tap on a text, a log-in by SMS code.
 */
public abstract class MallListTest extends AppTest {

    /**
     * The texts of the first list under root (none while it loads), scrolling through the whole list as a user
     * would, then back to its top.
     */
    protected static String listText(View root) {
        return listText(root, RecyclerView.class, AbsListView.class);
    }

    /** The texts of the first list of the kind first under root, or else of the kind then, as listText(root). */
    protected static String listText(View root, Class<? extends ViewGroup> first, Class<? extends ViewGroup> then) {
        ViewGroup list = find(root, first);
        if (list == null) {
            list = find(root, then);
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

    /** The shown view that shows exactly text, or null. */
    protected static View shown(View view, String text) {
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
    protected static void tap(View root, String text) {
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

    /** The app's start: the launcher, its terms agreed, its guide left by the start button, then the main screen. */
    protected static MainActivity startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        tap(dialogRoot(), "同意");
        leaveGuide(splash);
        MainActivity main = (MainActivity) follow(splash);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the pages the first start opens (the shop's web page)
        }
        return main;
    }

    /** The home tab's view. */
    protected static View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Opens the store from the home tab's list. */
    protected static Activity openStore(MainActivity main, String name) throws Exception {
        Activity store = follow(tapHome(main, name));
        assertTrue(store instanceof StoreDetailActivity);
        waitFor("the store", () -> shown(root(store), name) != null);
        return store;
    }

    /** A touch on the text in the home tab's list, scrolled to it; the main screen. */
    protected static Activity tapHome(MainActivity main, String text) {
        waitFor(text, () -> scrollTo(home(main), text) != null);
        tap(scrollTo(home(main), text), text);
        return main;
    }

    /** Scrolls the list under root from its top until it shows text; the list, or null. */
    protected static View scrollTo(View root, String text) {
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

    /** Logs in with a fresh phone by SMS code, through the log-in screen that my favourites ask for. */
    protected static void logIn(MainActivity main) throws Exception {
        Activity login = follow(tapHome(main, "我的收藏"));
        assertTrue(login instanceof LoginActivity);
        logInByCode(login);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the profile page a new user is offered
        }
    }

    /** Logs in with a fresh phone by SMS code on the log-in screen that the app opened. */
    protected static void logInByCode(Activity login) {
        String phone = "139" + (10000000 + new Random().nextInt(89999999));
        type(login, R.id.et_phone, phone);
        click(root(login), R.id.tv_get_sms_code);
        String[] code = new String[1];
        waitFor("the SMS code", () -> (code[0] = smsCode(phone)) != null);
        type(login, R.id.et_code, code[0]);
        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        click(root(login), R.id.tv_login);
        waitFor("the log-in", () -> UserManager.getInstance().isLogin());
    }

    protected static String smsCode(String phone) {
        try (InputStream in = new URL("https://pub.api.shop.example/_test/smscode?phone=" + phone).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("code");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
