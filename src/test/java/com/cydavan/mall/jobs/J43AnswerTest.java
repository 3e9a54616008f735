/*
 * Drives an answer through its whole thread under Robolectric: a new user answers the first
 * hot-list question, then likes, comments on and replies under that answer, and finally changes
 * it. Each sub-screen is started for a result, so the test keeps the request intent with a peek,
 * lets follow hand it the new screen, and passes the finished screen's result back with
 * returnResult. Rows that may sit below the visible part of a list are found with scrolledTo,
 * which scrolls one position at a time. At the end the answer's detail is opened again to check
 * that the comment and the reply still show after a new load.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.pelvezo.knowledge.ktview.kt.answer.AnswerQuestionKt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J43: answering, liking, commenting, replying and changing an answer. */
public class J43AnswerTest extends QaTest {

    /**
     * An answer written to a question of the hot list shows under the question; in its detail it
     * takes a like, a comment and, in the comment's detail, a reply, which all show under the
     * answer, and its answer button opens the answering screen; the answer changed by its author
     * shows changed.
     */
    @Test
    public void answerCommentAndReplyShowUnderTheirParents() throws Exception {
        logIn(freshPhone());
        Activity qa = openQa();
        click(root(qa), R.id.homeTitleHotListLayout);
        RecyclerView hot = qa.findViewById(R.id.hotlistRecyclerView);
        waitFor("the hot list", () -> hot.getChildCount() > 0);
        // The title is read before the click so the detail can be recognised by it.
        String question = text(hot.getChildAt(0), R.id.hotlistItemQuestionTv);
        hot.getChildAt(0).findViewById(R.id.hotlistItemLayout).performClick();
        idle();
        Activity detail = follow(qa);
        waitFor("the question", () -> shows(root(detail), question));

        click(root(detail), R.id.quesdAnswerBtn);
        // The peeked request intent is kept for returnResult once the answer screen has finished.
        Intent answerIntent = shadowOf(detail).peekNextStartedActivityForResult().intent;
        Activity answer = follow(detail);
        String content = "先每天练二十分钟音阶，再练曲子" + System.nanoTime() % 100000;
        RecyclerView parts = answer.findViewById(R.id.answerQuesInsertFileRecyclerView);
        ((TextView) parts.getChildAt(0).findViewById(R.id.moveWidgetEd)).setText(content);
        click(root(answer), R.id.answerQuesSubmitBtn);
        waitFor("the answer sent", answer::isFinishing);
        returnResult(detail, answerIntent, answer);
        RecyclerView answers = detail.findViewById(R.id.quesdRecyclerView);
        // A new answer may be placed beyond the rows laid out on screen, so the list is scrolled
        // through instead of checking only its current children.
        waitFor("the answer under its question", () -> scrolledTo(answers, content));

        tap(answers, content);
        Activity answerDetail = follow(detail);
        waitFor("the answer's detail", () -> shows(root(answerDetail), content));
        click(root(answerDetail), R.id.answerdBottomLeftImg);
        // With a fresh user and a new answer, one like is expected to show as "1赞".
        waitFor("the like", () -> shows(answerDetail.findViewById(R.id.answerdBottomLeftTv), "1赞"));
        click(root(answerDetail), R.id.answerdAnswerBtn);
        // getNextStartedActivity consumes the intent. The null check on the component turns an
        // implicit intent into a failed assertion instead of a NullPointerException.
        Intent answerAgain = shadowOf(answerDetail).getNextStartedActivity();
        assertEquals(AnswerQuestionKt.class.getName(), answerAgain.getComponent() == null ? null : answerAgain.getComponent().getClassName());

        click(root(answerDetail), R.id.answerdBottomCenterLayout);
        Intent commentIntent = shadowOf(answerDetail).peekNextStartedActivityForResult().intent;
        Activity comment = follow(answerDetail);
        String commentText = "二十分钟会不会太少了呢" + System.nanoTime() % 100000;
        type(comment, R.id.commentContentEd, commentText);
        click(root(comment), R.id.commentSubmitBtn);
        waitFor("the comment sent", comment::isFinishing);
        returnResult(answerDetail, commentIntent, comment);
        RecyclerView comments = answerDetail.findViewById(R.id.answerdRecyclerView);
        waitFor("the comment under the answer", () -> scrolledTo(comments, commentText));
        // A comment without replies should not offer "查看更多回复".
        assertFalse(shows(comments, "查看更多回复"));

        tap(comments, commentText);
        Activity commentDetail = follow(answerDetail);
        waitFor("the comment's detail", () -> shows(root(commentDetail), commentText));
        click(root(commentDetail), R.id.replyBottomCenterLayout);
        Intent replyIntent = shadowOf(commentDetail).peekNextStartedActivityForResult().intent;
        Activity reply = follow(commentDetail);
        String replyText = "刚开始二十分钟正合适哦" + System.nanoTime() % 100000;
        type(reply, R.id.replyContentEd, replyText);
        click(root(reply), R.id.replySubmitBtn);
        waitFor("the reply sent", reply::isFinishing);
        returnResult(commentDetail, replyIntent, reply);
        waitFor("the reply under the comment", () -> shows(commentDetail.findViewById(R.id.replyRecyclerView), replyText));

        // The answer's detail is still alive under the comment's detail, so its change button can
        // be clicked directly.
        click(root(answerDetail), R.id.answerdRechieveBtn);
        Intent modifyIntent = shadowOf(answerDetail).peekNextStartedActivityForResult().intent;
        Activity modify = follow(answerDetail);
        RecyclerView modifyParts = modify.findViewById(R.id.answerQuesInsertFileRecyclerView);
        waitFor("the answer to change", () -> shows(modifyParts, content));
        String changed = "先每天练三十分钟音阶，再练曲子" + System.nanoTime() % 100000;
        ((TextView) modifyParts.getChildAt(0).findViewById(R.id.moveWidgetEd)).setText(changed);
        click(root(modify), R.id.answerQuesSubmitBtn);
        waitFor("the change sent", modify::isFinishing);
        returnResult(answerDetail, modifyIntent, modify);
        waitFor("the changed answer", () -> shows(root(answerDetail), changed));

        // Finishing the detail and opening the answer again from the question's list makes the
        // comment and reply show from a new load, not from the views updated earlier.
        answerDetail.finish();
        tap(answers, content);
        Activity again = follow(detail);
        RecyclerView commentsAgain = again.findViewById(R.id.answerdRecyclerView);
        // The scroll that finds the comment also brings its rows on screen, so the reply is looked
        // for among the comment list's rows after that scroll.
        waitFor("the comment and its reply under the answer", () -> scrolledTo(commentsAgain, commentText)
                && shows(commentsAgain, replyText));
    }

    /** Hands the finished screen's result to the screen that started it for one. */
    private static void returnResult(Activity to, Intent request, Activity from) {
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // The starter handles the result on the main looper, which idle lets run before the next
        // wait.
        idle();
    }

    /** Opens the Q&A from the mall's tab, skipping the first visit's topics and users. */
    private static Activity openQa() throws Exception {
        Activity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(root(main), R.id.layout_4);
        Activity topics = follow(main);
        waitFor("the topics", () -> topics.findViewById(R.id.topicSkipBtn) != null
                && topics.findViewById(R.id.topicSkipBtn).getVisibility() == View.VISIBLE);
        click(root(topics), R.id.topicSkipBtn);
        Activity users = follow(topics);
        click(root(users), R.id.userSkipBtn);
        return follow(users);
    }

    /**
     * The view must exist in the row and be a TextView; otherwise this throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }




    /** Scrolls the list row by row until a row shows the text; false when none does. */
    private static boolean scrolledTo(RecyclerView list, String text) {
        // The item count is read again on every pass, so rows added while scrolling are also
        // reached. A list without an adapter throws a NullPointerException here.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Scrolling only asks for a new layout; idle lets it run so that the next check looks
            // at the rows of the new position.
            idle();
            if (shows(list, text)) {
                return true;
            }
        }
        return false;
    }

}
