/*
 * Opens BookMainActivity from MainActivity's second tab, then checks the banners, the picture and
 * sound tabs, and the series each classify row leads to. row scrolls the outer list one position
 * at a time, idling so items bind, until it finds a row whose classify_name matches and whose
 * inner list has children, with waitFor repeating the scan. visibleList picks the list of the tab
 * whose fragment view is visible. clickCurrentPage taps the banner page whose left edge matches
 * the pager's scroll.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cydavan.mall.R;
import com.cydavan.mall.view.BookMainActivity;
import com.cydavan.mall.view.PictureSeriesDetailActivity;
import com.cydavan.mall.view.SoundSeriesDetailActivity;
import com.cydavan.mall.view.WebViewActivity;
import com.cydavan.mall.widget.banner.bgabanner.BGABanner;

import org.junit.Test;

/** J30: the books' home from MainActivity's second tab: picture and sound tabs, banners, classifies. */
public class J30BookHomeTest extends BookTest {

    @Test
    public void pictureTabShowsBannersByWeightAndClassifiesWithTheirNewestSeries() throws Exception {
        Activity book = openBooks();
        RecyclerView list = book.findViewById(R.id.book_recycler_view);
        // Finding the row first waits for the home data to load; the list is then scrolled back to
        // the top, where the banner sits.
        View row = row(list, "科普百科");

        // book banners of type 1 (sort 12 and 3) around the city's store advert (weight 10)
        list.scrollToPosition(0);
        idle();
        BGABanner banner = book.findViewById(R.id.home_banner);
        // Three pages: the two book banners and the store advert.
        assertEquals(3, banner.getItemCount());
        // The page on screen is expected to open a WebViewActivity titled "VIP会员".
        clickCurrentPage(banner);
        Intent web = shadowOf(book).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("VIP会员", web.getStringExtra("extra_title"));

        // the first of 科普百科 is its newest series, 海洋探险记
        row = row(list, "科普百科");
        ((RecyclerView) row.findViewById(R.id.book_recycler_view)).getChildAt(0).performClick();
        Activity detail = follow(book);
        assertEquals(PictureSeriesDetailActivity.class, detail.getClass());
        waitFor("series detail", () -> shows(root(detail), "《海洋探险记》"));
    }

    @Test
    public void soundTabShowsItsOwnClassifies() throws Exception {
        Activity book = openBooks();
        click(root(book), R.id.listen_book_view);
        RecyclerView list = visibleList(book);
        View row = row(list, "睡前故事");
        // findText returning null shows that the picture tab's classify is absent from this tab's
        // list.
        assertEquals(null, findText(list, "科普百科"));

        ((RecyclerView) row.findViewById(R.id.book_recycler_view)).getChildAt(0).performClick();
        Intent next = shadowOf(book).getNextStartedActivity();
        assertEquals(SoundSeriesDetailActivity.class.getName(), next.getComponent().getClassName());
        // The sound series detail receives the series id as an int extra, 101 here.
        assertEquals(101, next.getExtras().getInt("extra_series_id"));
    }

    private static Activity openBooks() throws Exception {
        Activity main = startApp();
        click(root(main), R.id.layout_2);
        Activity book = follow(main);
        assertEquals(BookMainActivity.class, book.getClass());
        return book;
    }

    /** The classify row of the list with that name, once it has come in (scrolling to it). */
    private static View row(RecyclerView list, String name) {
        View[] found = new View[1];
        waitFor("classify " + name, () -> {
            // The scan stops at the first matching title. If that row's inner list is still empty
            // it returns false at once, without looking further, and waitFor tries again.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                idle();
                for (int c = 0; c < list.getChildCount(); c++) {
                    TextView title = list.getChildAt(c).findViewById(R.id.classify_name);
                    if (title != null && name.contentEquals(title.getText())) {
                        found[0] = list.getChildAt(c);
                        // found is set even when this returns false, but only the last, successful
                        // scan's value is returned.
                        return ((RecyclerView) found[0].findViewById(R.id.book_recycler_view)).getChildCount() > 0;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    /** The list of the tab shown (the hidden tab's fragment view is gone). */
    private static RecyclerView visibleList(Activity book) {
        ViewGroup tabs = book.findViewById(R.id.frame_layout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The first visible child wins; if no child is visible, an AssertionError is thrown.
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
                return tabs.getChildAt(i).findViewById(R.id.book_recycler_view);
            }
        }
        throw new AssertionError("no tab shown");
    }

    private static void clickCurrentPage(BGABanner banner) {
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page shows when its left edge equals the pager's horizontal scroll; idle lets the
            // click's activity start before the caller reads it.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no banner page shown");
    }
}
