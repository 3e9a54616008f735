package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** J41: the Q&A home from the mall's Q&A tab: first-visit topics and users, recommendation, followed feed, hot list, answer page. */
public class J41QaHomeTest extends QaTest {

    /**
     * A first visit from the mall's Q&A tab: the topic chosen puts its posts first in the
     * recommendation and makes a label of the answer page, whose questions it filters; the user
     * followed fills the followed feed; the hot list goes by heat.
     */
    @Test
    public void chosenTopicAndFollowedUserShapeTheHome() throws Exception {
        logIn(freshPhone());
        Activity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(root(main), R.id.layout_4);
        Activity topics = follow(main);
        RecyclerView topicList = topics.findViewById(R.id.topicRecyclerView);
        waitFor("the topics", () -> topicList.getChildCount() > 0);
        topicList.scrollToPosition(topicList.getAdapter().getItemCount() - 1);
        idle();
        tap(topicList, "篮球");
        click(root(topics), R.id.topicBottomLayout);
        waitFor("the topic choice", topics::isFinishing);

        Activity users = follow(topics);
        View userList = users.findViewById(R.id.inUserRecyclerView);
        waitFor("the users", () -> shows(userList, "王医生"));
        tap(userList, "王医生");
        click(root(users), R.id.inUserBottomLayout);
        waitFor("the follow", () -> !shows(userList, "王医生"));
        click(root(users), R.id.userSkipBtn);

        Activity qa = follow(users);
        RecyclerView recommended = qa.findViewById(R.id.recomRecyclerView);
        waitFor("the recommendation", () -> recommended.getChildCount() > 0);
        assertEquals("初学篮球先练什么？", text(recommended.getChildAt(0), R.id.commonItemTextQuestionTv));

        RecyclerView followed = qa.findViewById(R.id.concernRecyclerView);
        waitFor("the followed feed", () -> followed.getChildCount() > 0);
        assertEquals(Collections.singleton("王医生"), new HashSet<>(texts(followed, R.id.commonItemTextUserNameTv)));

        RecyclerView hot = qa.findViewById(R.id.hotlistRecyclerView);
        waitFor("the hot list", () -> hot.getChildCount() > 1);
        for (int i = 1; i < hot.getChildCount(); i++) {
            assertTrue(heat(hot.getChildAt(i - 1)) >= heat(hot.getChildAt(i)));
        }

        click(root(qa), R.id.mainTabAnswer);
        RecyclerView labels = qa.findViewById(R.id.answerLabelRecyclerView);
        waitFor("the answer page's labels", () -> shows(labels, "篮球"));
        tap(labels, "篮球");
        RecyclerView toAnswer = qa.findViewById(R.id.answerRecyclerView);
        waitFor("the questions of the label", () -> texts(toAnswer, R.id.commonItemTextQuestionTv)
                .equals(Collections.singletonList("初学篮球先练什么？")));
    }

    /** The texts of the shown views with the id in the list's rows. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null && view.isShown()) {
                out.add(((TextView) view).getText().toString());
            }
        }
        return out;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int heat(View row) {
        return Integer.parseInt(text(row, R.id.hotlistItemHeatTv).replace(" 热度", ""));
    }




}
