/*
 * Logs in as a fresh user, collects and downloads picture books and sound series, and checks them
 * on the shelf screens, the shelves' "more" lists and the read histories. It also checks that
 * deletions made there carry over to the other screens. Each test starts its screens directly with
 * intents from intent(), then reads their contents through items, which returns a
 * BaseQuickAdapter's data list rather than the rows laid out. logIn must run first. It agrees to
 * the terms on the splash screen, requests an SMS code for a clock-made phone number, fetches that
 * code from a test endpoint and logs in through LoginModel.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.DownloadBook;
import com.cydavan.mall.bean.ShelfDetail;
import com.cydavan.mall.model.LoginModel;
import com.cydavan.mall.view.PictureReadHistoryActivity;
import com.cydavan.mall.view.PictureUserShelfActivity;
import com.cydavan.mall.view.ReadBookPrepareActivity;
import com.cydavan.mall.view.SoundBookPlayActivity;
import com.cydavan.mall.view.SoundBookReadHistoryActivity;
import com.cydavan.mall.view.SoundSeriesDetailActivity;
import com.cydavan.mall.view.SoundUserShelfActivity;
import com.cydavan.mall.view.UserShelfMoreActivity;
import com.cydavan.mall.view.UserShelfPictureMoreFragment;
import com.cydavan.mall.view.UserShelfSoundMoreFragment;
import com.solleza.common.interfaces.OnModelCallbackAny;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** J36: what the user collects and downloads shows on the shelves, in their "more" lists and in the read history. */
public class J36ReadHistoryShelfTest extends AppTest {

    @Test
    public void collectedAndDownloadedBookShowsOnShelfAndHistory() throws Exception {
        // Book 11 must show in both the shelf's collection and its downloads. Deleting it from the
        // collection's "more" list clears only the collection, and deleting it from the read
        // history clears the downloads.
        logIn();
        // the free first book of series 1, opened as the shelves open a book
        ReadBookPrepareActivity prepare = start(ReadBookPrepareActivity.class, intent(ReadBookPrepareActivity.class)
                .putExtras(ReadBookPrepareActivity.setBundle(11, false, null)));
        // The visible thumbnail marks the book's detail as loaded; collecting before that would
        // act on no book.
        waitFor("the book's detail", () -> prepare.findViewById(R.id.thumb_view).getVisibility() == View.VISIBLE);
        click(root(prepare), R.id.collection);
        // The toast confirms the collection, so the shelf opened next can fetch it.
        waitFor("the collection", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The download has no wait of its own; its list is read only after the collection list has
        // filled.
        click(root(prepare), R.id.download);

        // the picture-book tab's "my shelf"
        PictureUserShelfActivity shelf = start(PictureUserShelfActivity.class, intent(PictureUserShelfActivity.class));
        waitFor("the shelf", () -> items(shelf, R.id.shelf_collection_recycler_view).size() == 1);
        // Collection entries are ShelfDetail objects and download entries are DownloadBook
        // objects, hence the different casts.
        assertEquals(11, ((ShelfDetail) items(shelf, R.id.shelf_collection_recycler_view).get(0)).getBookId());
        List<?> downloaded = items(shelf, R.id.shelf_download_recycler_view);
        assertEquals(1, downloaded.size());
        assertEquals(11, ((DownloadBook) downloaded.get(0)).getBookId());

        // the collection's "more" (type 1, picture books) lists it; deleting it there takes it off the server
        UserShelfMoreActivity more = start(UserShelfMoreActivity.class, intent(UserShelfMoreActivity.class)
                .putExtras(UserShelfMoreActivity.setBundle(1, 1)));
        // page returns the view of the fragment that holds the picture list in the "more" screen.
        View pictures = page(more, UserShelfPictureMoreFragment.class);
        waitFor("the collection list", () -> items(pictures, R.id.book_recycler_view).size() == 1);
        // The manage mode must be on before the row's delete control is clicked.
        click(root(more), R.id.manage);
        // The first child of the recycler is the single row, and operate_verify inside it is its
        // delete control.
        click(((RecyclerView) pictures.findViewById(R.id.book_recycler_view)).getChildAt(0), R.id.operate_verify);
        waitFor("the deletion", () -> items(pictures, R.id.book_recycler_view).isEmpty());
        // A new shelf screen fetches its lists again. A filled download list marks it as loaded,
        // which makes an empty collection a real result rather than a list still loading.
        PictureUserShelfActivity again = start(PictureUserShelfActivity.class, intent(PictureUserShelfActivity.class));
        waitFor("the shelf again", () -> !items(again, R.id.shelf_download_recycler_view).isEmpty());
        assertTrue(items(again, R.id.shelf_collection_recycler_view).isEmpty());

        // the read history's "more" lists the downloaded book; deleting it there leaves it off the shelf too
        PictureReadHistoryActivity history = start(PictureReadHistoryActivity.class, intent(PictureReadHistoryActivity.class));
        // The history is read at once, with no wait.
        assertEquals(1, items(history, R.id.book_history_recycler_view).size());
        click(root(history), R.id.manage);
        click(((RecyclerView) history.findViewById(R.id.book_history_recycler_view)).getChildAt(0), R.id.operate_verify);
        assertTrue(items(history, R.id.book_history_recycler_view).isEmpty());
        // The shelf opened earlier is checked, not a new one, so the deletion must reach a screen
        // that is already open.
        assertTrue(items(again, R.id.shelf_download_recycler_view).isEmpty());
    }

    @Test
    public void collectedSoundSeriesShowsOnSoundShelf() throws Exception {
        logIn();
        SoundSeriesDetailActivity detail = start(SoundSeriesDetailActivity.class, intent(SoundSeriesDetailActivity.class)
                .putExtras(SoundSeriesDetailActivity.setBundle(103)));
        waitFor("the series", () -> shows(root(detail), "英语小耳朵"));
        click(root(detail), R.id.collection);
        waitFor("the collection", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        SoundUserShelfActivity shelf = start(SoundUserShelfActivity.class, intent(SoundUserShelfActivity.class));
        waitFor("the sound shelf", () -> items(shelf, R.id.shelf_collection_recycler_view).size() == 1);
        // Sound shelf entries are matched by series id, not by book id.
        assertEquals(103, ((ShelfDetail) items(shelf, R.id.shelf_collection_recycler_view).get(0)).getSeriesId());
        UserShelfMoreActivity more = start(UserShelfMoreActivity.class, intent(UserShelfMoreActivity.class)
                .putExtras(UserShelfMoreActivity.setBundle(1, 2)));
        // The second bundle value chooses the sound page; 1 chose the picture page above.
        View sounds = page(more, UserShelfSoundMoreFragment.class);
        waitFor("the sound collection list", () -> items(sounds, R.id.book_recycler_view).size() == 1);
    }

    @Test
    public void downloadedSoundBookShowsInSoundHistory() throws Exception {
        // players as on a device: every sound lasts ten minutes
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        logIn();
        // the free first book of series 101 in the player, as the series' list opens it
        Activity player = start(SoundBookPlayActivity.class, intent(SoundBookPlayActivity.class)
                .putExtras(SoundBookPlayActivity.setBundle(101, 1011, SoundBookPlayActivity.SELECT_TYPE_SERIES)));
        // The wait holds until the book's name shows and a DownloadBook row for 1011 exists in
        // LitePal, so the download click below finds the book's local record.
        waitFor("the book", () -> "晚安小故事（1）".contentEquals(((TextView) player.findViewById(R.id.book_name)).getText())
                && !LitePal.where("bookId=?", "1011").find(DownloadBook.class).isEmpty());
        // idle lets the remaining queued work finish before the download click.
        idle();
        click(root(player), R.id.download);

        SoundUserShelfActivity shelf = start(SoundUserShelfActivity.class, intent(SoundUserShelfActivity.class));
        waitFor("the sound shelf", () -> items(shelf, R.id.shelf_download_recycler_view).size() == 1);
        assertEquals(1011, ((DownloadBook) items(shelf, R.id.shelf_download_recycler_view).get(0)).getBookId());

        SoundBookReadHistoryActivity history = start(SoundBookReadHistoryActivity.class, intent(SoundBookReadHistoryActivity.class));
        assertEquals(1, items(history, R.id.book_history_recycler_view).size());
        click(root(history), R.id.manage);
        click(((RecyclerView) history.findViewById(R.id.book_history_recycler_view)).getChildAt(0), R.id.operate_verify);
        assertTrue(items(history, R.id.book_history_recycler_view).isEmpty());
        SoundUserShelfActivity again = start(SoundUserShelfActivity.class, intent(SoundUserShelfActivity.class));
        // An empty download list alone cannot tell a loaded shelf from one still loading. The
        // collection adapter being set is the sign of loading, checked before the emptiness.
        waitFor("the sound shelf again", () -> ((RecyclerView) again.findViewById(R.id.shelf_collection_recycler_view)).getAdapter() != null);
        assertTrue(items(again, R.id.shelf_download_recycler_view).isEmpty());
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * This returns the first fragment of that type; a fragment whose view is not created yet gives
     * null.
     */
    private static View page(AppCompatActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static List<?> items(Activity activity, int recyclerId) {
        return items(root(activity), recyclerId);
    }

    /**
     * The adapter's data list counts entries that are off screen too, unlike the visible children.
     */
    private static List<?> items(View root, int recyclerId) {
        RecyclerView rv = root.findViewById(recyclerId);
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** Agrees to the terms, then a short real log-in: a fresh phone, its SMS code, LoginModel's SMS log-in. */
    private static void logIn() throws Exception {
        // the terms agreed on the splash screen start the app's services, as on a first start
        Activity splash = start(com.cydavan.mall.activity.SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                com.cydavan.mall.activity.SplashActivity.class));
        // Agreeing on the terms dialog starts the app's services, as on a first start.
        click(dialogRoot(), R.id.positiveButton);
        // The phone is 137 followed by eight digits of the clock's microseconds modulo 10^8,
        // zero-padded. For example, nanoTime 123456789012345 gives 123456789012, which leaves
        // 56789012, so the phone is 13756789012.
        String phone = "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        // One-element arrays let the anonymous callback set values that this method reads, since
        // captured locals must be effectively final.
        boolean[] done = new boolean[1];
        String[] failed = new String[1];
        OnModelCallbackAny callback = new OnModelCallbackAny() {
            @Override
            public void doSuccess() {
                done[0] = true;
            }

            @Override
            public void doFailed(String message) {
                failed[0] = message;
                // A failure also sets done so the wait ends, and its message stays in failed for
                // the final assertion.
                done[0] = true;
            }
        };
        new LoginModel().getSMSCode(phone, callback);
        // The SMS code request must finish first, so the server holds a code for this phone before
        // it is fetched.
        waitFor("the SMS code", () -> done[0]);
        String code;
        try (InputStream in = new URL("https://pub.api.shop.example/_test/smscode?phone=" + phone).openStream()) {
            // The code is the "code" field of the endpoint's JSON reply for this phone.
            code = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("code");
        }
        // done is reset so the next wait is for the log-in. failed is kept, so an earlier SMS
        // failure still fails the assertion.
        done[0] = false;
        new LoginModel().smsLogin(splash, phone, code, callback);
        waitFor("the log-in", () -> done[0]);
        assertTrue("log-in failed: " + failed[0], failed[0] == null);
    }
}
