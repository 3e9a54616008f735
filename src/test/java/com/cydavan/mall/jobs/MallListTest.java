package com.cydavan.mall.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cydavan.mall.AppTest;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The steps the tests of the mall's store and course lists share: a list's texts, a tap on a text, an SMS code. */
public abstract class MallListTest extends AppTest {

    /**
     * The texts of the first list under root (none while it loads), scrolling through the whole list as a user
     * would, then back to its top.
     */
    protected static String listText(View root) {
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

    protected static String smsCode(String phone) {
        try (InputStream in = new URL("https://pub.api.shop.example/_test/smscode?phone=" + phone).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("code");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
