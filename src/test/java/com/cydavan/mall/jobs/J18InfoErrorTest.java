/*
 * Tests the error reports a user can file on a course or a store against a live test backend. The
 * course test fills the report form step by step, checking one refusal toast per missing field. It
 * then finds the report on page 2 of my contributions, opens its detail and checks that the
 * picture opens full size. The store test files a complete report and checks its type and subject
 * in the same list. pickPicture drives the picture picker and waits out the upload before the form
 * is submitted.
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.CourseDetailActivity;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.PhotoBrowserActivity;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.activity.StoreDetailActivity;
import com.cydavan.mall.activity.WoDeGongXianActivity;
import com.cydavan.mall.util.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** J18: reporting wrong information on a course or a store, the reports listed, one in detail. */
@Config(qualifiers = "w360dp-h1600dp")
public class J18InfoErrorTest extends AppTest {

    @Test
    public void reportsCourseErrorAndSeesIt() throws Exception {
        login(newPhone());
        Activity course = start(CourseDetailActivity.class, new Intent().putExtra("storeCourseId", 202));
        waitFor("course", () -> course.findViewById(R.id.tv_name) != null
                && ((TextView) course.findViewById(R.id.tv_name)).getText().length() > 0);
        // iv_jiucuo on the course screen opens the report form.
        click(root(course), R.id.iv_jiucuo);
        Activity add = follow(course);

        // reason, picture and description are all needed, in that order
        click(root(add), R.id.tv_action);
        // Each missing field blocks the submit with its own toast; the fields are filled one at a
        // time, so each check is reached in turn.
        assertEquals("请输入纠错原因", ShadowToast.getTextOfLatestToast());
        String reason = "价格不对 " + System.nanoTime();
        type(add, R.id.et_reason, reason);
        click(root(add), R.id.tv_action);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        // pickPicture returns only after the upload's waiting dialog is gone, so the next submit
        // sees the picture.
        pickPicture(add);
        click(root(add), R.id.tv_action);
        assertEquals("请描述错误并指出正确显示", ShadowToast.getTextOfLatestToast());
        // While any check fails, the form stays open.
        assertFalse(add.isFinishing());
        type(add, R.id.et_desc, "现在是每节课120元");
        click(root(add), R.id.tv_action);
        waitFor("sent", add::isFinishing);
        // Only a complete report finishes the form, with this thanks toast.
        assertEquals("提交成功，感谢您的纠错", ShadowToast.getTextOfLatestToast());

        // among my contributions: the reports, waiting for review
        Activity mine = start(WoDeGongXianActivity.class, new Intent().putExtra("toPage", 2));
        // page also checks that the pager is on page 2; its view is then reused by the wait.
        View page = page(mine, 2);
        waitFor("my report", () -> shows(page, reason));
        View row = findText(page, reason);
        // Climbs to the RecyclerView's direct child, so the row's own fields can be looked up.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // A course report is typed 内容纠错, names the course as its subject and waits for review
        // (待审核).
        assertEquals("内容纠错", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("少儿书法", ((TextView) row.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("待审核", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        row.performClick();
        idle();
        Activity detail = follow(mine);
        waitFor("detail", () -> detail.findViewById(R.id.tv_error_title) != null
                && reason.contentEquals(((TextView) detail.findViewById(R.id.tv_error_title)).getText()));
        assertEquals("现在是每节课120元", ((TextView) detail.findViewById(R.id.tv_error_info)).getText().toString());
        assertEquals("少儿书法", ((TextView) detail.findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("待审核", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        // its picture opens full size, from the uploaded file
        click(root(detail), R.id.iv_error_pic);
        // The click starts PhotoBrowserActivity; its intent is read instead of running that
        // screen.
        Intent browse = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoBrowserActivity.class.getName(), browse.getComponent().getClassName());
        String url = browse.getStringExtra("url");
        // The URL is passed as the failure message; it must point into the server's file path and
        // end in .png, the type of the uploaded file.
        assertTrue(url, url.startsWith("https://pub.api.shop.example/open/file/get/") && url.endsWith(".png"));
    }

    @Test
    public void reportsStoreError() throws Exception {
        login(newPhone());
        // Store 3 is 飞跃体育, and the report form is reached from its iv_jiucuo.
        Activity store = start(StoreDetailActivity.class, new Intent().putExtra("storeId", 3));
        waitFor("store", () -> shows(root(store), "飞跃体育") && store.findViewById(R.id.iv_jiucuo) != null);
        click(root(store), R.id.iv_jiucuo);
        Activity add = follow(store);
        String reason = "地址已搬迁 " + System.nanoTime();
        type(add, R.id.et_reason, reason);
        pickPicture(add);
        type(add, R.id.et_desc, "新地址在和平路8号");
        click(root(add), R.id.tv_action);
        waitFor("sent", add::isFinishing);

        Activity mine = start(WoDeGongXianActivity.class, new Intent().putExtra("toPage", 2));
        View page = page(mine, 2);
        waitFor("my report", () -> shows(page, reason));
        // A store report is typed 机构纠错 and names the store as its subject.
        assertTrue(shows(page, "机构纠错"));
        assertTrue(shows(page, "飞跃体育"));
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static View page(Activity mine, int index) {
        ViewPager pager = mine.findViewById(R.id.vp_main_container);
        // Fails at once if the toPage extra did not move the pager to the requested page.
        assertEquals(index, pager.getCurrentItem());
        // Returns the fragment's view from the adapter for the given position.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Taps the picture, picks one from the album, and waits until it is uploaded. */
    private static void pickPicture(Activity add) throws Exception {
        // Tapping the picture opens a choice dialog, and its second item (position 1) is clicked.
        click(root(add), R.id.iv_pic);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // idle runs the item click; the picker it starts is read from the application's shadow,
        // not the form's.
        idle();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The picker's class is loaded by name from the intent's component and started with that
        // same intent.
        Activity picker = start(Class.forName(pick.getComponent().getClassName()).asSubclass(Activity.class), pick);
        // The picker itself asks another activity for a result; that request is kept so it can be
        // answered.
        ShadowActivity.IntentForResult album = shadowOf(picker).getNextStartedActivityForResult();
        // A temporary file stands as the picked image, so the upload has real data.
        File file = File.createTempFile("j18", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 40x30 ARGB image as PNG; the quality of 100 has no effect for lossless PNG.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album result is handed to the picker by hand with RESULT_OK and the file's Uri; the
        // upload then starts, and the wait after it ends once no dialog exists or the latest one
        // is hidden.
        shadowOf(picker).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // the upload shows the waiting dialog until it is done
        waitFor("upload", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }


    private static String newPhone() {
        // "139" plus the microsecond clock mod 10^8, padded to eight digits: nanoTime
        // 100000000000000 gives 100000000000, then 0, so "13900000000".
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
    }

    private static String get(String path) throws Exception {
        // Reads the whole test-backend response as UTF-8 and closes the stream.
        try (InputStream in = new URL("https://pub.api.shop.example" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Starts the app and agrees to its terms, then logs in with an SMS code through the login
     * screen (a new phone makes a new account).
     */
    private static void login(String phone) throws Exception {
        // The splash's terms dialog is accepted first; idle runs the tap before the login screen
        // opens.
        start(SplashActivity.class, new Intent());
        exact(dialogRoot(), "同意").performClick();
        idle();
        Activity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, phone);
        click(root(login), R.id.tv_get_sms_code);
        AtomicReference<String> code = new AtomicReference<>();
        // Polls for the SMS code the backend issued to this phone; a failed request ends the test
        // as an AssertionError.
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
        click(root(login), R.id.tv_login);
        // Waits for the login screen to finish, then checks that UserManager has a logged-in user.
        waitFor("login", login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
    }
}
