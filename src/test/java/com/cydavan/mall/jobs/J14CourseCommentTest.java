/*
 * Exercises a course's comment list and the adding of comments, with each test first logging in a
 * fresh phone number through the splash and SMS login screens. The list is reached through a
 * course detail's all-comments row; label chips filter it, and ll_like adds a like that must
 * survive a redraw and a reopening. Adding a comment needs an order the service has marked as
 * taken. verifiedOrder places the order through HttpApiModel and then calls the service's
 * /_test/verify path, after which the order detail shows its comment button. The comment screen
 * rejects missing text or ratings with toasts and refuses a second comment on the same order.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.CourseDetailActivity;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.OrderDetailActivity;
import com.cydavan.mall.entity.OrderEntitiy;
import com.cydavan.mall.entity.request.OrderAddRequest;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.UserManager;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.widget.RatingBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** J14: a course's comments by label, a like, and a comment with stars, a label and a picture. */
@Config(qualifiers = "w360dp-h1600dp")
public class J14CourseCommentTest extends AppTest {

    /**
     * Label chips filter the list and 全部 restores it; a like raises the row's count by one, and
     * the new count survives a redraw and a reopening.
     */
    @Test
    public void listsByLabelAndLikes() throws Exception {
        login(newPhone());
        Activity list = openComments(101);
        waitFor("comments", () -> shows(root(list), "张老师非常专业"));
        assertTrue(shows(root(list), "性价比高，就是周末人有点多"));
        // the store's reply under a comment
        assertTrue(shows(root(list), "回复："));

        // 性价比高 is a label chip; filtering by it must hide the other comment and keep its own.
        clickText(root(list), "性价比高");
        waitFor("label filter", () -> !shows(root(list), "张老师非常专业"));
        assertTrue(shows(root(list), "性价比高，就是周末人有点多"));

        clickText(root(list), "全部");
        waitFor("all again", () -> shows(root(list), "张老师非常专业"));
        View row = rowShowing(list, "张老师非常专业");
        TextView likes = row.findViewById(R.id.tv_like_num);
        // An empty count reads as zero. For example, an empty tv_like_num gives before 0, so the
        // like must make it show 1.
        int before = likes.getText().length() == 0 ? 0 : Integer.parseInt(likes.getText().toString());
        click(row, R.id.ll_like);
        waitFor("like", () -> likes.getText().toString().equals(String.valueOf(before + 1)));
        // drawn again, the row still shows the like
        ((android.widget.AbsListView) row.getParent()).invalidateViews();
        // After invalidateViews the row is looked up again because the list may rebind it, so the
        // count must come from the data, not the old view.
        idle();
        assertEquals(String.valueOf(before + 1),
                ((TextView) rowShowing(list, "张老师非常专业").findViewById(R.id.tv_like_num)).getText().toString());

        // the like is kept: opened again, the comment shows it
        Activity again = openComments(101);
        // A fresh comment screen for the same course shows the raised count, so the like is kept
        // by the service.
        waitFor("comments", () -> shows(root(again), "张老师非常专业"));
        assertEquals(String.valueOf(before + 1),
                ((TextView) rowShowing(again, "张老师非常专业").findViewById(R.id.tv_like_num)).getText().toString());
    }

    /**
     * An order for course item 1002 of course 101 is verified and commented on from its detail
     * with a picture, three ratings and a label. The comment is then found in the course's list,
     * under its label and among my contributions.
     */
    @Test
    public void addsWithStarsLabelAndPicture() throws Exception {
        login(newPhone());
        String orderNo = verifiedOrder(1002, 101);
        Activity detail = start(OrderDetailActivity.class, new Intent().putExtra("orderNo", orderNo));
        // while it loads, the page is swapped for the loading view
        waitFor("order", () -> root(detail).findViewById(R.id.btn_comment) != null
                && root(detail).findViewById(R.id.btn_comment).getVisibility() == View.VISIBLE);
        // btn_comment is clicked only once it is visible.
        click(root(detail), R.id.btn_comment);
        Activity add = follow(detail);
        // Course 101 offers three labels, and waiting for them means the screen has loaded.
        waitFor("labels", () -> labelCount(add) == 3);

        // a picture from the album
        RecyclerView files = add.findViewById(R.id.recycler_view);
        // Clicking the grid's first cell opens a choice dialog, whose item at position 1 is picked
        // from its list.
        files.getChildAt(0).performClick();
        idle();
        android.widget.ListView choices = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog
                .getLatestDialog()).getListView();
        choices.performItemClick(null, 1, 1);
        idle();
        // The choice started a picker, which is started here by class name from that intent so it
        // can be driven; it must ask for content with ACTION_GET_CONTENT.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity picker = start(Class.forName(pick.getComponent().getClassName()).asSubclass(Activity.class), pick);
        Intent album = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // The PNG written by picture comes back as the album result, after which the files grid
        // holds three items.
        shadowOf(picker).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        assertEquals(3, files.getAdapter().getItemCount());
        // the upload shows the waiting dialog until it is done
        waitFor("upload", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // The ratings are 5, 4 and 3 for content, teacher and environment; the list row later must
        // show 4 stars.
        stars(add, R.id.rating_bar_content, 5);
        stars(add, R.id.rating_bar_teacher, 4);
        stars(add, R.id.rating_bar_env, 3);
        clickText(root(add), "环境好");
        // nanoTime makes the text unique, so it can be told apart from comments left by earlier
        // runs.
        String text = "环境好，J14 " + System.nanoTime();
        type(add, R.id.et_content, text);
        click(root(add), R.id.tv_action);
        // The screen finishing marks the send as done, and the toast then reads 评价成功.
        waitFor("sent", add::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        Activity list = openComments(101);
        waitFor("new comment", () -> shows(root(list), text));
        View row = rowShowing(list, text);
        // The row shows 4 stars and one attached picture.
        assertEquals(4, ((RatingBar) row.findViewById(R.id.comment_rating_bar)).getStarNum());
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.rv_image)).getAdapter().getItemCount());
        // it carries its label
        clickText(root(list), "环境好");
        // Filtering by 环境好 must keep the new comment and hide the other; filtering by 性价比高 must
        // hide the new one.
        waitFor("label filter", () -> !shows(root(list), "性价比高，就是周末人有点多"));
        assertTrue(shows(root(list), text));
        clickText(root(list), "性价比高");
        waitFor("other label", () -> !shows(root(list), text));

        // among my contributions: the order comments, with their reward
        Activity mine = start(com.cydavan.mall.activity.WoDeGongXianActivity.class, new Intent().putExtra("toPage", 3));
        // The contributions screen is started with toPage 3, and item 3 of the pager's adapter is
        // read; its view must show the new text and the course name.
        androidx.viewpager.widget.ViewPager pager = mine.findViewById(R.id.vp_main_container);
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
        waitFor("my comment", () -> shows(page, text));
        assertTrue(shows(page, "钢琴一对一"));
    }

    /**
     * For course 302, each press of tv_action with a part missing is refused by a toast, in order:
     * text, teacher rating, environment rating. With everything given the screen finishes, and a
     * second comment on the same order is refused.
     */
    @Test
    public void commentNeedsTextAndEveryRating() throws Exception {
        login(newPhone());
        String orderNo = verifiedOrder(3021, 302);
        Activity add = start(com.cydavan.mall.activity.OrderCommentAddActivity.class,
                new Intent().putExtra("storeCourseId", 302).putExtra("orderNo", orderNo));
        waitFor("labels", () -> labelCount(add) == 1);

        click(root(add), R.id.tv_action);
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        // choosing a label writes it as the text
        clickText(root(add), "水质干净");
        // Choosing a label fills the text box with it, which satisfies the text check.
        assertEquals("水质干净", ((TextView) add.findViewById(R.id.et_content)).getText().toString());
        stars(add, R.id.rating_bar_content, 5);
        click(root(add), R.id.tv_action);
        // With only the content rating given, the teacher rating is the next check to fail.
        assertEquals("请对教师评分", ShadowToast.getTextOfLatestToast());
        stars(add, R.id.rating_bar_teacher, 5);
        click(root(add), R.id.tv_action);
        assertEquals("请对环境评分", ShadowToast.getTextOfLatestToast());
        // After three refusals the screen is still open.
        assertFalse(add.isFinishing());

        stars(add, R.id.rating_bar_env, 5);
        click(root(add), R.id.tv_action);
        waitFor("sent", add::isFinishing);
        // the order is done: a second comment on it is refused
        Activity second = start(com.cydavan.mall.activity.OrderCommentAddActivity.class,
                new Intent().putExtra("storeCourseId", 302).putExtra("orderNo", orderNo));
        type(second, R.id.et_content, "再评一次");
        stars(second, R.id.rating_bar_content, 1);
        stars(second, R.id.rating_bar_teacher, 1);
        stars(second, R.id.rating_bar_env, 1);
        click(root(second), R.id.tv_action);
        // The refusal comes back later, so the toast is polled; the second screen must stay open.
        waitFor("refused", () -> "该订单暂不能评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static Activity openComments(int storeCourseId) throws Exception {
        // Opens the course detail directly; a filled tv_name shows the course data has arrived
        // before the all-comments row is clicked.
        Activity course = start(CourseDetailActivity.class, new Intent().putExtra("storeCourseId", storeCourseId));
        // while it loads, the page is swapped for the loading view
        waitFor("course", () -> course.findViewById(R.id.ll_all_comment) != null
                && ((TextView) course.findViewById(R.id.tv_name)).getText().length() > 0);
        click(root(course), R.id.ll_all_comment);
        Activity list = follow(course);
        // The list is returned only once flex_box_layout holds label chips.
        waitFor("labels", () -> ((android.view.ViewGroup) list.findViewById(R.id.flex_box_layout)).getChildCount() > 0);
        return list;
    }

    private static int labelCount(Activity add) {
        // The number of label chips the comment screen has built.
        return ((android.view.ViewGroup) add.findViewById(R.id.flex_box_layout)).getChildCount();
    }

    /** The list row (a direct child of the list) that shows the text. */
    private static View rowShowing(Activity activity, String text) {
        // Climbs from the text view until its parent is the AbsListView, giving the whole row;
        // without such an ancestor it stops at the topmost view.
        View row = findText(root(activity), text);
        while (row.getParent() instanceof View && !(row.getParent() instanceof android.widget.AbsListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Touches the rating bar where its n-th star is. */
    private static void stars(Activity activity, int id, int n) {
        RatingBar bar = activity.findViewById(id);
        // x is the middle of the n-th of five equal slots. For example, width 200 and n 4 give 200
        // × 3.5 / 5 = 140.
        float x = bar.getWidth() * (n - 0.5f) / 5f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        // A down then an up at the same point, 10 ms apart, acts as a tap; the bar must then
        // report n stars.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        idle();
        assertEquals(n, bar.getStarNum());
    }

    private static File picture() throws Exception {
        // Writes a 40 by 30 ARGB bitmap as a PNG in a temp file, to be handed back as the picked
        // picture.
        File file = File.createTempFile("j14", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** An order of the logged-in user for the course item, taken to the lesson by the store. */
    private static String verifiedOrder(int courseItemId, int storeCourseId) throws Exception {
        // A COMMON order for the given item and course, with a fixed receiver name and phone.
        OrderAddRequest request = new OrderAddRequest();
        request.setOrderType("COMMON");
        request.setCourseItemId(courseItemId);
        request.setStoreCourseId(storeCourseId);
        request.setReceiverName("学员");
        request.setReceiverPhone("13700000000");
        AtomicReference<Object> result = new AtomicReference<>();
        // The callback stores either the order or the error string, so the wait ends on failure
        // too; in that case the cast that follows throws.
        new HttpApiModel().orderAdd(request, new OnModelCallback<OrderEntitiy>() {
            @Override
            public void doSuccess(OrderEntitiy order) {
                result.set(order);
            }

            @Override
            public void doFailed(String error) {
                result.set(error);
            }
        });
        waitFor("order", () -> result.get() != null);
        String orderNo = ((OrderEntitiy) result.get()).getOrderNo();
        get("/_test/verify?orderNo=" + orderNo);
        // The order number is returned after the verify call, ready for the comment screen.
        return orderNo;
    }


    private static String newPhone() {
        // 135 plus the last eight digits of the microsecond clock, zero-padded. For example,
        // 4512345678 µs gives "13512345678", and 42 gives "13500000042". Each run therefore gets a
        // new account.
        return "135" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
    }

    private static String get(String path) throws Exception {
        // A plain GET to the service, with the body read as UTF-8.
        try (InputStream in = new URL("https://pub.api.shop.example" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Starts the app and agrees to its terms, then logs in with an SMS code through the login
     * screen (a new phone makes a new account).
     */
    private static void login(String phone) throws Exception {
        // The splash screen's terms dialog is accepted with 同意 before the login screen is started.
        start(com.cydavan.mall.activity.SplashActivity.class, new Intent());
        exact(dialogRoot(), "同意").performClick();
        idle();
        Activity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, phone);
        // After a code is requested, the service's /_test/smscode path is polled until it returns
        // one; any request error fails the test at once.
        click(root(login), R.id.tv_get_sms_code);
        AtomicReference<String> code = new AtomicReference<>();
        waitFor("sms code", () -> {
            try {
                code.set(JSON.parseObject(get("/_test/smscode?phone=" + phone)).getString("code"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return code.get() != null;
        });
        type(login, R.id.et_code, code.get());
        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        // ck_login is ticked before tv_login; login counts as done once the screen finishes and
        // UserManager reports a login.
        click(root(login), R.id.tv_login);
        waitFor("login", login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
    }
}
