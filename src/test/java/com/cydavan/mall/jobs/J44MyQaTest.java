/*
 * Checks My Q&A flows under Robolectric on a phone-sized screen: following a question and its
 * asker, changing the introduction, inviting answerers, sending an identity for review, and seeing
 * a new follower both from the asker's info and from the asker's own account. The tests work
 * against seeded questions and users, found by searching fixed words or by asking a new question.
 * This openQa returns the Q&A screen's ActivityController instead of the activity, so a test can
 * pause and stop that screen while another screen covers it, then restart and resume it.
 * Restarting and resuming is how the tests make the Q&A screen take up changes sent from the
 * screens it opened. Lists are read through texts, which keeps only the rows shown at that moment.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.pelvezo.knowledge.ktview.kt.IdentityKt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J44: my Q&A: follows, introduction, inviting to answer. The screen is a phone's (taller than the default) so my lists have room. */
@Config(qualifiers = "w360dp-h780dp")
public class J44MyQaTest extends QaTest {

    /**
     * A question and its asker followed from the question's detail and the asker's info show in my
     * followed questions and users; the introduction changed from my Q&A shows in my user info
     * when I come back to it.
     */
    @Test
    public void followsShowInMyListsAndIntroductionInMyInfo() throws Exception {
        logIn(freshPhone());
        // Keeping the controller lets this test drive the Q&A screen's lifecycle later; qa is the
        // same activity throughout.
        ActivityController<? extends Activity> qaScreen = openQa();
        Activity qa = qaScreen.get();
        click(root(qa), R.id.mainSearchBtn);
        Activity search = follow(qa);
        type(search, R.id.searchEd, "阅读习惯");
        ((TextView) search.findViewById(R.id.searchEd)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.searchQuestionRecyclerView);
        waitFor("the search", () -> shows(found, "怎样培养孩子的阅读习惯？"));
        tap(found, "怎样培养孩子的阅读习惯？");
        Activity detail = follow(search);
        // The asker's name appearing is the sign that the seeded question's detail has loaded.
        waitFor("the question", () -> shows(root(detail), "王医生"));
        click(root(detail), R.id.questionDetailsConcernBtn);
        waitFor("the question followed", () -> shows(root(detail), "已关注"));
        click(root(detail), R.id.quesdUserLayout);
        Activity asker = follow(detail);
        waitFor("the asker", () -> shows(root(asker), "关注ta"));
        click(root(asker), R.id.userInfoIdentifyBtn);
        waitFor("the user followed", () -> shows(root(asker), "已关注"));

        click(root(qa), R.id.mainTabMine);
        click(root(qa), R.id.myQAConcernBtn);
        RecyclerView questions = qa.findViewById(R.id.myQAConcernQuestionRecyclerView);
        RecyclerView users = qa.findViewById(R.id.myQAConcernUserRecyclerView);
        // A fresh phone follows nothing else, so each list must hold exactly the one question or
        // user followed above.
        waitFor("my followed question", () -> texts(questions, R.id.commonItemTextQuestionTv)
                .equals(Collections.singletonList("怎样培养孩子的阅读习惯？")));
        waitFor("my followed user", () -> texts(users, R.id.userNameTv).equals(Collections.singletonList("王医生")));

        click(root(qa), R.id.myQAAnswerIdentifyBtn);
        Activity introduce = follow(qa);
        // The Q&A screen is paused and stopped, as it would be behind the introduction screen, so
        // that the restart and resume below run its return-to-screen callbacks.
        qaScreen.pause().stop();
        String text = "两个孩子的妈妈，爱读绘本" + System.nanoTime() % 100000;
        type(introduce, R.id.introEd, text);
        click(root(introduce), R.id.introSubmitBtn);
        waitFor("the introduction sent", introduce::isFinishing);
        // The introduction is expected to come back with the info the Q&A screen shows on
        // resuming.
        qaScreen.restart().resume();
        waitFor("the introduction in my info", () -> shows(qa.findViewById(R.id.myQAAnswerIntroduceTv), text));
    }

    /**
     * Asked and sent to invite: of the users who answered questions of its label, the one invited
     * is not offered again when inviting from the question's detail later; the others still are.
     */
    @Test
    public void invitedUserIsNotOfferedAgain() throws Exception {
        logIn(freshPhone());
        Activity qa = openQa().get();
        String title = "孩子几岁开始学编程比较好" + System.nanoTime() % 100000;
        Activity ask = ask(qa, title, "孩子八岁，喜欢玩积木，想学点编程。", "编程");
        click(root(ask), R.id.askAndInviteBtn);
        waitFor("the question sent", ask::isFinishing);
        Activity invite = follow(ask);
        RecyclerView offered = invite.findViewById(R.id.inviteAnswerUsersRecyclerView);
        // More than one user has to be offered, so that after the first is invited the later list
        // can still be non-empty and the check at the end stays meaningful.
        waitFor("the users to invite", () -> texts(offered, R.id.inviteUserNameTv).size() > 1);
        String invited = text(offered.getChildAt(0), R.id.inviteUserNameTv);
        click(offered.getChildAt(0), R.id.inviteUserBtn);
        // The invite button disappearing from the first row is the sign that the invitation was
        // accepted.
        waitFor("the invitation", () -> !offered.getChildAt(0).findViewById(R.id.inviteUserBtn).isShown());

        click(root(qa), R.id.mainTabMine);
        click(root(qa), R.id.myQAQuestionBtn);
        RecyclerView mine = qa.findViewById(R.id.myQAQuestionRecyclerView);
        waitFor("my question", () -> shows(mine, title));
        tap(mine, title);
        Activity detail = follow(qa);
        waitFor("the detail", () -> shows(root(detail), title));
        click(root(detail), R.id.questionDetailsInviteBtn);
        Activity again = follow(detail);
        RecyclerView offeredAgain = again.findViewById(R.id.inviteAnswerUsersRecyclerView);
        // The wait is for any offered row, so the check below does not pass on a list that has not
        // loaded yet.
        waitFor("the users to invite", () -> !texts(offeredAgain, R.id.inviteUserNameTv).isEmpty());
        assertFalse(texts(offeredAgain, R.id.inviteUserNameTv).contains(invited));
    }

    /**
     * Identity verification from my Q&A: empty text is refused; sent, it waits for review, and
     * while it waits the identity screen no longer opens.
     */
    @Test
    public void identitySentWaitsForReview() throws Exception {
        logIn(freshPhone());
        ActivityController<? extends Activity> qaScreen = openQa();
        Activity qa = qaScreen.get();
        click(root(qa), R.id.mainTabMine);
        quiet();
        click(root(qa), R.id.myQAAnswerUserInfoLayout);
        Activity identity = follow(qa);
        qaScreen.pause().stop();
        click(root(identity), R.id.introSubmitBtn);
        // The submit with an empty field is refused at once, so the latest toast can be read
        // without waiting.
        assertEquals("认证内容不能为空", ShadowToast.getTextOfLatestToast());
        type(identity, R.id.introEd, "小学语文教师");
        click(root(identity), R.id.introSubmitBtn);
        waitFor("the identity sent", identity::isFinishing);
        // As in the follow test, restarting and resuming the Q&A screen is what brings it back
        // after the identity screen has closed.
        qaScreen.restart().resume();
        quiet();
        click(root(qa), R.id.myQAAnswerUserInfoLayout);
        // The loop drains every activity started since the last read until null comes back, and
        // none may be the identity screen. If nothing was started at all, the loop body never runs
        // and the test passes.
        for (Intent next; (next = shadowOf(qa).getNextStartedActivity()) != null; ) {
            assertNotEquals(IdentityKt.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        }
    }

    /**
     * A new user follows a question's asker from the asker's info: the asker's followers opened from
     * that info, and the asker's own followers opened from my Q&A once logged in as the asker, both
     * show the new user first.
     */
    @Test
    public void newFollowerShowsInTheUsersFollowersAndMine() throws Exception {
        String phone = freshPhone();
        // For an 11-digit number, substring(7) keeps the last four digits: "13912345678" gives
        // "用户5678", which the tests expect as the new user's shown name.
        String name = "用户" + phone.substring(7);
        logIn(phone);
        Activity qa = openQa().get();
        click(root(qa), R.id.mainSearchBtn);
        Activity search = follow(qa);
        type(search, R.id.searchEd, "初学篮球");
        ((TextView) search.findViewById(R.id.searchEd)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.searchQuestionRecyclerView);
        waitFor("the search", () -> shows(found, "初学篮球先练什么？"));
        tap(found, "初学篮球先练什么？");
        Activity detail = follow(search);
        waitFor("the question", () -> shows(root(detail), "阳光少年"));
        click(root(detail), R.id.quesdUserLayout);
        Activity asker = follow(detail);
        waitFor("the asker", () -> shows(root(asker), "关注ta"));
        click(root(asker), R.id.userInfoIdentifyBtn);
        waitFor("the user followed", () -> shows(root(asker), "已关注"));
        click(root(asker), R.id.userInfoAttentionTv);
        RecyclerView followers = follow(asker).findViewById(R.id.concernUserRecyclerView);
        waitFor("the asker's followers", () -> !texts(followers, R.id.userNameTv).isEmpty());
        // The new follower is expected at the top of the asker's followers.
        assertEquals(name, texts(followers, R.id.userNameTv).get(0));

        // Logging in again as the seeded asker, with an SMS code, lets the same Q&A screen show
        // the asker's own follower list.
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.et_phone, "13900139000");
        click(root(login), R.id.tv_get_sms_code);
        // A one-element array lets the lambda store the code; a captured local variable would have
        // to be effectively final.
        String[] code = new String[1];
        waitFor("the asker's SMS code", () -> (code[0] = smsCode("13900139000")) != null);
        type(login, R.id.et_code, code[0]);
        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        click(root(login), R.id.tv_login);
        waitFor("the asker's log-in", login::isFinishing);
        // The Q&A screen opened for the first user is still in use; its My Q&A tab is expected to
        // show the asker's data now.
        click(root(qa), R.id.mainTabMine);
        click(root(qa), R.id.myQAAnswerAttentionTv);
        RecyclerView mine = follow(qa).findViewById(R.id.concernMeRecyclerView);
        waitFor("my followers", () -> !texts(mine, R.id.userNameTv).isEmpty());
        assertEquals(name, texts(mine, R.id.userNameTv).get(0));
    }

    /** Opens the Q&A from the mall's tab, skipping the first visit's topics and users; its screen's controller. */
    private static ActivityController<? extends Activity> openQa() throws Exception {
        Activity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(root(main), R.id.layout_4);
        Activity topics = follow(main);
        waitFor("the topics", () -> topics.findViewById(R.id.topicSkipBtn) != null
                && topics.findViewById(R.id.topicSkipBtn).getVisibility() == View.VISIBLE);
        click(root(topics), R.id.topicSkipBtn);
        Activity users = follow(topics);
        click(root(users), R.id.userSkipBtn);
        // Unlike follow, this builds the started Q&A screen through a controller that the tests
        // can keep. setup() runs it through create, start and resume. A started intent without a
        // component throws a NullPointerException here, and a class name that cannot be loaded
        // throws ClassNotFoundException.
        Intent next = shadowOf(users).getNextStartedActivity();
        ActivityController<? extends Activity> qa = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        idle();
        return qa;
    }

    /** The texts of the shown views with the id in the list's rows. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            // As in the other tests, hidden views are skipped, and rows the list has not laid out
            // are not children, so they never appear.
            if (view != null && view.isShown()) {
                out.add(((TextView) view).getText().toString());
            }
        }
        return out;
    }

    /**
     * Throws when the row has no view with this id, and fails on the cast when the view is not a
     * TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }




}
