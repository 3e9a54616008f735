/*
 * Drives the books' home screen through its new-arrivals and ranking lists and its picture and
 * sound searches, and asserts which series each list shows and in what order. Each test starts
 * from openBooks, then taps or clicks views and uses follow to pick up the activity each action
 * starts. List contents are read by scrolling every adapter position into view. The names and
 * texts helpers collect row texts, while shown clicks each series row and records the series id
 * from the intent that click starts. Every read sits inside waitFor, because the lists fill only
 * after their screens open.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;
import com.cydavan.mall.view.BookMainActivity;
import com.cydavan.mall.view.PictureNewArrivalFragment;
import com.cydavan.mall.view.PictureRankingActivity;
import com.cydavan.mall.view.PictureReadRankingFragment;
import com.cydavan.mall.view.PictureSearchActivity;
import com.cydavan.mall.view.PictureSearchResultActivity;
import com.cydavan.mall.view.SoundNewArrivalFragment;
import com.cydavan.mall.view.SoundRankingActivity;
import com.cydavan.mall.view.SoundSearchActivity;
import com.cydavan.mall.view.SoundSearchResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J35: new arrivals and rankings, and the search with its history and filters (picture and sound). */
public class J35RankingSearchTest extends BookTest {

    @Test
    public void newArrivalsComeNewestFirstAndTheRankingMostReadFirst() throws Exception {
        // The new-arrivals list must hold 8 names before its first three are compared; a partly
        // bound list would give a shorter sublist.
        Activity book = openBooks();
        tap(root(book), "最新上架");
        Activity ranking = follow(book);
        assertEquals(PictureRankingActivity.class, ranking.getClass());
        RecyclerView arrivals = list(ranking, PictureNewArrivalFragment.class);
        waitFor("new arrivals", () -> names(arrivals).size() == 8);
        assertEquals(Arrays.asList("海洋探险记", "我的情绪小怪兽", "会说话的星星"), names(arrivals).subList(0, 3));

        tap(root(ranking), "排行榜");
        RecyclerView read = list(ranking, PictureReadRankingFragment.class);
        waitFor("ranking", () -> names(read).size() == 8);
        List<Integer> readers = new ArrayList<>();
        // Each reading-volume text loses its suffix before parsing, so any other character left
        // makes parseInt throw and the test fail.
        for (String volume : texts(read, R.id.reading_volume)) {
            readers.add(Integer.parseInt(volume.replace("人", "")));
        }
        // Each neighbouring pair is compared, and >= lets equal counts stand together: [120, 120,
        // 95] passes, while [95, 120] fails at i = 1.
        for (int i = 1; i < readers.size(); i++) {
            assertTrue("most read first: " + readers, readers.get(i - 1) >= readers.get(i));
        }
        assertEquals("恐龙大百科", names(read).get(0));

        // the sound books' list of the sound tab
        click(root(book), R.id.listen_book_view);
        // The sound tab fills its menu after the click, so the ranking entry is waited for before
        // tap looks it up.
        waitFor("sound menu", () -> shows(root(book), "排行榜"));
        tap(root(book), "排行榜");
        Activity sound = follow(book);
        assertEquals(SoundRankingActivity.class, sound.getClass());
        RecyclerView soundArrivals = list(sound, SoundNewArrivalFragment.class);
        waitFor("sound new arrivals", () -> names(soundArrivals).size() == 4);
        // The whole sound list is compared, so both its order and its length count.
        assertEquals(Arrays.asList("唐诗三百首诵读", "英语小耳朵", "欢乐儿歌", "晚安小故事"), names(soundArrivals));
    }

    @Test
    public void aSearchListsOnlyMatchingSeriesAndIsKeptInTheHistory() throws Exception {
        // A keyword search must list exactly series 2, and the keyword must then appear in the
        // history of a fresh search screen, where tapping it searches again.
        Activity book = openBooks();
        click(root(book), R.id.search_view);
        Activity search = follow(book);
        assertEquals(PictureSearchActivity.class, search.getClass());
        type(search, R.id.search_keyword, "恐龙");
        click(root(search), R.id.search);
        Activity result = follow(search);
        assertEquals(PictureSearchResultActivity.class, result.getClass());
        found(result, R.id.picture_book_search_result_recycler_view, 2);

        // on the next visit the keyword is in the history, and searches again
        click(root(book), R.id.search_view);
        Activity again = follow(book);
        // tap climbs from the history text to the clickable view holding it, and follow takes the
        // result screen that this tap starts.
        tap(root(again), "恐龙");
        Activity fromHistory = follow(again);
        found(fromHistory, R.id.picture_book_search_result_recycler_view, 2);
    }

    @Test
    public void theAgeAndClassifyFiltersNarrowTheSeries() throws Exception {
        Activity book = openBooks();
        click(root(book), R.id.search_view);
        Activity search = follow(book);
        // 6-8岁: the series for any of those ages (3-6 and 5-10 among them)
        click(root(search), R.id.age_5);
        Activity result = follow(search);
        // found compares the full ordered list of ids, so an extra series or a change in order
        // fails the check.
        found(result, R.id.picture_book_search_result_recycler_view, 1, 2, 4, 5, 6, 8);
        // and of them, those of 科普百科
        waitFor("classifies", () -> shows(root(result), "科普百科"));
        // The classify filter narrows the results on the same screen, so no new activity is
        // followed.
        tap(root(result), "科普百科");
        found(result, R.id.picture_book_search_result_recycler_view, 2, 5, 8);
        // a keyword nothing has
        type(result, R.id.search_keyword, "没有这本书");
        click(root(result), R.id.search);
        // An empty result has no ids to compare, so the check waits for the notice text instead.
        waitFor("nothing found", () -> shows(root(result), "请换个条件试试~"));
    }

    @Test
    public void theSoundSearchListsOnlyMatchingSoundSeries() throws Exception {
        Activity book = openBooks();
        click(root(book), R.id.listen_book_view);
        waitFor("sound tab", () -> shows(root(book), "搜索听书"));
        clickText(root(book), "搜索听书");
        Activity search = follow(book);
        assertEquals(SoundSearchActivity.class, search.getClass());
        type(search, R.id.search_keyword, "英语");
        click(root(search), R.id.search);
        Activity result = follow(search);
        assertEquals(SoundSearchResultActivity.class, result.getClass());
        found(result, R.id.sound_book_search_result_recycler_view, 103);
    }

    /** Waits until the result list shows those series (found by opening each row). */
    private static void found(Activity result, int listId, Integer... series) {
        // The varargs become the expected ordered list, and waitFor reruns shown until that list
        // equals what is shown, so a list that is still loading keeps it waiting.
        List<Integer> expected = Arrays.asList(series);
        waitFor("series " + expected, () -> expected.equals(shown(result, listId)));
    }

    /**
     * getNextStartedActivity consumes the intent each click starts, so a later follow does not see
     * it. A row whose click starts nothing adds no id.
     */
    private static List<Integer> shown(Activity result, int listId) {
        RecyclerView list = result.findViewById(listId);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to position i lets it be laid out, so findViewHolderForAdapterPosition can
            // return its holder. idle lets that layout run first.
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row == null || row.getItemViewType() != 0) {
                continue; // the filters, the empty notice, the paging row
            }
            row.itemView.performClick();
            Intent detail = shadowOf(result).getNextStartedActivity();
            if (detail != null) {
                // getInt returns 0 when the extra is absent, so a row without a series id shows up
                // as 0 in the list.
                ids.add(detail.getExtras().getInt("extra_series_id"));
            }
        }
        return ids;
    }

    /** Taps the view that shows the text, where it takes taps (itself or the row or tag holding it). */
    private static void tap(View root, String text) {
        // A text that no view shows fails at once with a clear message.
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        // If no ancestor has click listeners, the loop stops at the topmost View, and the click
        // there does nothing.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // idle lets the click's work run before the caller checks its effects.
        idle();
    }

    /**
     * The first support fragment of the given type supplies its recycler_view. Both ranking
     * fragments can exist at the same time, and the fragment type tells apart their lists, which
     * share one id.
     */
    private static RecyclerView list(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> names(RecyclerView list) {
        return texts(list, R.id.series_name);
    }

    /** The texts of the rows' views with that id, top to bottom. */
    private static List<String> texts(RecyclerView list, int id) {
        // A row that is not bound, or that has no view with that id, adds nothing, so the size
        // counts only the matching rows.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView text = row == null ? null : row.itemView.findViewById(id);
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    private static Activity openBooks() throws Exception {
        // layout_2 on the app's main screen opens the books' home, which is ready once the
        // new-arrivals entry shows.
        Activity main = startApp();
        click(root(main), R.id.layout_2);
        Activity book = follow(main);
        assertEquals(BookMainActivity.class, book.getClass());
        waitFor("books' home", () -> shows(root(book), "最新上架"));
        // Every start still queued on the application is consumed here, so a test's later follow
        // sees only the launches that the test causes.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            idle(); // what the app opened on its own (role) is left aside
        }
        return book;
    }
}
