package com.cydavan.mall.jobs;

import android.app.Activity;
import android.view.View;

import com.cydavan.mall.R;

/** The steps the Q&A jobs' tests share: the terms agreed and a new account logged in by SMS code, a question
 * begun on the ask screen, a tap on what shows a text. */
public abstract class QaTest extends MallUserTest {

    /** Agrees to the terms at the start, then logs in by SMS code through LoginActivity (a new phone gets an account). */
    protected static void logIn(String phone) {
        agree();
        MallUserTest.logIn(phone);
    }

    /** The ask screen, from the Q&A's ask tab, with a title and text typed and the label that the title names found. */
    protected static Activity ask(Activity qa, String title, String text, String label) throws Exception {
        click(root(qa), R.id.mainTabAQ);
        click(dialogRoot(), R.id.mainQueBtn);
        Activity ask = follow(qa);
        type(ask, R.id.askTitileEd, title);
        type(ask, R.id.askContentEd, text);
        waitFor("the label found in the title", () -> shows(ask.findViewById(R.id.askLabelRecyclerView), label));
        return ask;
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
