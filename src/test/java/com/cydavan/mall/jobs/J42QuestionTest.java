/*
 * Drives the Q&A screens under Robolectric to check that a question can be asked, opened from my
 * questions, changed, found by search, listed among questions read, and shown with its pictures.
 * Each test logs in with a fresh phone, opens the Q&A through openQa, and fills the ask screen
 * through the ask helper of the QaTest base, where the other screen-driving helpers also live. A
 * screen started for a result only reports back when the test passes its result code and intent to
 * the starter with receiveResult. Titles end in a run-dependent number so that the search and list
 * checks can only match this run's question.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J42: asking, viewing, changing and finding a question. */
public class J42QuestionTest extends QaTest {

    /**
     * A question asked from the Q&A's ask tab shows in my questions, opens its detail, is changed
     * there; the search for a word of it and the questions read list it with its new title.
     */
    @Test
    public void askedQuestionShowsInMineDetailAndSearch() throws Exception {
        logIn(freshPhone());
        Activity qa = openQa();
        // nanoTime modulo 100000 gives a number from 0 to 99999; a value ending in 1234567 gives
        // "琴34567". Because the search uses only this word, the search list should hold exactly
        // one row.
        String word = "琴" + System.nanoTime() % 100000;
        String title = "学钢琴要多久才能弹曲子" + word;
        Activity ask = ask(qa, title, "孩子七岁，刚开始学钢琴，每天练半小时。", "钢琴");
        Activity detail = sendAndOpenFromMine(qa, ask, title);
        waitFor("the detail", () -> shows(root(detail), title));
        assertTrue(shows(root(detail), "每天练半小时"));

        click(root(detail), R.id.quesdModifyQuestionBtn);
        // Peeking leaves the started intent in place for follow, and keeps the exact request
        // intent that receiveResult needs later to route the result back to the detail.
        Intent modifyIntent = shadowOf(detail).peekNextStartedActivityForResult().intent;
        Activity modify = follow(detail);
        waitFor("the question to change", () -> shows(root(modify), title));
        String changed = "学钢琴多久能弹完整曲子" + word;
        type(modify, R.id.askTitileEd, changed);
        click(root(modify), R.id.askBtn);
        waitFor("the change sent", modify::isFinishing);
        // Without this hand-over the detail never gets the edit screen's result, and the wait for
        // the changed title below does not pass.
        shadowOf(detail).receiveResult(modifyIntent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        waitFor("the changed detail", () -> shows(root(detail), changed));

        click(root(qa), R.id.mainSearchBtn);
        Activity search = follow(qa);
        type(search, R.id.searchEd, word);
        ((TextView) search.findViewById(R.id.searchEd)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.searchQuestionRecyclerView);
        // Comparing with a one-element list requires both that only one shown row matches and that
        // it carries the new title, so a stale row with the old title fails.
        waitFor("the search", () -> texts(found, R.id.commonItemTextQuestionTv).equals(Collections.singletonList(changed)));

        click(root(qa), R.id.myQAQuestionNumsTv);
        Activity history = follow(qa);
        RecyclerView read = history.findViewById(R.id.latelyQHRecyclerView);
        waitFor("the questions read", () -> texts(read, R.id.commonItemTextQuestionTv).equals(Collections.singletonList(changed)));
    }

    /** A full list of ten labels, where the add chip has given way to the tenth, goes with the question whole. */
    @Test
    public void fullLabelListIsSentWhole() throws Exception {
        logIn(freshPhone());
        Activity qa = openQa();
        Activity ask = ask(qa, "学钢琴要多久才能弹曲子" + System.nanoTime() % 100000, "孩子七岁，刚开始学钢琴，每天练半小时。", "钢琴");
        View labels = ask.findViewById(R.id.askLabelRecyclerView);
        String[] names = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
        // The loop runs while the add chip is shown and adds one label per pass. If the chip were
        // still shown after the tenth name, names[10] would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; shows(labels, "添加标签"); i++) {
            String name = "乐理" + names[i];
            tap(labels, "添加标签");
            ((EditText) dialogRoot().findViewById(R.id.askInsertSignEd)).setText(name);
            click(dialogRoot(), R.id.askInsertSignSBtn);
            waitFor("the label " + name, () -> shows(labels, name));
        }
        click(root(ask), R.id.askAndInviteBtn);
        waitFor("the question sent", ask::isFinishing);
        // The question goes to the next screen with its labels joined by ";" in the "label" extra.
        // Splitting that string must give ten parts, so no label was dropped.
        assertEquals(10, shadowOf(ask).getNextStartedActivity().getStringExtra("label").split(";").length);
    }

    /** A question asked with two pictures: the second tapped in its detail is the one shown large. */
    @Test
    public void tappedPictureOfQuestionShowsLarge() throws Exception {
        logIn(freshPhone());
        Activity qa = openQa();
        String title = "学绘画用什么纸比较好" + System.nanoTime() % 100000;
        Activity ask = ask(qa, title, "孩子喜欢画水彩，想买合适的纸来练习。", "绘画");
        click(root(ask), R.id.askInsertFileBtn);
        // This consumes the album request; its intent is the one the picked result has to answer.
        Intent album = shadowOf(ask).getNextStartedActivityForResult().intent;
        // The first picture is landscape at 40x30 and the second is portrait at 30x60, so the
        // large view can show which of the two was opened.
        ClipData two = ClipData.newRawUri("", Uri.fromFile(picture(40, 30)));
        two.addItem(new ClipData.Item(Uri.fromFile(picture(30, 60))));
        Intent picked = new Intent();
        picked.setClipData(two);
        shadowOf(ask).receiveResult(album, Activity.RESULT_OK, picked);
        Activity detail = sendAndOpenFromMine(qa, ask, title);
        ViewGroup content = detail.findViewById(R.id.quesdContentLayout);
        List<View> pictures = new ArrayList<>();
        // The list is rebuilt on every poll because the content rows may still be added; clearing
        // it first keeps earlier polls from adding duplicates. The wait ends only when exactly two
        // rows hold a picture.
        waitFor("the pictures", () -> {
            pictures.clear();
            for (int i = 0; i < content.getChildCount(); i++) {
                View img = content.getChildAt(i).findViewById(R.id.view_commonItemImg);
                if (img != null) {
                    pictures.add(img);
                }
            }
            return pictures.size() == 2;
        });
        // Index 1 is the second picture, the 30x60 one.
        pictures.get(1).performClick();
        Activity large = follow(detail);
        ImageView shown = large.findViewById(R.id.pictureImg);
        waitFor("the picture", () -> shown.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // fitted to the screen: the shape of the second picture (30x60), not the first's (40x30)
        assertEquals(30.0 / 60, (double) bitmap.getWidth() / bitmap.getHeight(), 0.01);
    }

    /** Sends the question on the ask screen, then opens its detail from my questions. */
    private static Activity sendAndOpenFromMine(Activity qa, Activity ask, String title) throws Exception {
        click(root(ask), R.id.askBtn);
        // The ask screen has to finish sending before the tabs of the Q&A screen are used.
        waitFor("the question sent", ask::isFinishing);
        click(root(qa), R.id.mainTabMine);
        click(root(qa), R.id.myQAQuestionBtn);
        RecyclerView mine = qa.findViewById(R.id.myQAQuestionRecyclerView);
        waitFor("my questions", () -> shows(mine, title));
        tap(mine, title);
        return follow(qa);
    }

    /**
     * Writes a blank ARGB_8888 bitmap of the given size as a PNG temp file, for use as a picked
     * picture; only its size matters. PNG is lossless, so the quality of 100 has no effect.
     */
    private static File picture(int width, int height) throws Exception {
        File file = File.createTempFile("j42", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the Q&A from the mall's tab, skipping the first visit's topics and users. */
    private static Activity openQa() throws Exception {
        Activity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(root(main), R.id.layout_4);
        Activity topics = follow(main);
        // The topics screen's skip button can appear only after loading, so the test waits until
        // it exists and is visible before clicking it.
        waitFor("the topics", () -> topics.findViewById(R.id.topicSkipBtn) != null
                && topics.findViewById(R.id.topicSkipBtn).getVisibility() == View.VISIBLE);
        click(root(topics), R.id.topicSkipBtn);
        Activity users = follow(topics);
        click(root(users), R.id.userSkipBtn);
        return follow(users);
    }

    /** The texts of the shown views with the id in the list's rows. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            // Only rows the RecyclerView has laid out are children, and isShown also drops views
            // that are hidden or inside a hidden parent. The result therefore lists what is on
            // screen right now, in row order.
            if (view != null && view.isShown()) {
                out.add(((TextView) view).getText().toString());
            }
        }
        return out;
    }




}
