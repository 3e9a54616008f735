/*
 * Four end-to-end checks of the Q&A part run in Robolectric against the app's real screens. One
 * agrees to the terms and checks the session key against a real hot-list reply. The other three
 * first log in a new phone through QaTest.logIn, so each starts from an account with no topics and
 * no questions. Screens are reached in the order a user takes them, each next activity taken with
 * follow from the one that opened it. waitFor is used wherever a screen fills from a network
 * reply.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSONObject;
import com.cydavan.mall.BaseApplication;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.SplashActivity;
import com.pelvezo.knowledge.ktview.kt.MainKt;
import com.pelvezo.knowledge.ktview.kt.interest.InterestOrKonwUserKt;
import com.pelvezo.knowledge.net.EnDecryptionUtil;
import com.pelvezo.knowledge.net.HotListModle;
import com.pelvezo.knowledge.net.NetBeen.Result;
import com.pelvezo.knowledge.net.RSAUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Rules the Q&A jobs rest on: the key agreed at the start, the first visit, content checked before it is sent. */
public class QaRulesTest extends QaTest {

    /**
     * Agreeing to the terms starts the key exchange (BaseApplication, RSAUtils): the session key
     * it brings back decrypts the server's replies (EnDecryptionUtil); another key does not.
     */
    @Test
    public void keyAgreedAtStartDecryptsTheReplies() throws Exception {
        Activity splash = start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // Clicking the terms dialog's positive button is the agreement that starts the key
        // exchange. Without it the wait for the session key below has nothing to wait on.
        click(dialogRoot(), R.id.positiveButton);
        BaseApplication app = BaseApplication.getInstance();
        // The wait ends only once the key has exactly 16 characters, the length taken here as a
        // finished exchange.
        waitFor("the session key", () -> app.clientEncryptPublicKey.length() == 16);
        // the client's own key pair is made at the start, of a size that can't be factored
        assertEquals(2048, RSAUtils.getPublicKey(app.publicKey).getModulus().bitLength());
        // A one-element array lets the callback lambda, which can only capture effectively final
        // locals, hand the reply back to the test.
        Result[] reply = new Result[1];
        JSONObject page = new JSONObject();
        page.put("pageNo", 0);
        page.put("pageSize", 3);
        HotListModle.INSTANCE.sendMessage(page, splash, true, (ok, result) -> {
            reply[0] = result;
            return null;
        });
        waitFor("the hot list", () -> reply[0] != null);
        // The reply's data is still encrypted here. Decrypting it with the agreed key must give
        // JSON whose rows match the pageSize of 3 asked for.
        String data = reply[0].getData().toString();
        JSONObject plain = JSON.parseObject(EnDecryptionUtil.INSTANCE.decrypt(data, app.clientEncryptPublicKey));
        assertEquals(3, plain.getJSONArray("rows").size());
        // Reversing the agreed key keeps its length but changes its content, so the check shows
        // that decryption depends on the key itself and not only on its size.
        String otherKey = new StringBuilder(app.clientEncryptPublicKey).reverse().toString();
        assertThrows(Exception.class, () -> EnDecryptionUtil.INSTANCE.decrypt(data, otherKey));
    }

    /** The pages of people to follow, made anew by the system (as on turning the device) while they load, list people. */
    @Test
    public void peopleToFollowSurviveTheScreenMadeAnew() throws Exception {
        logIn(freshPhone());
        // setup() takes the activity through create, start and resume, so the people list has
        // begun loading before recreate destroys it and builds it anew.
        ActivityController<InterestOrKonwUserKt> people = Robolectric.buildActivity(InterestOrKonwUserKt.class,
                new Intent(RuntimeEnvironment.getApplication(), InterestOrKonwUserKt.class)).setup();
        people.recreate();
        // The list is looked up on people.get(), the new instance, since the first one was
        // destroyed by recreate.
        RecyclerView list = people.get().findViewById(R.id.inUserRecyclerView);
        // The wait passes only once the rebuilt screen's adapter holds at least one person, read
        // through BaseQuickAdapter's data list.
        waitFor("the people", () -> list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }

    /** Once topics are chosen, the mall's Q&A tab goes straight to the Q&A home. */
    @Test
    public void returningUserGoesStraightToTheHome() throws Exception {
        logIn(freshPhone());
        Activity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // layout_4 is the mall tab that leads into the Q&A. For this new account it opens the
        // topic choice first.
        click(root(main), R.id.layout_4);
        Activity topics = follow(main);
        RecyclerView topicList = topics.findViewById(R.id.topicRecyclerView);
        waitFor("the topics", () -> shows(topicList, "语文"));
        tap(topicList, "语文");
        click(root(topics), R.id.topicBottomLayout);
        // Confirming a topic finishes the topic screen, which opens the people screen; skipping
        // people then opens the Q&A home.
        waitFor("the topic choice", topics::isFinishing);
        Activity users = follow(topics);
        click(root(users), R.id.userSkipBtn);
        Activity qa = follow(users);
        click(root(qa), R.id.mainTabBack);
        // Backing out of the Q&A home finishes it and returns to the main screen for the second
        // visit.
        assertTrue(qa.isFinishing());

        click(root(main), R.id.layout_4);
        Activity again = follow(main);
        // On the second visit the topic screen closes by itself, shows no skip button and passes
        // straight on to MainKt.
        waitFor("the log-in", again::isFinishing);
        assertEquals(View.GONE, again.findViewById(R.id.topicSkipBtn).getVisibility());
        assertEquals(MainKt.class, follow(again).getClass());
    }

    /** A question with a short title or detail, or an answer under 10 characters, is refused on the phone. */
    @Test
    public void shortContentIsRefusedBeforeSending() throws Exception {
        logIn(freshPhone());
        Activity qa = openQa();
        click(root(qa), R.id.mainTabAQ);
        // The ask button sits in the dialog the ask tab opens, so it is clicked under dialogRoot
        // rather than the activity's root.
        click(dialogRoot(), R.id.mainQueBtn);
        Activity ask = follow(qa);
        // Only the detail is typed first, so the title rule is the one hit. Then a long title with
        // a short detail isolates the detail rule.
        type(ask, R.id.askContentEd, "孩子七岁，刚开始学钢琴，每天练半小时。");
        click(root(ask), R.id.askBtn);
        assertEquals("标题至少8个字", ShadowToast.getTextOfLatestToast());
        type(ask, R.id.askTitileEd, "学钢琴要多久才能弹曲子");
        type(ask, R.id.askContentEd, "练多久");
        click(root(ask), R.id.askBtn);
        assertEquals("详细内容不能少于10字", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
        // A refused question leaves the ask screen open. Finishing it here returns to the Q&A
        // screen for the next steps.
        ask.finish();

        click(root(qa), R.id.mainTabMine);
        click(root(qa), R.id.myQAQuestionBtn);
        // A count of zero for this fresh account shows that neither refused question reached the
        // server.
        waitFor("my questions", () -> shows(qa.findViewById(R.id.myQAQuestionNumTV), "共0个"));

        click(root(qa), R.id.mainTabHome);
        click(root(qa), R.id.homeTitleHotListLayout);
        RecyclerView hot = qa.findViewById(R.id.hotlistRecyclerView);
        waitFor("the hot list", () -> hot.getChildCount() > 0);
        // The click goes to the first row's hotlistItemLayout rather than to the row view itself.
        hot.getChildAt(0).findViewById(R.id.hotlistItemLayout).performClick();
        idle();
        Activity detail = follow(qa);
        // Waiting for the answer-count text makes sure the question's detail has loaded before the
        // answer button is pressed.
        waitFor("the question", () -> shows(detail.findViewById(R.id.quesdNumTv), "个回答"));
        click(root(detail), R.id.quesdAnswerBtn);
        Activity answer = follow(detail);
        RecyclerView parts = answer.findViewById(R.id.answerQuesInsertFileRecyclerView);
        ((TextView) parts.getChildAt(0).findViewById(R.id.moveWidgetEd)).setText("每天二十分钟");
        click(root(answer), R.id.answerQuesSubmitBtn);
        assertEquals("回答内容不能少于10字", ShadowToast.getTextOfLatestToast());
        assertFalse(answer.isFinishing());
    }

    /** Opens the Q&A from the mall's tab, skipping the first visit's topics and users. */
    private static Activity openQa() throws Exception {
        Activity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(root(main), R.id.layout_4);
        Activity topics = follow(main);
        // The skip button is waited for until it is present and visible, since the topic screen is
        // used here before its content has loaded.
        waitFor("the topics", () -> topics.findViewById(R.id.topicSkipBtn) != null
                && topics.findViewById(R.id.topicSkipBtn).getVisibility() == View.VISIBLE);
        click(root(topics), R.id.topicSkipBtn);
        Activity users = follow(topics);
        click(root(users), R.id.userSkipBtn);
        return follow(users);
    }




}
