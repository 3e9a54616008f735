/*
 * Drives the app's class features end to end through Robolectric screens against a live backend.
 * Each test first logs in a fresh phone number, then answers the role question as teacher or
 * student, and then taps through real activities and dialogs. The helpers hand data from one step
 * to the next: createClass returns the new class id, which a student passes to the class screen to
 * join, and classWithBookList returns a string array that the later book-list tests read by index.
 * Every step waits on what the screen shows, because the network answers come back asynchronously.
 * Logging in again with an earlier phone switches the saved user between teacher and student
 * within one test.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydavan.mall.AppTest;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.bean.ClassInfo;
import com.cydavan.mall.bean.StudentClassBook;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.model.LoginModel;
import com.cydavan.mall.model.impl.UserSettingsModelImpl;
import com.cydavan.mall.util.SharedPreUtil;
import com.cydavan.mall.view.AvatarSettingActivity;
import com.cydavan.mall.view.BookMainActivity;
import com.cydavan.mall.view.ClassBooksFragment;
import com.cydavan.mall.view.CreateClassActivity;
import com.cydavan.mall.view.MineClassActivity;
import com.cydavan.mall.view.PictureSeriesDetailActivity;
import com.cydavan.mall.view.StudentBooksActivity;
import com.cydavan.mall.view.StudentBooksPictureMoreFragment;
import com.cydavan.mall.view.StudentClassActivity;
import com.cydavan.mall.view.TeacherClassActivity;
import com.cydavan.mall.view.TeacherVerifyActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.solleza.common.interfaces.OnModelCallbackAny;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * J38: a teacher verifies (photo, school), creates a class and finds it among their classes; a
 * student joins it by its invite link and shows among its members; a book list given to the class
 * reaches its students. Rules: a class too small for the teaching VIP (appeal), a student leaving,
 * the verification's required school and photo.
 */
public class J38ClassesTest extends AppTest {

    @Test
    public void classCreatedShowsInTeachersClasses() throws Exception {
        logIn(newPhone());
        AvatarSettingActivity avatar = becomeTeacher("阳光幼儿园", "王老师");
        // Checks the role and review status that the verification saved to preferences, before the
        // tip dialog is answered.
        assertEquals(2, SPreferencesUtil.getInstance().getUserinfo().getType());
        assertEquals(0, SPreferencesUtil.getInstance().getUserinfo().getStatus()); // under review
        // the tip after the first verification leads on to creating a class
        click(dialogRoot(), R.id.confirm);
        // Confirming the tip starts the create screen from the avatar screen, and follow picks up
        // that started activity.
        CreateClassActivity create = (CreateClassActivity) follow(avatar);
        // The name gets a suffix of up to five digits from the clock so that it is unlikely to
        // match a class left by another run; a nanoTime ending in 12345 gives the suffix 12345.
        String name = "大一班" + System.nanoTime() % 100000;
        type(create, R.id.class_input, name);
        click(root(create), R.id.create_share);
        // Creating the class offers to share it, and cancelling that dialog is what moves on to
        // the teacher's class list.
        waitFor("the invitation to share", () -> dialogRoot() != null && dialogRoot().findViewById(R.id.cancel_button) != null);
        click(dialogRoot(), R.id.cancel_button);
        TeacherClassActivity classes = (TeacherClassActivity) follow(create);
        waitFor("the teacher's classes", () -> shows(root(classes), name));
        // the class page with the same tabs (MineClassActivity, which nothing in the app opens) too
        Activity mine = start(MineClassActivity.class, intent(MineClassActivity.class));
        waitFor("the class page", () -> shows(root(mine), name));
    }

    @Test
    public void studentJoinsByInviteAndShowsAmongMembers() throws Exception {
        // The phone is kept so the test can log back in as this same teacher after the student has
        // joined.
        String teacherPhone = newPhone();
        logIn(teacherPhone);
        becomeTeacher("星星小学", "李老师");
        // Closing the tip instead of confirming it keeps the test on its own path, where the class
        // list is started directly.
        click(dialogRoot(), R.id.close);
        TeacherClassActivity classes = start(TeacherClassActivity.class, intent(TeacherClassActivity.class));
        String name = "二班" + System.nanoTime() % 100000;
        // The id returned here is what the student's class screen needs in its extra to offer the
        // join question.
        int classId = createClass(classes, name);

        // a student opens the invite link (the books' deep link shareType 7 opens it so)
        logIn(newPhone());
        // Logging in with a new phone replaces the saved user, so from here on the requests are
        // made as the student.
        becomeStudent("豆豆");
        StudentClassActivity student = start(StudentClassActivity.class, intent(StudentClassActivity.class)
                .putExtra("extra_class_id", String.valueOf(classId)));
        waitFor("the question to join", () -> dialogRoot() != null && shows(dialogRoot(), "是否加入李老师的班级？"));
        click(dialogRoot(), R.id.join_class);
        waitFor("the joined class", () -> shows(root(student), name));
        assertEquals("加入班级成功", ShadowToast.getTextOfLatestToast());

        // back with the teacher: the class's members list the student
        logIn(teacherPhone);
        TeacherClassActivity again = start(TeacherClassActivity.class, intent(TeacherClassActivity.class));
        waitFor("the class", () -> shows(root(again), name));
        // Tapping the name in the first row shows that class's members on the same screen, so the
        // wait below looks at the same root view.
        click(((RecyclerView) again.findViewById(R.id.recycler_view)).getChildAt(0), R.id.class_name_view);
        waitFor("the members", () -> shows(root(again), "豆豆"));
    }

    @Test
    public void classTooSmallComparesShortAndTeacherAppeals() throws Exception {
        logIn(newPhone());
        becomeTeacher("春苗幼儿园", "赵老师");
        click(dialogRoot(), R.id.close);
        TeacherClassActivity classes = start(TeacherClassActivity.class, intent(TeacherClassActivity.class));
        String name = "小班" + System.nanoTime() % 100000;
        createClass(classes, name);
        // The compare button on the first row opens the comparison screen, which is expected to
        // name the class.
        click(((RecyclerView) classes.findViewById(R.id.recycler_view)).getChildAt(0), R.id.class_compare);
        Activity compare = follow(classes);
        assertTrue(shows(root(compare), name));
        waitFor("the comparison", () -> shows(root(compare), "您创建的班级人数过少，认证未通过"));

        click(root(compare), R.id.appeal);
        Activity appeal = follow(compare);
        // The first submit is made with the reason left empty, so only the validation toast
        // appears and nothing is sent.
        click(root(appeal), R.id.submit_appeal);
        assertEquals("请填写申诉理由", ShadowToast.getTextOfLatestToast());
        type(appeal, R.id.appeal_content, "开学第一周，学生还在陆续加入班级");
        click(root(appeal), R.id.submit_appeal);
        // A successful appeal closes the screen, so the test waits for isFinishing before it
        // checks the toast.
        waitFor("the appeal", appeal::isFinishing);
        assertEquals("申诉已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void studentComparesWithClassAndLeavesIt() throws Exception {
        logIn(newPhone());
        becomeTeacher("向阳小学", "周老师");
        click(dialogRoot(), R.id.close);
        TeacherClassActivity classes = start(TeacherClassActivity.class, intent(TeacherClassActivity.class));
        String name = "三班" + System.nanoTime() % 100000;
        // createClass's id lets the student's class screen below ask to join exactly this class.
        int classId = createClass(classes, name);

        logIn(newPhone());
        becomeStudent("果果");
        StudentClassActivity student = start(StudentClassActivity.class, intent(StudentClassActivity.class)
                .putExtra("extra_class_id", String.valueOf(classId)));
        waitFor("the question to join", () -> dialogRoot() != null && shows(dialogRoot(), "是否加入周老师的班级？"));
        click(dialogRoot(), R.id.join_class);
        waitFor("the joined class", () -> shows(root(student), name));

        click(((RecyclerView) student.findViewById(R.id.class_recycler_view)).getChildAt(0), R.id.class_compare);
        Activity compare = follow(student);
        assertTrue(shows(root(compare), name));
        // A student who has just joined has read nothing, so the comparison is expected to report
        // zero books for the month.
        waitFor("the comparison", () -> shows(root(compare), "本月您已阅读0本书"));

        // leaving: the exit button opens the choice, a class is ticked, the button confirms
        click(root(student), R.id.exit_class);
        // After a row is ticked the same button shows its confirm label, and the second press at
        // 174 is what leaves the class.
        click(((RecyclerView) student.findViewById(R.id.class_recycler_view)).getChildAt(0), R.id.checkbox);
        assertTrue(shows(root(student), "确认退出"));
        click(root(student), R.id.exit_class);
        waitFor("the class left", () -> !shows(root(student), name));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verificationNeedsSchoolAndPhoto() throws Exception {
        logIn(newPhone());
        // A new user is asked for a role first, so the verification screen is reached through the
        // teacher choice.
        Activity choose = chooseRole();
        click(root(choose), R.id.teacher);
        TeacherVerifyActivity verify = (TeacherVerifyActivity) follow(choose);
        // Submitting with nothing filled in is stopped by the school check first; only once a
        // school is typed does the photo check show its toast.
        click(root(verify), R.id.submit_verify);
        assertEquals("请输入园所名称", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.garden_office, "彩虹幼儿园");
        click(root(verify), R.id.submit_verify);
        assertEquals("请拍摄认证图片", ShadowToast.getTextOfLatestToast());
        assertTrue(!verify.isFinishing());

        // the camera left without a picture: there is still none to send
        grantCamera();
        freshFileProvider();
        click(root(verify), R.id.take_photo);
        // The cancelled camera result comes with no data, so the screen still has no picture to
        // send.
        shadowOf(verify).receiveResult(shadowOf(verify).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // The toast is cleared so that the assertion below can only pass on a toast raised by this
        // second submit.
        ShadowToast.reset();
        click(root(verify), R.id.submit_verify);
        assertEquals("请拍摄认证图片", ShadowToast.getTextOfLatestToast());
        assertTrue(!verify.isFinishing());
    }

    /** The screen made anew by the system while the camera runs still gets the picture taken, and sends it. */
    @Test
    public void photoTakenWhileTheScreenIsMadeAnewIsSent() throws Exception {
        logIn(newPhone());
        Activity choose = chooseRole();
        click(root(choose), R.id.teacher);
        // The controller is built by hand instead of with start, because the test needs to call
        // recreate on it later.
        ActivityController<TeacherVerifyActivity> verify = Robolectric.buildActivity(TeacherVerifyActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup();
        type(verify.get(), R.id.garden_office, "星星幼儿园");
        grantCamera();
        freshFileProvider();
        click(root(verify.get()), R.id.take_photo);
        // Peeking keeps the request code of the camera request, which the new instance must
        // receive along with the result.
        ShadowActivity.IntentForResult camera = shadowOf(verify.get()).peekNextStartedActivityForResult();
        // Recreating builds a new activity instance, and from here on verify.get() returns that
        // instance and not the one that started the camera.
        verify.recreate();
        writePhoto(verify.get(), camera.intent);
        // The result is delivered straight to the new instance with the original request code, as
        // the system would deliver it after the activity was rebuilt.
        shadowOf(verify.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        // The school is typed again so that the submit does not depend on the field surviving the
        // recreate.
        type(verify.get(), R.id.garden_office, "星星幼儿园");
        click(root(verify.get()), R.id.submit_verify);
        waitFor("the verification", verify.get()::isFinishing);
    }

    @Test
    public void bookListGivenToClassReachesItsStudents() throws Exception {
        // The returned array holds the teacher's phone, the class name, the list name and the
        // class id, and the tests below read it by index 0 to 3.
        String[] given = classWithBookList("启明幼儿园", "孙老师");
        // a student who joins the class finds the series among the class's books
        joinWithBookLists("小雨", "孙老师", given);
        StudentBooksActivity books = start(StudentBooksActivity.class, intent(StudentBooksActivity.class).putExtra("extra_type", 1));
        View pictures = page(books, StudentBooksPictureMoreFragment.class);
        waitFor("the class books", () -> items(pictures, R.id.book_recycler_view).size() == 1);
        // The only class book is expected to be series 2, the series that classWithBookList puts
        // into the list.
        assertEquals(2, ((StudentClassBook) items(pictures, R.id.book_recycler_view).get(0)).getId());
    }

    @Test
    public void studentTakesSeriesOfClassBookList() throws Exception {
        String[] given = classWithBookList("育才幼儿园", "钱老师");
        StudentClassActivity student = joinWithBookLists("乐乐", "钱老师", given);
        View row = ((RecyclerView) student.findViewById(R.id.class_recycler_view)).getChildAt(0);
        ((RecyclerView) row.findViewById(R.id.book_list_recycler_view)).getChildAt(0).performClick();
        Activity detail = follow(student);
        assertTrue(shows(root(detail), given[2]));
        waitFor("the list's series", () -> shows(root(detail), "恐龙大百科"));
        click(root(detail), R.id.receive);
        // Taking a free series first shows a dialog with the quota used so far, which is zero for
        // a new student.
        waitFor("the free quota", () -> dialogRoot() != null && shows(dialogRoot(), "已经领取：0套"));
        click(dialogRoot(), R.id.confirm);
        waitFor("the series taken", () -> shows(root(detail), "已订阅"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void studentsReadingShowsInTeachersReadSituation() throws Exception {
        String[] given = classWithBookList("明德幼儿园", "吴老师");
        joinWithBookLists("朵朵", "吴老师", given);
        // the student reads the first of the series' three books for five minutes (the reader's upload)
        Map<String, String> read = new HashMap<>();
        read.put("bookId", "21");
        read.put("time", "300");
        read.put("readPercent", "100");
        // The id is read after joinWithBookLists, so it belongs to the student who just joined.
        read.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        boolean[] done = new boolean[1];
        // Only onSuccess is overridden, so an upload that fails leaves done false and the wait
        // times out.
        new UserSettingsModelImpl().uploadReadTimeLength(read, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                done[0] = true;
            }
        });
        waitFor("the reading uploaded", () -> done[0]);

        // given[0] is the teacher's phone, so logging in with it makes the teacher the saved user
        // again.
        logIn(given[0]);
        TeacherClassActivity classes = start(TeacherClassActivity.class, intent(TeacherClassActivity.class));
        click(root(classes), R.id.class_books_text);
        View lists = page(classes, ClassBooksFragment.class);
        waitFor("the book lists", () -> shows(lists, given[2]));
        click(((RecyclerView) lists.findViewById(R.id.recycler_view)).getChildAt(0), R.id.books_read_preview);
        Activity situation = follow(classes);
        waitFor("the reading situation", () -> shows(root(situation), "朵朵"));
        // One book read out of the series' three gives 1/3, shown as 33%, and the 300 seconds
        // uploaded show as 5 minutes.
        assertTrue(shows(root(situation), "阅读进度：33%"));
        assertTrue(shows(root(situation), "阅读时长：5分"));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * A new teacher creates a class, puts the series 2 into a new book list and gives the list to
     * the class; answers the teacher's phone, the class's name, the list's name and the class's id.
     */
    private static String[] classWithBookList(String school, String teacher) throws Exception {
        // Each call uses a new teacher, so the only class and the only list that teacher has are
        // the ones made here, and the first-row clicks below rely on that.
        String teacherPhone = newPhone();
        logIn(teacherPhone);
        becomeTeacher(school, teacher);
        click(dialogRoot(), R.id.close);
        TeacherClassActivity classes = start(TeacherClassActivity.class, intent(TeacherClassActivity.class));
        String className = "中班" + System.nanoTime() % 100000;
        int classId = createClass(classes, className);

        // the series page's "add to a book list": a new list, ticked, takes the series
        PictureSeriesDetailActivity series = start(PictureSeriesDetailActivity.class, intent(PictureSeriesDetailActivity.class)
                .putExtras(PictureSeriesDetailActivity.setBundle(2)));
        waitFor("the series", () -> shows(root(series), "恐龙大百科"));
        click(root(series), R.id.add_series_to_books);
        Activity add = follow(series);
        // the teacher's lists load first (under the loading dialog)
        waitFor("the book lists", () -> !ShadowDialog.getLatestDialog().isShowing());
        // A clock suffix makes the list name distinct, for example 恐龙书单12345, so that the shows
        // checks can match it.
        String listName = "恐龙书单" + System.nanoTime() % 100000;
        click(root(add), R.id.create_class);
        ((android.widget.EditText) dialogRoot().findViewById(R.id.class_input)).setText(listName);
        click(dialogRoot(), R.id.create);
        waitFor("the new book list", () -> items(root(add), R.id.books_recycler_view).size() == 1);
        // the list shows its new row at the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shows(root(add), listName));
        ((RecyclerView) add.findViewById(R.id.books_recycler_view)).getChildAt(0).performClick();
        click(root(add), R.id.confirm);
        waitFor("the series added", add::isFinishing);

        // the class page's book lists: the list is given to the class
        TeacherClassActivity again = start(TeacherClassActivity.class, intent(TeacherClassActivity.class));
        click(root(again), R.id.class_books_text);
        View lists = page(again, ClassBooksFragment.class);
        waitFor("the book lists", () -> shows(lists, listName));
        click(((RecyclerView) lists.findViewById(R.id.recycler_view)).getChildAt(0), R.id.distribute_to_class);
        waitFor("the choice of class", () -> dialogRoot() != null && dialogRoot().findViewById(R.id.choose_class) != null);
        View give = dialogRoot();
        // The choose button opens a second dialog to pick the class; its confirm fills the class
        // into the first dialog, which is kept in give because dialogRoot now points elsewhere.
        click(give, R.id.choose_class);
        click(dialogRoot(), R.id.confirm);
        assertTrue(shows(give, className));
        click(give, R.id.distribute_to_class);
        // The give step reports success only through this toast, so the wait compares the latest
        // toast text.
        waitFor("the book list given", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        // The order here sets the indexes that callers use: the phone at 0, the class at 1, the
        // list at 2 and the id at 3.
        return new String[] {teacherPhone, className, listName, String.valueOf(classId)};
    }

    /** A new student joins the class of classWithBookList and unfolds its book lists. */
    private static StudentClassActivity joinWithBookLists(String name, String teacher, String[] given) throws Exception {
        // The student logs in with a new phone, so the only class in their list is the one joined
        // here, and the first-row click below depends on that.
        logIn(newPhone());
        becomeStudent(name);
        StudentClassActivity student = start(StudentClassActivity.class, intent(StudentClassActivity.class)
                .putExtra("extra_class_id", given[3]));
        // The question names the teacher given as a parameter, so a wrong teacher name makes this
        // wait time out.
        waitFor("the question to join", () -> dialogRoot() != null && shows(dialogRoot(), "是否加入" + teacher + "的班级？"));
        click(dialogRoot(), R.id.join_class);
        waitFor("the joined class", () -> shows(root(student), given[1]));
        // Tapping the row unfolds the class's book lists inside the same screen.
        click(((RecyclerView) student.findViewById(R.id.class_recycler_view)).getChildAt(0), R.id.item_view);
        waitFor("the class's book lists", () -> shows(root(student), given[2]));
        return student;
    }

    /** Creates a class with the class page's "create" dialog; answers its id. */
    private static int createClass(TeacherClassActivity classes, String name) {
        // The create dialog reuses the class_input id, which is also used by the book-list dialog
        // in classWithBookList.
        click(root(classes), R.id.create_class);
        ((android.widget.EditText) dialogRoot().findViewById(R.id.class_input)).setText(name);
        click(dialogRoot(), R.id.create);
        // The list must have loaded the new class before its adapter data is scanned for the id.
        waitFor("the class", () -> shows(root(classes), name));
        // A matching name can only be found after the list has refreshed, and if none is found the
        // method fails with an AssertionError instead of returning a made-up id.
        for (Object c : items(root(classes), R.id.recycler_view)) {
            if (name.equals(((ClassInfo) c).getClassName())) {
                return ((ClassInfo) c).getId();
            }
        }
        throw new AssertionError("no class " + name);
    }

    private static View page(AppCompatActivity activity, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the given type; the view may be null if that
        // fragment has not created its view yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static List<?> items(View root, int recyclerId) {
        RecyclerView rv = root.findViewById(recyclerId);
        // The cast assumes the list uses a BaseQuickAdapter, and getData is the data behind the
        // rows, which may hold more items than are laid out.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    private static Intent intent(Class<?> screen) {
        // An explicit intent on the test application, used to start a screen directly and skip the
        // navigation that would normally lead to it.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static String newPhone() {
        // The digits come from the clock in microseconds modulo 10^8, padded to eight, after the
        // prefix 135. For example, a nanoTime of 123456789012345 gives 123456789012, then
        // 56789012, then 13556789012. Two calls get different numbers as long as at least a
        // microsecond passes between them.
        return "135" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** The books' main screen (the mall's second tab): it loads the settings and asks a new user's role. */
    private static Activity chooseRole() throws Exception {
        BookMainActivity main = start(BookMainActivity.class, intent(BookMainActivity.class));
        waitFor("the role question", () -> {
            Intent next;
            // the storage permission's request goes to the system, not to one of the app's screens
            while ((next = shadowOf(main).peekNextStartedActivity()) != null && next.getComponent() == null) {
                shadowOf(main).getNextStartedActivity();
            }
            // The wait ends as soon as an intent for one of the app's own screens is waiting.
            return next != null;
        });
        return follow(main);
    }

    /** A new user verifies as kindergarten teacher: school, a photo taken, then avatar, name and birthday. */
    private static AvatarSettingActivity becomeTeacher(String school, String name) throws Exception {
        Activity choose = chooseRole();
        // Choosing teacher leads to the verification screen, where the school and the photo are
        // required.
        click(root(choose), R.id.teacher);
        TeacherVerifyActivity verify = (TeacherVerifyActivity) follow(choose);
        type(verify, R.id.garden_office, school);
        // Permissions and a fresh FileProvider have to be set before the photo button is pressed,
        // because pressing it builds the camera intent and its output Uri right away.
        grantCamera();
        freshFileProvider();
        click(root(verify), R.id.take_photo);
        // This consumes the camera intent and returns a picture, so the submit below gets past the
        // photo check.
        takePhoto(verify);
        click(root(verify), R.id.submit_verify);
        // The verification screen finishes on success and starts the avatar screen, which follow
        // then opens.
        waitFor("the verification", verify::isFinishing);
        AvatarSettingActivity avatar = (AvatarSettingActivity) follow(verify);
        nameAndAvatar(avatar, name);
        // Callers either confirm this tip to create a class or close it.
        waitFor("the tip to create a class", () -> dialogRoot() != null && shows(dialogRoot(), "您已成功上传照片"));
        return avatar;
    }

    private static void becomeStudent(String name) throws Exception {
        Activity choose = chooseRole();
        click(root(choose), R.id.student);
        AvatarSettingActivity avatar = (AvatarSettingActivity) follow(choose);
        nameAndAvatar(avatar, name);
        // For a student the avatar screen closes once the role is saved; no verification or tip
        // comes first.
        waitFor("the saved role", avatar::isFinishing);
    }

    private static void nameAndAvatar(AvatarSettingActivity avatar, String name) {
        RecyclerView avatars = avatar.findViewById(R.id.avatar_recycler_view);
        // The avatar list fills asynchronously, so the first row is only clicked once at least one
        // has been laid out.
        waitFor("the avatars", () -> avatars.getChildCount() > 0);
        avatars.getChildAt(0).performClick();
        type(avatar, R.id.nickname, name);
        // The birthday picker is confirmed with its default date.
        click(root(avatar), R.id.birthday_view);
        click(dialogRoot(), R.id.confirm);
        click(root(avatar), R.id.submit_verify);
    }

    /**
     * Robolectric gives each test a folder of its own, while FileProvider keeps the folders it read
     * first for the whole JVM: it reads them afresh here, as in a new process.
     */
    private static void grantCamera() {
        // Grants camera and location to the application, so the app's permission checks pass
        // without a request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static void freshFileProvider() throws Exception {
        // sCache is FileProvider's private static map of path settings; clearing it makes the next
        // Uri lookup read the paths again, here from the current test's folders. If the field name
        // changes, this throws NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The camera app's part: writes a picture where the app asked and returns OK. */
    private static void takePhoto(Activity activity) throws Exception {
        // This takes the next started intent off the queue and asserts that it is the camera
        // capture, so any other intent started in between would fail the test.
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        writePhoto(activity, camera);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // Idling lets the screen finish handling the result before the next click.
        idle();
    }

    /** Writes a picture where the camera request asked for it. */
    private static void writePhoto(Activity activity, Intent camera) throws Exception {
        // Reads the output Uri that the app put in the camera request.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is placed in the app's external pictures folder under the Uri's last path
        // segment, on the assumption that the app's FileProvider maps that Uri to this folder.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // A 40 by 30 bitmap is saved as JPEG at quality 90, enough to make a non-empty picture
            // file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
    }

    private static String get(String url) throws Exception {
        // Reads the whole response as UTF-8, and an unreachable host or an error status throws out
        // of the test.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Agrees to the terms once (which starts the app's services), then a short real log-in with the phone. */
    private static void logIn(String phone) throws Exception {
        Activity splash = start(SplashActivity.class, intent(SplashActivity.class));
        // The terms dialog appears only while the agreement is not yet saved, so only the first
        // log-in in a process clicks it.
        if (!new SharedPreUtil().getAgreeProtocol()) {
            click(dialogRoot(), R.id.positiveButton);
        }
        boolean[] done = new boolean[1];
        String[] failed = new String[1];
        // The same callback is used for both requests, and a failure also sets done so that the
        // waits end and the assertion at the end reports the message.
        OnModelCallbackAny callback = new OnModelCallbackAny() {
            @Override
            public void doSuccess() {
                done[0] = true;
            }

            @Override
            public void doFailed(String message) {
                failed[0] = message;
                done[0] = true;
            }
        };
        new LoginModel().getSMSCode(phone, callback);
        waitFor("the SMS code", () -> done[0]);
        // The code sent to the phone is read back from the helper service as JSON with a code
        // field.
        String code = JSON.parseObject(get("https://pub.api.shop.example/_test/smscode?phone=" + phone)).getString("code");
        // done is reset so that the second wait stands for the log-in and not for the earlier SMS
        // request.
        done[0] = false;
        new LoginModel().smsLogin(splash, phone, code, callback);
        waitFor("the log-in", () -> done[0]);
        assertTrue("log-in failed: " + failed[0], failed[0] == null);
    }
}
