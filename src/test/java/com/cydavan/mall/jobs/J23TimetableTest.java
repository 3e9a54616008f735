/*
 * Builds timetables through the add, weekly and settings screens for fresh accounts, and checks
 * the reminder time and the add screen's validation. Every date, weekday and time is entered
 * through picker dialogs: pick finds the NumberPicker wheels in the dialog that is showing, sets
 * them in order and presses 确定. The added lesson is put on today's weekday, so this week's view
 * must show it.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;
import com.cydavan.mall.activity.KeChengBiaoActivity;
import com.cydavan.mall.activity.KeChengBiaoSheZhiActivity;
import com.cydavan.mall.activity.TianJiaKeChengBiaoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** J23: a timetable added with a lesson today shows in this week's view; edited in the settings; reminders. */
public class J23TimetableTest extends MallUserTest {

    @Test
    public void addedTableShowsInTheWeekAndIsEdited() throws Exception {
        agree();
        logIn(freshPhone());
        // The nanoTime suffix keeps titles apart across runs, so shows matches this run's table.
        String title = "围棋" + System.nanoTime() % 100000;
        Activity week = start(KeChengBiaoActivity.class, new Intent(RuntimeEnvironment.getApplication(), KeChengBiaoActivity.class));
        click(root(week), R.id.iv_add);
        Activity add = follow(week);
        type(add, R.id.et_course_name, title);
        Calendar end = Calendar.getInstance();
        // An end date 30 days ahead keeps the table running through the current week.
        end.add(Calendar.DAY_OF_MONTH, 30);
        click(root(add), R.id.lin_end_time);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 month set on the wheel;
        // March, for example, is 2 and is picked as 3.
        pick(end.get(Calendar.YEAR), end.get(Calendar.MONTH) + 1, end.get(Calendar.DAY_OF_MONTH));
        // tv_sure is tapped before the lesson's day and times are set; the validation test shows
        // that the table is refused with 请添加上课时间 until tv_sure has been tapped.
        click(root(add), R.id.tv_sure);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so adding 5 and taking the result mod 7
        // turns Monday 2 into 0, Saturday 7 into 5 and Sunday 1 into 6.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7; // Monday 0 ... Sunday 6
        click(root(add), R.id.lin_week);
        pick(today);
        click(root(add), R.id.lin_shangke);
        // The 18:00 start and 19:30 end are expected back in the lesson's row as "18:00 - 19:30".
        pick(18, 0);
        click(root(add), R.id.lin_xiake);
        pick(19, 30);
        click(root(add), R.id.ll_repeat);
        clickText(dialogRoot(), "是");
        click(root(add), R.id.tv_action);
        waitFor("the new table", add::isFinishing);

        Activity again = start(KeChengBiaoActivity.class, new Intent(RuntimeEnvironment.getApplication(), KeChengBiaoActivity.class));
        waitFor("this week's lessons", () -> shows(root(again), title));
        assertTrue(shows(row(findText(root(again), title)), "18:00 - 19:30"));

        Activity settings = start(KeChengBiaoSheZhiActivity.class, new Intent(RuntimeEnvironment.getApplication(), KeChengBiaoSheZhiActivity.class));
        waitFor("the tables", () -> shows(root(settings), title));
        // The single lesson added shows in the settings as 每周1节.
        assertTrue(shows(root(settings), "每周1节"));
        row(findText(root(settings), title)).performClick();
        idle();
        Activity edit = follow(settings);
        // The edit screen counts as loaded once the saved 18:00 start shows.
        waitFor("the table", () -> shows(root(edit), "18:00"));
        type(edit, R.id.et_course_name, title + "进阶");
        click(root(edit), R.id.tv_action);
        waitFor("the change", edit::isFinishing);
        Activity after = start(KeChengBiaoActivity.class, new Intent(RuntimeEnvironment.getApplication(), KeChengBiaoActivity.class));
        waitFor("the renamed lesson", () -> shows(root(after), title + "进阶"));
    }

    @Test
    public void reminderTimeIsKept() throws Exception {
        agree();
        logIn(freshPhone());
        Activity settings = start(KeChengBiaoSheZhiActivity.class, new Intent(RuntimeEnvironment.getApplication(), KeChengBiaoSheZhiActivity.class));
        waitFor("the reminder", () -> shows(root(settings), "默认时间"));
        click(root(settings), R.id.rl_wake_up);
        waitFor("the picker", () -> dialogRoot() != null && !pickers(dialogRoot()).isEmpty());
        // The hour and minute wheels are set to 1 and 30, and the settings screen is expected to
        // show them as 提前1小时30分钟 even after it is opened again.
        pick(1, 30);
        waitFor("the new reminder", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        Activity again = start(KeChengBiaoSheZhiActivity.class, new Intent(RuntimeEnvironment.getApplication(), KeChengBiaoSheZhiActivity.class));
        waitFor("the kept reminder", () -> shows(root(again), "提前1小时30分钟"));
    }

    /**
     * The refusals come in order: no name, no end date, no lesson, and then a lesson that ends at
     * 9:00, before its 10:00 start. The first two refusals are read during the click itself.
     */
    @Test
    public void aTableNeedsNameEndAndLessons() throws Exception {
        agree();
        logIn(freshPhone());
        Activity add = start(TianJiaKeChengBiaoActivity.class, new Intent(RuntimeEnvironment.getApplication(), TianJiaKeChengBiaoActivity.class));
        click(root(add), R.id.tv_action);
        assertEquals("请输入课程名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_course_name, "钢琴");
        click(root(add), R.id.tv_action);
        assertEquals("请选择课程截止时间", ShadowToast.getTextOfLatestToast());
        click(root(add), R.id.lin_end_time);
        pick(2040, 1, 1);
        click(root(add), R.id.tv_action);
        waitFor("the refusal", () -> "请添加上课时间".equals(ShadowToast.getTextOfLatestToast()));
        click(root(add), R.id.tv_sure);
        click(root(add), R.id.lin_week);
        pick(2);
        click(root(add), R.id.lin_shangke);
        pick(10, 0);
        click(root(add), R.id.lin_xiake);
        pick(9, 0);
        click(root(add), R.id.tv_action);
        waitFor("the refusal", () -> "第1节课的下课时间应晚于上课时间".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!add.isFinishing());
    }

    /** Sets the wheels of the picker showing, in order, and submits. */
    private static void pick(int... values) {
        List<NumberPicker> wheels = pickers(dialogRoot());
        // A wrong dialog or a wrong number of wheels fails here rather than setting the wrong
        // wheels.
        assertEquals(values.length, wheels.size());
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        clickText(dialogRoot(), "确定");
    }

    private static List<NumberPicker> pickers(View view) {
        // Searches depth-first in child order, so the wheels come out in tree order; a
        // NumberPicker's own children are not searched.
        List<NumberPicker> out = new ArrayList<>();
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(pickers(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        // Climbs to the RecyclerView's direct child, which is the whole row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }





}
