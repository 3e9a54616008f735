/*
 * Robolectric tests of the sound series detail and intro screens and of the sound book player,
 * including its playing list, sharing and three play modes. Every media player created in these
 * tests reports a duration of TRACK, so endOfTrack, which moves the main looper's clock on by
 * TRACK, finishes whatever is playing. The play/pause button and the play mode button are read
 * through sign(), which gives the drawable resource each image was created from; playing() means
 * the book name matches and the button shows the pause sign. The play-mode test makes the user a
 * VIP and takes series 103 before it opens the subscribed list, so that list holds that series'
 * three books.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.view.SoundBookPlayActivity;
import com.cydavan.mall.view.SoundSeriesDetailActivity;
import com.cydavan.mall.view.SoundSeriesIntroActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J34: sound books: a series' detail and intro, and the player with its lists and play modes. */
public class J34SoundBookTest extends BookTest {

    /** How long every sound lasts: longer than the time the host's clock moves on while a screen starts. */
    private static final int TRACK = 10 * 60 * 1000;

    @Before
    public void devicePlayers() {
        // players as on a device: a call their state doesn't allow reports an error; every sound lasts TRACK
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    @Test
    public void aSoundSeriesOpensWithItsBooksAndItsIntro() throws Exception {
        logIn();
        Activity detail = series(102);
        assertEquals("限时免费订购", ((TextView) detail.findViewById(R.id.buy_series_text)).getText().toString());
        // Minus one for the header item at position 0.
        assertEquals(3, books(detail).getAdapter().getItemCount() - 1);
        assertTrue(shows(root(detail), "《欢乐儿歌》"));
        click(root(detail), R.id.detailed_introduction);
        Activity intro = follow(detail);
        assertEquals(SoundSeriesIntroActivity.class, intro.getClass());
        assertEquals("欢乐儿歌", ((TextView) intro.findViewById(R.id.series_name)).getText().toString());
        assertEquals("免费", ((TextView) intro.findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void theSeriesListPlaysTheFreeBookAndTheOthersWaitForAnOrder() throws Exception {
        logIn();
        Activity detail = series(101);
        tapBook(detail, 0);
        Activity player = follow(detail);
        assertEquals(SoundBookPlayActivity.class, player.getClass());
        waitFor("playing", () -> playing(player, "晚安小故事（1）"));
        RecyclerView list = player.findViewById(R.id.next_listen_book_recycler_view);
        // The player's list holds the series' three books.
        assertEquals(3, list.getAdapter().getItemCount());

        click(root(player), R.id.next);
        // The second book has not been ordered, so moving to it shows the order toast instead of
        // playing.
        waitFor("next book", () -> "晚安小故事（2）".contentEquals(((TextView) player.findViewById(R.id.book_name)).getText()));
        assertEquals("请订购后播放", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next assertion depend on the play button's own toast, not
        // the one left from the skip.
        ShadowToast.reset();
        click(root(player), R.id.start_play);
        assertEquals("请订购后播放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBoughtBooksPlayOneAfterAnotherInTheirPlayMode() throws Exception {
        int userId = logIn();
        // a VIP takes the whole series 103 by tapping a locked book
        get("https://api.bookmall.example/_test/vip?userId=" + userId);
        Activity detail = series(103);
        tapBook(detail, 2);
        waitFor("series taken", () -> shadowOf(detail).peekNextStartedActivity() != null);
        // Discards the started activity, so the taken series is the only effect this test keeps
        // from the detail screen.
        shadowOf(detail).getNextStartedActivity();

        // the subscribed list: every book of the bought series, the first one playing
        Activity player = start(SoundBookPlayActivity.class, new Intent(RuntimeEnvironment.getApplication(), SoundBookPlayActivity.class)
                .putExtras(SoundBookPlayActivity.setBundle(0, 0, SoundBookPlayActivity.SELECT_TYPE_SUBSCRIBE)));
        waitFor("first book", () -> playing(player, "英语小耳朵（1）"));
        assertEquals(3, ((RecyclerView) player.findViewById(R.id.next_listen_book_recycler_view)).getAdapter().getItemCount());

        // sharing shares the book that plays
        click(root(player), R.id.share_view);
        // The share dialog is polled until it exists and contains the WeChat button, since it is
        // built after the tap.
        waitFor("the share", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.wechat) != null);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.wechat);
        // The title of the last recorded share is the name of the book that plays.
        assertEquals("英语小耳朵（1）", cn.sharesdk.framework.Platform.getLastShare().get("title"));

        // list: one after another to the last, where it stops
        mode(player, R.drawable.ic_sound_book_play_mode_list);
        endOfTrack();
        waitFor("second book", () -> playing(player, "英语小耳朵（2）"));
        endOfTrack();
        waitFor("last book", () -> playing(player, "英语小耳朵（3）"));
        endOfTrack();
        // In list mode the end of the last track stops playback: the button goes back to the play
        // sign and the name stays on book 3.
        waitFor("the end", () -> sign(player, R.id.start_play) == R.drawable.ic_sound_book_player_play);
        assertEquals("英语小耳朵（3）", ((TextView) player.findViewById(R.id.book_name)).getText().toString());

        // loop: after the last, the first again
        mode(player, R.drawable.ic_sound_book_play_mode_loop);
        // Playback is restarted on book 3, so the loop mode is tested from the last track.
        click(root(player), R.id.start_play);
        assertTrue(playing(player, "英语小耳朵（3）"));
        endOfTrack();
        waitFor("first book again", () -> playing(player, "英语小耳朵（1）"));

        // single: the same one over and over
        mode(player, R.drawable.ic_sound_book_play_mode_single);
        endOfTrack();
        // Two track ends in a row still leave book 1 playing, so single mode repeats the current
        // book.
        endOfTrack();
        assertTrue(playing(player, "英语小耳朵（1）"));
    }

    @Test
    public void sharingAsksALoggedOutUserToLogIn() throws Exception {
        openBooks(startApp());
        Activity detail = series(101);
        click(root(detail), R.id.share);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the play mode button until it shows the mode. */
    private static void mode(Activity player, int sign) {
        // Up to three taps run through the modes; if the wanted sign never shows, the assertion
        // after the loop fails.
        for (int i = 0; i < 3 && sign(player, R.id.looper) != sign; i++) {
            click(root(player), R.id.looper);
        }
        assertEquals(sign, sign(player, R.id.looper));
    }

    private static void endOfTrack() {
        // Moving the clock on by one full TRACK lets the shadow player reach the end of the
        // current sound and run its completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TRACK));
    }

    private static boolean playing(Activity player, String name) {
        // contentEquals compares the CharSequence that getText returns without turning it into a
        // String.
        return name.contentEquals(((TextView) player.findViewById(R.id.book_name)).getText())
                && sign(player, R.id.start_play) == R.drawable.ic_sound_book_player_pause;
    }

    /** The drawable resource the image shows. */
    private static int sign(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Activity series(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundSeriesDetailActivity.class)
                .putExtras(SoundSeriesDetailActivity.setBundle(id));
        Activity detail = start(SoundSeriesDetailActivity.class, intent);
        // More than one item means at least one book has arrived besides the header.
        waitFor("series " + id, () -> books(detail).getAdapter().getItemCount() > 1);
        return detail;
    }

    private static RecyclerView books(Activity detail) {
        return detail.findViewById(R.id.book_recycler_view);
    }

    private static void tapBook(Activity detail, int book) {
        RecyclerView list = books(detail);
        // Books start at position 1 after the header; the scroll and idle make the row laid out
        // before its view holder is looked up.
        list.scrollToPosition(book + 1);
        idle();
        list.findViewHolderForAdapterPosition(book + 1).itemView.performClick();
        idle();
    }






}
