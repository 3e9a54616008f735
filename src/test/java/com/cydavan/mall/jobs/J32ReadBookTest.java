package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;
import com.cydavan.mall.view.PictureSeriesDetailActivity;
import com.cydavan.mall.view.ReadBookActivity;
import com.cydavan.mall.view.ReadBookCompleteActivity;
import com.cydavan.mall.view.ReadBookPrepareActivity;
import com.cydavan.mall.widget.flipview.FlipViewController;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J32: reading a picture book: prepare (download), read its pages with their sound, the complete screen. */
public class J32ReadBookTest extends BookTest {

    /** Players as on a device: every sound lasts half a second; a call their state doesn't allow reports an error. */
    @Before
    public void devicePlayers() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    @Test
    public void aBookReadsPageByPageWithItsSoundAndEndsOnTheCompleteScreen() throws Exception {
        logIn();
        Activity read = reader();

        // what the reader shows as the time goes: the page number and the sentence being read
        List<String> shown = new ArrayList<>();
        for (int step = 0; step < 300 && shadowOf(read).peekNextStartedActivity() == null; step++) {
            String now = ((TextView) read.findViewById(R.id.page_number)).getText() + " " + highlighted(read);
            if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(now)) {
                shown.add(now);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(Arrays.asList("1/3 ", "1/3 天黑了，小熊回家睡觉。", "1/3 大家都说：晚安！",
                "2/3 ", "2/3 大家都说：晚安！", "2/3 我们一起去看看吧。", "3/3 ", "3/3 我们一起去看看吧。"), shown);
        // each sentence is marked while its sound (downloaded with the book) plays, the next one once it ends
        for (String sound : new String[]{"voice-1111.wav", "voice-1112.wav", "voice-1121.wav", "voice-1122.wav", "voice-1131.wav"}) {
            assertTrue(sound, new File(read.getFilesDir(), "小熊的一天（1）_11/" + sound).isFile());
        }

        Activity complete = follow(read);
        assertEquals(ReadBookCompleteActivity.class, complete.getClass());
        assertEquals(View.VISIBLE, complete.findViewById(R.id.next_book_view).getVisibility());
        // the book has questions: the challenge is offered
        waitFor("question challenge", () -> dialogRoot() != null && dialogRoot().findViewById(R.id.challenge_question) != null);
        click(dialogRoot(), R.id.close);
        click(root(complete), R.id.next_book_view);
        Intent next = shadowOf(complete).getNextStartedActivity();
        assertEquals(ReadBookPrepareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getExtras().getInt("extra_book_id"));
    }

    /** The page bar touched and let go on the page it shows: the reading goes on to the end. */
    @Test
    public void thePageBarLetGoOnItsPageReadsOn() throws Exception {
        logIn();
        Activity read = reader();
        for (int step = 0; step < 100 && highlighted(read).isEmpty(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        SeekBar bar = read.findViewById(R.id.seek_bar);
        ((SeekBar.OnSeekBarChangeListener) read).onStartTrackingTouch(bar);
        ((SeekBar.OnSeekBarChangeListener) read).onStopTrackingTouch(bar);
        for (int step = 0; step < 300 && shadowOf(read).peekNextStartedActivity() == null; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(ReadBookCompleteActivity.class, follow(read).getClass());
    }

    /** The download button of a bought book marks it downloaded, and tapped again, not. */
    @Test
    public void theDownloadButtonTakesTheBookOffAsItPutItOn() throws Exception {
        logIn();
        Activity prepare = prepared(1);
        click(root(prepare), R.id.download);
        int once = shadowOf(((ImageView) prepare.findViewById(R.id.download)).getDrawable()).getCreatedFromResId();
        click(root(prepare), R.id.download);
        assertNotEquals(once, shadowOf(((ImageView) prepare.findViewById(R.id.download)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aBookNotOrderedCanBeTriedButNotDownloaded() throws Exception {
        logIn();
        Activity prepare = prepared(6);
        click(root(prepare), R.id.download);
        assertEquals("未订购不能下载", ShadowToast.getTextOfLatestToast());
        click(root(prepare), R.id.start_read);
        Activity read = follow(prepare);
        waitFor("first page", () -> "1/3".contentEquals(((TextView) read.findViewById(R.id.page_number)).getText()));
    }

    /** The sentences of the page shown that the reader marks as read now (the marking colour). */
    private static String highlighted(Activity read) {
        View page = ((FlipViewController) read.findViewById(R.id.book_page_view_pager)).getSelectedView();
        ViewGroup texts = page == null ? null : page.findViewById(R.id.text_container);
        StringBuilder out = new StringBuilder();
        for (int i = 0; texts != null && i < texts.getChildCount(); i++) {
            TextView text = (TextView) texts.getChildAt(i);
            if (text.getCurrentTextColor() == Color.parseColor("#FF6600")) {
                out.append(text.getText());
            }
        }
        return out.toString();
    }

    /** The first book of series 1: prepared (downloaded), then opened to read. */
    private static Activity reader() throws Exception {
        Activity prepare = prepared(1);
        click(root(prepare), R.id.start_read);
        Activity read = follow(prepare);
        assertEquals(ReadBookActivity.class, read.getClass());
        return read;
    }

    /** The prepare screen of the series' first book, once the book is downloaded. */
    private static Activity prepared(int series) throws Exception {
        Activity detail = series(series);
        tapBook(detail, 0);
        Activity prepare = follow(detail);
        assertEquals(ReadBookPrepareActivity.class, prepare.getClass());
        waitFor("book downloaded", () -> prepare.findViewById(R.id.thumb_view).getVisibility() == View.VISIBLE);
        return prepare;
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
