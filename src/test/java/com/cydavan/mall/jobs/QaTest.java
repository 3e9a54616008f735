package com.cydavan.mall.jobs;

import android.view.View;

/** The steps the Q&A jobs' tests share: the terms agreed and a new account logged in by SMS code, a tap on what shows a text. */
public abstract class QaTest extends MallUserTest {

    /** Agrees to the terms at the start, then logs in by SMS code through LoginActivity (a new phone gets an account). */
    protected static void logIn(String phone) {
        agree();
        MallUserTest.logIn(phone);
    }

    /** Clicks the row or button that shows the text: the text's nearest clickable view. */
    protected static void tap(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }
}
