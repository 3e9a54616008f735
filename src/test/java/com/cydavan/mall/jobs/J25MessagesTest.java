/*
 * Sends a message to a store from its course page and follows it through the app: course 101's
 * detail leads to a chat with its store, a text with a unique suffix must appear in the message
 * list and clear the input, and MainActivity's third tab must then list the conversation. Tapping
 * that conversation reopens the chat, which must load the text again as history.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.CourseDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J25: a message sent to a store from its course shows in the chat and in the conversation list. */
public class J25MessagesTest extends MallUserTest {

    @Test
    public void messageToStoreShowsInChatAndConversations() throws Exception {
        agree();
        logIn(freshPhone());
        // The nanoTime remainder makes the text unique, so a message from an earlier run cannot
        // satisfy the waits.
        String text = "周末有试听课吗" + System.nanoTime() % 100000;
        Activity course = start(CourseDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("storeCourseId", 101));
        waitFor("the course", () -> shows(root(course), "钢琴一对一"));
        click(root(course), R.id.lin_chat);
        Activity chat = follow(course);
        assertTrue(shows(root(chat), "乐音琴行"));
        type(chat, R.id.et_content, text);
        click(root(chat), R.id.tv_send);
        waitFor("the sent message", () -> shows(chat.findViewById(R.id.rv_message), text));
        // Sending empties the input field.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_content)).getText().toString());

        Activity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(root(main), R.id.layout_3);
        waitFor("the conversation", () -> shows(main.findViewById(R.id.session_panel), text));
        // The store name in the session panel is plain text, so tappable climbs to the view that
        // takes the tap; idle then lets the chat start before it is followed.
        tappable(findText(main.findViewById(R.id.session_panel), "乐音琴行")).performClick();
        idle();
        Activity again = follow(main);
        waitFor("the chat's history", () -> shows(again.findViewById(R.id.rv_message), text));
    }

    /** The view, or the nearest one holding it, that reacts to a tap. */
    private static View tappable(View view) {
        // Precondition: the view or one of its ancestors has a click listener; each pass moves one
        // level up.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }





}
