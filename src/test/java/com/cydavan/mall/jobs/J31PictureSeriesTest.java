/*
 * Robolectric tests that drive the picture series detail screen, its intro and comment screens and
 * its ordering dialogs, checking what the UI shows after each server round trip. Each test logs in
 * first (one stays logged out on purpose), then opens a series by id through series(), which
 * returns only once the book list holds more than its header. Books are addressed by their index
 * in the series; the helpers add one because adapter position 0 is the header. Some tests change
 * state on the server (VIP status, trial count, a new comment) and then reopen the detail screen
 * to see that state come back from the server.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.view.PictureSeriesDetailActivity;
import com.cydavan.mall.view.PictureSeriesIntroActivity;
import com.cydavan.mall.view.ReadBookPrepareActivity;
import com.cydavan.mall.view.SeriesCommentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** J31: a picture series: its detail with its books, intro, comments, ordering, VIP. */
public class J31PictureSeriesTest extends BookTest {

    @Test
    public void seriesOpensWithItsBooksAndStaysLockedWhenTheOrderIsLeftUnpaid() throws Exception {
        logIn();
        Activity detail = series(1);
        assertEquals("订购", ((TextView) detail.findViewById(R.id.buy_series_text)).getText().toString());
        // The adapter count includes the header at position 0, so four items mean three books.
        assertEquals(3, books(detail).getAdapter().getItemCount() - 1);
        // the first book is free, the others are locked
        assertEquals(View.INVISIBLE, lock(detail, 0));
        assertEquals(View.VISIBLE, lock(detail, 1));
        assertEquals(View.VISIBLE, lock(detail, 2));
        tapBook(detail, 1);
        // A locked book tapped without an order starts nothing; getNextStartedActivity also
        // empties the queue, so later checks see only new starts.
        assertNull(shadowOf(detail).getNextStartedActivity());

        // order it: the parents' check, then the pay dialog; Alipay leaves it unpaid
        click(root(detail), R.id.buy_series);
        // dialogRoot() is checked for null first, because the condition is polled before any
        // dialog exists.
        waitFor("parents' check", () -> dialogRoot() != null && shows(dialogRoot(), "家长验证"));
        answerCheck(true);
        waitFor("pay dialog", () -> shows(dialogRoot(), "图书系列：小熊的一天"));
        click(dialogRoot(), R.id.alipay);
        waitFor("payment result", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh detail screen reloads the series from the server, so it still showing "订购" and
        // the lock proves the unpaid order was not recorded.
        Activity again = series(1);
        assertEquals("订购", ((TextView) again.findViewById(R.id.buy_series_text)).getText().toString());
        assertEquals(View.VISIBLE, lock(again, 1));
    }

    @Test
    public void aVipOpensALockedBookAndTheSeriesIsThenOrdered() throws Exception {
        int userId = logIn();
        get("https://api.bookmall.example/_test/vip?userId=" + userId);
        Activity detail = series(2);
        assertEquals(View.VISIBLE, lock(detail, 2));
        tapBook(detail, 2);
        // peek leaves the intent queued, so the assertion below can still take it with
        // getNextStartedActivity.
        waitFor("the book", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(ReadBookPrepareActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Reopened, the series shows "已订购" and book 2 is unlocked: the VIP's tap on a locked book
        // ordered the whole series.
        Activity again = series(2);
        assertEquals("已订购", ((TextView) again.findViewById(R.id.buy_series_text)).getText().toString());
        assertEquals(View.INVISIBLE, lock(again, 2));
    }

    @Test
    public void introShowsTheSeriesAndANewCommentComesFirst() throws Exception {
        logIn();
        Activity detail = series(3);
        click(root(detail), R.id.detailed_introduction);
        Activity intro = follow(detail);
        assertEquals(PictureSeriesIntroActivity.class, intro.getClass());
        assertEquals("Hello ABC", ((TextView) intro.findViewById(R.id.series_name)).getText().toString());
        assertEquals("作者：Anna Li", ((TextView) intro.findViewById(R.id.author)).getText().toString());
        assertEquals("15.9", ((TextView) intro.findViewById(R.id.price)).getText().toString());
        waitFor("no comments yet", () -> shows(root(intro), "暂无评论~"));

        click(root(intro), R.id.comment_input);
        Activity write = follow(intro);
        assertEquals(SeriesCommentActivity.class, write.getClass());
        // The nano time makes the comment unique, so a comment left by an earlier run cannot
        // satisfy the checks.
        String text = "字母歌很好听 " + System.nanoTime();
        type(write, R.id.comment_content, text);
        click(root(write), R.id.commit);
        click(dialogRoot(), R.id.confirm_button);
        waitFor("comment sent", write::isFinishing);
        // Robolectric does not pass results between activities by itself, so the writer's result
        // code and intent are handed back to the intro, paired with the intent the intro started
        // for a result.
        shadowOf(intro).receiveResult(shadowOf(intro).getNextStartedActivityForResult().intent,
                shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        idle();
        // shownComment returns the first laid-out item that has a content view, so this asserts
        // the new comment is listed first.
        assertEquals(text, shownComment(intro));

        // the next visitor of the intro gets it from the server
        click(root(detail), R.id.detailed_introduction);
        Activity later = follow(detail);
        // This waits rather than asserting, because the new intro screen loads its comments from
        // the server.
        waitFor("comment listed", () -> text.equals(shownComment(later)));
    }

    @Test
    public void aWrongParentsAnswerKeepsTheCheckOpen() throws Exception {
        logIn();
        Activity detail = series(4);
        click(root(detail), R.id.buy_series);
        waitFor("parents' check", () -> dialogRoot() != null && shows(dialogRoot(), "家长验证"));
        answerCheck(false);
        assertEquals("答案错误", ShadowToast.getTextOfLatestToast());
        assertEquals(true, dialogRoot().isShown());
        // After a wrong answer the first blank is emptied again, ready for another try.
        assertEquals("", ((TextView) dialogRoot().findViewById(R.id.blank_one)).getText().toString());
    }

    @Test
    public void theFirstBookOfALockedSeriesIsATrialUpToTheLimit() throws Exception {
        int userId = logIn();
        // system setting 6: three trials
        for (int i = 1; i <= 3; i++) {
            Activity detail = series(7);
            tapBook(detail, 0);
            assertEquals(ReadBookPrepareActivity.class.getName(),
                    shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
            // The lambda below needs an effectively final copy, since i changes on each pass.
            int tried = i;
            // The server's tryRead counter must reach this pass's number before the next try, so
            // each trial is counted before the limit is tested.
            waitFor("trial counted", () -> JSON.parseObject(get("https://api.bookmall.example/pbook/front/getSeriesDetail?seriesId=7&userId="
                    + userId)).getJSONObject("data").getIntValue("tryRead") == tried);
        }
        Activity detail = series(7);
        // A fourth try, past the limit of three, starts no activity and only shows the limit
        // toast.
        tapBook(detail, 0);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("试读次数已达上限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderingAndSharingAskALoggedOutUserToLogIn() throws Exception {
        openBooks(startApp());
        Activity detail = series(5);
        click(root(detail), R.id.buy_series);
        // Each assertion takes its intent off the queue, so the second one sees only the intent
        // that share started.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(root(detail), R.id.share);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    private static Activity series(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureSeriesDetailActivity.class)
                .putExtras(PictureSeriesDetailActivity.setBundle(id));
        Activity detail = start(PictureSeriesDetailActivity.class, intent);
        // More than one item means at least one book has arrived besides the header.
        waitFor("series " + id, () -> books(detail).getAdapter().getItemCount() > 1);
        return detail;
    }

    private static RecyclerView books(Activity detail) {
        return detail.findViewById(R.id.book_recycler_view);
    }

    /** The book's lock badge (the list's first item is the header). */
    private static int lock(Activity detail, int book) {
        RecyclerView list = books(detail);
        // Scrolling first and letting the main looper run makes the row laid out;
        // findViewHolderForAdapterPosition returns null for a row that is not.
        list.scrollToPosition(book + 1);
        idle();
        return list.findViewHolderForAdapterPosition(book + 1).itemView.findViewById(R.id.is_buy).getVisibility();
    }

    private static void tapBook(Activity detail, int book) {
        RecyclerView list = books(detail);
        list.scrollToPosition(book + 1);
        idle();
        list.findViewHolderForAdapterPosition(book + 1).itemView.performClick();
        idle();
    }

    /**
     * Walks the comment list in order and returns the text of the first item that has a content
     * view, or null when none has one; scrolling to each position lets its holder be bound before
     * it is read.
     */
    private static String shownComment(Activity intro) {
        RecyclerView list = intro.findViewById(R.id.series_comment_recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView content = holder == null ? null : holder.itemView.findViewById(R.id.content);
            if (content != null) {
                return content.getText().toString();
            }
        }
        return null;
    }

    /** Works out the sum shown in the parents' check and taps its two digits (or two wrong ones). */
    private static void answerCheck(boolean right) {
        View dialog = dialogRoot();
        String question = ((TextView) dialog.findViewById(R.id.question_desc)).getText().toString();
        // Finds the first "a op b" in the question, where op is × or +, with optional spaces
        // around the sign.
        Matcher m = Pattern.compile("(\\d+)\\s*([×+])\\s*(\\d+)").matcher(question);
        if (!m.find()) {
            throw new AssertionError("no sum in " + question);
        }
        int a = Integer.parseInt(m.group(1));
        int b = Integer.parseInt(m.group(3));
        // For example, "3 × 4" gives "12", so the loop below taps the button showing 1 and then
        // the button showing 2.
        String answer = String.valueOf(m.group(2).equals("+") ? a + b : a * b);
        int[] ids = {R.id.answer_one, R.id.answer_two, R.id.answer_thr, R.id.answer_fou};
        if (right) {
            // Each digit taps the first of the four buttons that shows it; a digit that no button
            // shows is skipped without an error.
            for (char digit : answer.toCharArray()) {
                for (int id : ids) {
                    if (((TextView) dialog.findViewById(id)).getText().toString().equals(String.valueOf(digit))) {
                        click(dialog, id);
                        break;
                    }
                }
            }
        } else {
            // Tapping the first button twice fills both blanks with the same digit, so the entry
            // is right only when the answer is that digit doubled (such as 22); that case throws
            // instead of passing a right answer off as wrong.
            click(dialog, ids[0]);
            click(dialog, ids[0]);
            if (answer.equals(((TextView) dialog.findViewById(R.id.blank_one)).getText().toString()
                    + ((TextView) dialog.findViewById(R.id.blank_two)).getText())) {
                throw new AssertionError("meant a wrong answer");
            }
        }
        // The main looper runs for half a second of delayed work, so the dialog has handled the
        // taps before the caller checks it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }






}
