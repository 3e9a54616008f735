/*
 * Drives the store search through the search screen opened from the home tab. It checks that a
 * keyword, a hot word or a history entry each lead to a result screen listing only matching
 * stores, that an empty keyword starts nothing, and that the bin clears the history for good. The
 * results helper reads the list text only from the MORE header onward, so featured stores above it
 * never count as matches, and it polls until an expected store shows up there. pickSort and the
 * age filter act on the latest popup window, so each must come right after the click that opens
 * its popup.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.SearchActivity;
import com.cydavan.mall.activity.SearchResultActivity;
import com.cydavan.mall.fragment.HomePageFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J10: store search from the home tab, with its history, hot words and the result filters. */
public class J10SearchTest extends MallListTest {

    /** Result rows after the featured (promoted) stores start under this header. */
    private static final String MORE = "附近更多机构";

    /** A keyword lists only the stores it matches, and stays in the history, which searches it again. */
    @Test
    public void keywordListsOnlyMatchingStoresAndIsRemembered() throws Exception {
        MainActivity main = startApp();
        Activity search = openSearch(main);
        // The keyword goes into the search box and tv_search submits it; the screen that
        // submission starts must be a SearchResultActivity.
        type(search, R.id.et_search, "书法");
        click(root(search), R.id.tv_search);
        Activity result = follow(search);
        assertTrue(result instanceof SearchResultActivity);
        // The other two stores are checked against the same slice after the header, so a featured
        // row naming them could not fail the test.
        String found = results(result, "墨香书画院");
        assertFalse(found.contains("启明英语"));
        assertFalse(found.contains("思维数学馆"));

        // Both screens are finished so that openSearch builds a fresh search screen, whose history
        // must still hold the earlier word.
        result.finish();
        search.finish();
        Activity again = openSearch(main);
        View history = again.findViewById(R.id.flow_history);
        // Tapping the history entry searches again: the new result screen shows the word back in
        // its own box and the same matching set.
        clickText(history, "书法");
        Activity repeated = follow(again);
        assertEquals("书法", ((TextView) repeated.findViewById(R.id.et_search)).getText().toString());
        assertFalse(results(repeated, "墨香书画院").contains("启明英语"));
    }

    /** A hot word searches at once and enters the history. */
    @Test
    public void hotWordSearchesAndEntersHistory() throws Exception {
        Activity search = openSearch(startApp());
        View hot = search.findViewById(R.id.flow);
        // The hot words are not there at once, hence the wait; 英语 must not be in the history yet,
        // so its later presence comes from this tap.
        waitFor("the hot words", () -> shows(hot, "英语"));
        assertFalse(shows(search.findViewById(R.id.flow_history), "英语"));
        clickText(hot, "英语");
        Activity result = follow(search);
        assertFalse(results(result, "启明英语").contains("墨香书画院"));
        // The history is read on the same search screen after the result opened, without reopening
        // it.
        assertTrue(shows(search.findViewById(R.id.flow_history), "英语"));
    }

    /** An empty keyword searches nothing; the bin empties the history for good, a later search keeps only its own word. */
    @Test
    public void emptyKeywordAndClearedHistory() throws Exception {
        MainActivity main = startApp();
        Activity search = openSearch(main);
        // With the box empty, submitting must start no activity at all.
        click(root(search), R.id.tv_search);
        assertNull(shadowOf(search).getNextStartedActivity());
        type(search, R.id.et_search, "钢琴");
        click(root(search), R.id.tv_search);
        assertTrue(shows(search.findViewById(R.id.flow_history), "钢琴"));
        // iv_delete is the bin; the earlier word must then be gone from the history shown.
        click(root(search), R.id.iv_delete);
        assertFalse(shows(search.findViewById(R.id.flow_history), "钢琴"));
        // A new word is searched after clearing, so the reopened screen proves the clearing lasted
        // and was not just an empty history.
        type(search, R.id.et_search, "舞蹈");
        click(root(search), R.id.tv_search);
        search.finish();
        assertFalse(shows(openSearch(main).findViewById(R.id.flow_history), "钢琴"));
    }

    /** The age filter keeps the stores with courses for that age; the price sorts order the rest. */
    @Test
    public void filtersNarrowAndSortTheResults() throws Exception {
        Activity search = openSearch(startApp());
        // 沈阳市 is used because all three stores match it, giving a full list to sort and filter.
        type(search, R.id.et_search, "沈阳市");
        click(root(search), R.id.tv_search);
        Activity result = follow(search);
        String all = results(result, "思维数学馆");
        assertTrue(all.contains("启明英语") && all.contains("墨香书画院"));

        // lin3 opens the sort popup; pickSort reads the latest popup, so the click must come
        // before each sort.
        click(root(result), R.id.lin3);
        pickSort("高价优先");
        // With 高价优先, 启明英语 must come before 墨香书画院 in the text after the header; 低价优先 must reverse
        // them.
        waitFor("dearest first", () -> before(results(result, "墨香书画院"), "启明英语", "墨香书画院"));
        click(root(result), R.id.lin3);
        pickSort("低价优先");
        waitFor("cheapest first", () -> before(results(result, "墨香书画院"), "墨香书画院", "启明英语"));

        // lin4 opens the age popup; textView4 is picked and tv_sure applies it, after which 思维数学馆
        // and 启明英语 drop out while 墨香书画院 stays.
        click(root(result), R.id.lin4);
        View ages = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(ages, R.id.textView4);
        click(ages, R.id.tv_sure);
        waitFor("stores for teenagers", () -> !results(result, "墨香书画院").contains("思维数学馆"));
        assertFalse(results(result, "墨香书画院").contains("启明英语"));
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static boolean before(String list, String first, String then) {
        // Both names must be present and first must appear earlier. For example, in "启明英语 墨香书画院",
        // before(list, "启明英语", "墨香书画院") is true and the reverse is false. The contains checks keep
        // indexOf's -1 for a missing name from looking earlier.
        return list.contains(first) && list.contains(then) && list.indexOf(first) < list.indexOf(then);
    }

    private static void pickSort(String name) {
        // Rows are built through the adapter's getView rather than read from the list's children,
        // so rows not laid out are still found. The match is clicked with its position and id.
        ListView sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.list_view);
        for (int i = 0; i < sorts.getAdapter().getCount(); i++) {
            View row = sorts.getAdapter().getView(i, null, sorts);
            if (shows(row, name)) {
                sorts.performItemClick(row, i, sorts.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        // Reached when no adapter row shows the name.
        throw new AssertionError("no sort " + name);
    }

    /** The search screen, opened from the home tab's search box. */
    private static Activity openSearch(MainActivity main) throws Exception {
        // Clicks tv_search in each attached HomePageFragment; on the home tab this box opens the
        // search screen instead of searching.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                click(f.getView(), R.id.tv_search);
            }
        }
        Activity search = follow(main);
        assertTrue(search instanceof SearchActivity);
        return search;
    }

    /** The stores listed after the featured ones, once the list shows expected there. */
    private static String results(Activity result, String expected) {
        // A one-slot array lets the lambda hand back the last slice it read.
        String[] more = new String[1];
        waitFor(expected, () -> {
            String list = listText(root(result));
            // Text before MORE is dropped, and with no header the slice is empty. For example, "A
            // 附近更多机构 B" yields "附近更多机构 B". Polling continues until the header and the expected
            // store both appear.
            more[0] = list.contains(MORE) ? list.substring(list.indexOf(MORE)) : "";
            return more[0].contains(expected);
        });
        return more[0];
    }
}
