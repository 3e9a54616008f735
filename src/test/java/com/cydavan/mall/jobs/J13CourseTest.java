/*
 * Follows a store's courses into the course detail and checks favourites, share and group buying.
 * One flow goes through the store's full course list (rl_qbkc) to a course, marks it a favourite
 * and finds it under the favourites screen's second tab. Another flow toggles the star twice on
 * the same screen. A third opens the group buying panel, requires a package before tv_sure goes
 * on, and ends on the order screen. star reads the mipmap the iv_sc drawable came from, clickSure
 * clicks only a tv_sure that is shown, and tapContaining climbs to a clickable ancestor of a
 * partial text match.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.CourseDetailActivity;
import com.cydavan.mall.activity.CourseListActivity;
import com.cydavan.mall.activity.TiJiaoDingDanActivity;
import com.cydavan.mall.activity.WoDeShouCangActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J13: a store's course list and a course's detail: favourite, share, group buying. */
public class J13CourseTest extends MallListTest {

    /** The store's course list holds its courses only; a course made a favourite shows in my favourite courses. */
    @Test
    public void courseFromTheStoresListBecomesAFavourite() throws Exception {
        MainActivity main = startApp();
        logIn(main);
        Activity store = openStore(main, "乐音琴行");
        // rl_qbkc opens the store's full course list.
        click(root(store), R.id.rl_qbkc);
        Activity list = follow(store);
        assertTrue(list instanceof CourseListActivity);
        waitFor("the courses", () -> listText(root(list)).contains("少儿声乐小班"));
        assertTrue(listText(root(list)).contains("钢琴一对一"));
        // The list must hold this store's two courses and not 素描基础班.
        assertFalse(listText(root(list)).contains("素描基础班"));
        tap(root(list), "钢琴一对一");
        Activity course = follow(list);
        assertTrue(course instanceof CourseDetailActivity);
        waitFor("the course", () -> shown(root(course), "钢琴一对一") != null);
        click(root(course), R.id.iv_sc);
        // The star is judged by its drawable source, polled until it turns sctrue.
        waitFor("the favourite", () -> star(course) == R.mipmap.sctrue);

        // Share only has to show a dialog.
        click(root(course), R.id.iv_share);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // All three screens are finished before the favourites screen is opened from the home tab.
        course.finish();
        list.finish();
        store.finish();
        Activity favourites = follow(tapHome(main, "我的收藏"));
        assertTrue(favourites instanceof WoDeShouCangActivity);
        ((TabLayout) favourites.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // After the second tab is selected, the second attached fragment is taken as the courses
        // page. Its view may not exist yet, so the wait checks it before reading.
        idle();
        Fragment courses = ((WoDeShouCangActivity) favourites).getSupportFragmentManager().getFragments().get(1);
        waitFor("the favourite course", () -> courses.getView() != null && listText(courses.getView()).contains("钢琴一对一"));
        // Only the course that was marked is listed, not the store's other course.
        assertFalse(listText(courses.getView()).contains("少儿声乐小班"));
    }

    /** The star tapped again on the same course takes it out of the favourites. */
    @Test
    public void favouriteCourseIsUndoneOnTheSameScreen() throws Exception {
        MainActivity main = startApp();
        logIn(main);
        Activity store = openStore(main, "乐音琴行");
        click(root(store), R.id.rl_qbkc);
        Activity list = follow(store);
        waitFor("the courses", () -> listText(root(list)).contains("钢琴一对一"));
        tap(root(list), "钢琴一对一");
        Activity course = follow(list);
        waitFor("the course", () -> shown(root(course), "钢琴一对一") != null);
        click(root(course), R.id.iv_sc);
        waitFor("the favourite", () -> star(course) == R.mipmap.sctrue);
        // quiet runs between the two taps so the second starts from the settled sctrue state.
        quiet();
        click(root(course), R.id.iv_sc);
        waitFor("the favourite undone", () -> star(course) == R.mipmap.scfalse);
    }

    /** The group buying of a course: its terms, a package to choose before going on, then the order to submit. */
    @Test
    public void groupBuyingLeadsToTheOrder() throws Exception {
        MainActivity main = startApp();
        logIn(main);
        Activity store = openStore(main, "乐音琴行");
        tap(root(store), "少儿声乐小班");
        Activity course = follow(store);
        assertTrue(course instanceof CourseDetailActivity);
        // The group view may be missing or still empty while the course loads, so both are checked
        // before the group texts are read.
        waitFor("the group buying", () -> course.findViewById(R.id.tv_group_user_num) != null
                && ((TextView) course.findViewById(R.id.tv_group_user_num)).getText().length() > 0);
        assertTrue(((TextView) course.findViewById(R.id.tv_group_info)).getText().toString().startsWith("声乐小班3人成团"));
        assertTrue(((TextView) course.findViewById(R.id.tv_group_user_num)).getText().toString().startsWith("3人成团"));

        // rl_tuangou opens the package panel, whose package row is waited for.
        click(root(course), R.id.rl_tuangou);
        waitFor("the packages", () -> shows(root(course), "12课时拼团"));
        assertTrue(shows(root(course), "3人团，成团后优惠¥240.00"));
        // Going on with no package chosen shows the toast 请选择套餐 and starts nothing.
        clickSure(course);
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(course).getNextStartedActivity() == null);
        // After the package is picked, the panel line changes from the saving to the price after
        // grouping.
        tapContaining(root(course), "12课时拼团");
        assertTrue(shows(root(course), "3人团，成团后价格为¥720.00"));
        clickSure(course);
        // peekNextStartedActivity leaves the intent in place while polling; the next started
        // screen must be TiJiaoDingDanActivity.
        waitFor("the order", () -> {
            Intent next = shadowOf(course).peekNextStartedActivity();
            return next != null && TiJiaoDingDanActivity.class.getName().equals(next.getComponent().getClassName());
        });

        // a group buying that names only an hourly price shows just that
        Activity hourly = start(CourseDetailActivity.class, new Intent().putExtra("storeCourseId", 301));
        // For course 301, which names only an hourly price, the info line starts with its group
        // text and ends with /时.
        waitFor("the hourly group buying", () -> hourly.findViewById(R.id.tv_group_info) != null
                && ((TextView) hourly.findViewById(R.id.tv_group_info)).getText().toString().startsWith("篮球营5人成团 ,"));
        assertTrue(((TextView) hourly.findViewById(R.id.tv_group_info)).getText().toString().endsWith("/时"));
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static void clickSure(Activity course) {
        // Scans the touchables of the whole tree and clicks the first tv_sure that is shown; it
        // throws when none is.
        for (View v : root(course).getTouchables()) {
            if (v.getId() == R.id.tv_sure && v.isShown()) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no sure button");
    }

    /** A touch on the first text holding part, as tap does for a whole text. */
    private static void tapContaining(View root, String part) {
        // The loop climbs from the found text to the first clickable ancestor, since the text view
        // itself may not take the click.
        View view = findText(root, part);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static int star(Activity page) {
        // Same reading as star elsewhere: the mipmap id the iv_sc drawable was created from.
        return shadowOf(((ImageView) page.findViewById(R.id.iv_sc)).getDrawable()).getCreatedFromResId();
    }
}
