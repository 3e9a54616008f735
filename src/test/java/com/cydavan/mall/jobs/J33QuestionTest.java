package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cydavan.mall.R;
import com.cydavan.mall.view.ChoiceQuestionFragment;
import com.cydavan.mall.view.PictureSeriesDetailActivity;
import com.cydavan.mall.view.QuestionActivity;
import com.cydavan.mall.view.ReadBookCompleteActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * J33: the questions after reading a book (book 11 has one of each kind: choice, sorting, puzzle,
 * link, drag): a right answer leads on, a wrong one is counted, and the count decides the CRL value.
 */
// a phone of today's density: the link question draws its dots in pixels on a line 100dp wide
@Config(qualifiers = "xxhdpi")
public class J33QuestionTest extends BookTest {

    /** Players as on a device: every sound lasts half a second; a call their state doesn't allow reports an error. */
    @Before
    public void devicePlayers() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    @Test
    public void eachKindOfQuestionTakesItsAnswerAndTheWrongOnesLowerTheCrl() throws Exception {
        int userId = logIn();
        Activity question = challenge();

        // choice: 睡觉 is wrong (nothing follows), 刷牙 is right
        click(root(question), R.id.answer_two_image);
        assertFalse(rightShown());
        click(root(question), R.id.answer_one_image);
        question = next(question);

        // sorting: tapped in the order shown is wrong and starts again; 起床, 吃早饭, 玩耍, 睡觉 is right
        GridView sorting = question.findViewById(R.id.sorting_answer_grid_view);
        tapInOrder(sorting, 0, 1, 2, 3);
        assertFalse(rightShown());
        tapInOrder(sorting, 1, 3, 0, 2);
        question = next(question);

        // puzzle: the pieces come as 3, 1, 4, 2; piece 3 on the first slot is wrong
        GridView pieces = question.findViewById(R.id.answer_grid_view);
        GridView slots = question.findViewById(R.id.result_grid_view);
        List<View> piece = new ArrayList<>();
        for (int i = 0; i < pieces.getChildCount(); i++) {
            piece.add(pieces.getChildAt(i).findViewById(R.id.answer_image));
        }
        drop(piece.get(0), slots.getChildAt(0).findViewById(R.id.item_view));
        assertFalse(rightShown());
        drop(piece.get(1), slots.getChildAt(0).findViewById(R.id.item_view));
        drop(piece.get(3), slots.getChildAt(1).findViewById(R.id.item_view));
        drop(piece.get(0), slots.getChildAt(2).findViewById(R.id.item_view));
        drop(piece.get(2), slots.getChildAt(3).findViewById(R.id.item_view));
        question = next(question);

        // link: 小熊, 小鸟, 小鱼 to 鸟窝, 树洞, 河里; straight across is wrong and the lines go
        RecyclerView animals = question.findViewById(R.id.group_one_answer_recycler_view);
        RecyclerView homes = question.findViewById(R.id.group_two_answer_recycler_view);
        cancelledDrag(question.findViewById(R.id.lianxian_view)); // a drag the system takes away leaves no line
        link(animals, homes, 0, 0);
        link(animals, homes, 1, 1);
        link(animals, homes, 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(rightShown());
        link(animals, homes, 0, 1);
        link(animals, homes, 1, 0);
        link(animals, homes, 2, 2);
        question = next(question);

        // drag: each thing onto its place in the room, right the first time
        Activity drag = question;
        ViewGroup room = drag.findViewById(R.id.question_view);
        waitFor("things in the room", () -> room.getChildCount() == 7);
        // after the picture: each thing, then its place
        List<View> things = new ArrayList<>();
        for (int i = 1; i < room.getChildCount(); i++) {
            things.add(room.getChildAt(i));
        }
        drop(things.get(0), things.get(1));
        drop(things.get(0), things.get(1)); // a thing put on its place again still counts once
        drop(things.get(2), things.get(3));
        assertFalse(drag.isFinishing());
        drop(things.get(4), things.get(5));
        // the last question answered: the answers go to the server, which counts the CRL
        waitFor("questions done", drag::isFinishing);
        waitFor("CRL counted", () -> "0.10".equals(JSON.parseObject(get("https://pub.api.example/pbook/ext/getUserInfo?userId=" + userId))
                .getJSONObject("data").getString("crlValue")));
    }

    /** A question screen made anew, as turning the device to the question's orientation does, holds its one question. */
    @Test
    public void aQuestionScreenMadeAnewHoldsItsOneQuestion() throws Exception {
        logIn();
        Activity first = challenge();
        ActivityController<QuestionActivity> again = Robolectric.buildActivity(QuestionActivity.class, first.getIntent()).setup();
        again.recreate();
        idle();
        long shown = again.get().getSupportFragmentManager().getFragments().stream()
                .filter(page -> page.getId() == R.id.frame_layout).count();
        assertEquals(1, shown);
        assertEquals(ChoiceQuestionFragment.class, again.get().getSupportFragmentManager().findFragmentById(R.id.frame_layout).getClass());
    }

    /** Reads book 11 to its end and takes the question challenge the complete screen offers. */
    private static Activity challenge() throws Exception {
        Activity detail = series(1);
        tapBook(detail, 0);
        Activity prepare = follow(detail);
        waitFor("book downloaded", () -> prepare.findViewById(R.id.thumb_view).getVisibility() == View.VISIBLE);
        click(root(prepare), R.id.start_read);
        Activity read = follow(prepare);
        for (int step = 0; step < 300 && shadowOf(read).peekNextStartedActivity() == null; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Activity complete = follow(read);
        assertEquals(ReadBookCompleteActivity.class, complete.getClass());
        waitFor("question challenge", () -> dialogRoot() != null && dialogRoot().findViewById(R.id.challenge_question) != null);
        click(dialogRoot(), R.id.challenge_question);
        Activity question = follow(complete);
        assertEquals(QuestionActivity.class, question.getClass());
        return question;
    }

    /** The right answer's dialog, and on to the next question. */
    private static Activity next(Activity question) throws Exception {
        waitFor("right answer", J33QuestionTest::rightShown);
        click(dialogRoot(), R.id.challenge_question);
        Activity next = follow(question);
        assertEquals(QuestionActivity.class, next.getClass());
        return next;
    }

    private static boolean rightShown() {
        View dialog = dialogRoot();
        return dialog != null && dialog.isShown() && dialog.findViewById(R.id.answer_right) != null;
    }

    private static void tapInOrder(GridView grid, int... positions) {
        for (int p : positions) {
            grid.performItemClick(grid.getChildAt(p), p, grid.getItemIdAtPosition(p));
            idle();
        }
    }

    private static void link(RecyclerView one, RecyclerView two, int a, int b) {
        one.findViewHolderForAdapterPosition(a).itemView.performClick();
        two.findViewHolderForAdapterPosition(b).itemView.performClick();
        idle();
    }

    /** A drag from the first dot, moved and then cancelled, as when a parent takes the gesture. */
    private static void cancelledDrag(View lines) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, 70, 70 + 60 * action, 0);
            lines.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /**
     * Touches the piece (which starts its drag) and lets it go over the target, as the system
     * delivers a drag: its start to the whole window, the drop where the target is, its end.
     */
    private static void drop(View piece, View target) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        piece.dispatchTouchEvent(down);
        down.recycle();
        View window = piece.getRootView();
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            window.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y).setLocalState(piece)
                    .setClipDescription(new ClipDescription("piece", new String[0])).build());
        }
        idle();
    }

    private static Activity series(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureSeriesDetailActivity.class)
                .putExtras(PictureSeriesDetailActivity.setBundle(id));
        Activity detail = start(PictureSeriesDetailActivity.class, intent);
        waitFor("series " + id, () -> ((RecyclerView) detail.findViewById(R.id.book_recycler_view)).getAdapter().getItemCount() > 1);
        return detail;
    }

    private static void tapBook(Activity detail, int book) {
        RecyclerView list = detail.findViewById(R.id.book_recycler_view);
        list.scrollToPosition(book + 1);
        idle();
        list.findViewHolderForAdapterPosition(book + 1).itemView.performClick();
        idle();
    }






}
