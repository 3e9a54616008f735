/*
 * Screen for creating or editing a course table: a name, an end date, and any number of class-time
 * rows, each with a weekday, start time, end time and repeat flag. A "courseTableId" extra of -1
 * selects create mode. Otherwise the table is loaded through MVCHelper, and CourseTableAddAdapter
 * replaces the working entity and inflates one row per stored time. Each row's pickers write
 * straight into the CourseTimeEntity that the row's listeners capture. create() then sends the
 * whole entity to the add or edit call, depending on whether it already has an id. Times are
 * stored as minutes since midnight, and getMinute and transferTime convert between that value and
 * "HH:mm".
 */
package com.cydavan.mall.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.StringUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.base.BaseDataAdapter;
import com.cydavan.mall.entity.CourseTableEntity;
import com.cydavan.mall.entity.CourseTimeEntity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.model.dataSource.CourseTableDetaiDataSource;
import com.cydavan.mall.util.T;
import com.cydavan.mall.widget.dialog.ActionSheetDialog;
import com.cydavan.mall.widget.dialog.DialogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TianJiaKeChengBiaoActivity extends BaseActivity {


    @BindView(R.id.rl_new)
    View rlNew;
    @BindView(R.id.et_course_name)
    EditText etCourseName;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.lin_end_time)
    LinearLayout linEndTime;
    @BindView(R.id.ll_course_item)
    LinearLayout llCourseItem;

    /**
     * Drives loading of the course table into the scroll view. It is created in initViewAndData
     * and released in onDestroy.
     */
    private MVCHelper<CourseTableEntity> mvcHelper;
    /**
     * The seven weekday labels in picker order. A label's index plus one is the stored courseWeek
     * value.
     */
    private ArrayList<String> weeks = new ArrayList<>();
    /**
     * Working copy that every row and picker edits and that create() submits. It starts empty and
     * is swapped for the loaded entity when the adapter is notified.
     */
    private CourseTableEntity courseTableEntity;

    @Override
    protected int setLayout() {
        return R.layout.activity_tian_jia_ke_cheng_biao;
    }

    @Override
    protected String setTitle() {
        tvMenu.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvMenu.setVisibility(View.VISIBLE);
        // The same -1 sentinel as initViewAndData decides the mode, so the title, the menu text
        // and the visibility of rlNew always agree with the data source that is chosen.
        if (getIntent().getIntExtra("courseTableId", -1) == -1) {
            tvMenu.setText("创建");
            rlNew.setVisibility(View.VISIBLE);
            return "添加课程表";
        } else {
            rlNew.setVisibility(View.GONE);
            tvMenu.setText("修改");
            return "修改课程表";
        }
    }

    @Override
    protected void initViewAndData() {
        courseTableEntity = new CourseTableEntity();
        ILoadViewFactory load = this.createLoadView();
        // The helper shows its load and load-more views around scrollView while the data source
        // runs.
        mvcHelper = new MVCNormalHelper<>(scrollView, load.madeLoadView(), load.madeLoadMoreView());
        int courseTableId = getIntent().getIntExtra("courseTableId", -1);
        // A null id is passed when creating, so the data source gets no table id to load.
        if (courseTableId == -1)
            mvcHelper.setDataSource(new CourseTableDetaiDataSource(null));
        else
            mvcHelper.setDataSource(new CourseTableDetaiDataSource(courseTableId));
        mvcHelper.setAdapter(new CourseTableAddAdapter());
        mvcHelper.refresh();
        // Fills the weekday labels after refresh() has been requested. addNewCourse bounds-checks
        // its index into weeks, so a row shown before this line runs gets no weekday text rather
        // than throwing.
        initData();
    }

    /**
     * Date-only picker (year, month, day) that writes "yyyy-MM-dd" into tvEndTime. create() parses
     * that same format back.
     */
    private void showPickDate() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvEndTime.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年 ", "月 ", "日  ", "", "", "")
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(Color.argb(255, 96, 167, 5))
                .setCancelColor(Color.argb(255, 96, 167, 5))
                .build();

        // Opens the picker on the date already shown. If the text cannot be parsed, the picker
        // keeps its default date.
        String endTime = tvEndTime.getText().toString();
        if (!StringUtils.isEmpty(endTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = sdf.parse(endTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                pvTime.setDate(calendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        pvTime.show();
    }

    /**
     * Hour and minute picker for a row's start time. It updates the label and the entity's
     * courseTime in minutes.
     */
    private void showPickShangke(final TextView tvTime, final CourseTimeEntity yhCourseTimeListBean) {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = getTime1(date);
                tvTime.setText(time);
                // Example: choosing 08:45 stores 8*60+45 = 525.
                yhCourseTimeListBean.setCourseTime(getMinute(time));
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "时  ", "分  ", "")
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(Color.argb(255, 96, 167, 5))
                .setCancelColor(Color.argb(255, 96, 167, 5))
                .build();

        // Sets the picker to the row's current start time when the label holds a parseable "HH:mm"
        // value.
        String time = tvTime.getText().toString();
        if (!StringUtils.isEmpty(time)) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            try {
                Date date = sdf.parse(time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                pvTime.setDate(calendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        pvTime.show();
    }

    /**
     * Same as showPickShangke, except that the result goes to outCourseTime, the row's end time.
     */
    private void showPickXiake(final TextView tvTime, final CourseTimeEntity yhCourseTimeListBean) {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = getTime1(date);
                tvTime.setText(time);
                // The label text is converted back to minutes so that the displayed and stored
                // values come from the same rounded "HH:mm" string.
                yhCourseTimeListBean.setOutCourseTime(getMinute(time));
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "时  ", "分  ", "")
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(Color.argb(255, 96, 167, 5))
                .setCancelColor(Color.argb(255, 96, 167, 5))
                .build();

        String time = tvTime.getText().toString();
        if (!StringUtils.isEmpty(time)) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            try {
                Date date = sdf.parse(time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                pvTime.setDate(calendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        pvTime.show();
    }


    /**
     * Single-column picker over the weeks labels that updates the label and the entity's weekday.
     */
    private void showPickWeek(final TextView tvWeek, final CourseTimeEntity yhCourseTimeListBean) {

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvWeek.setText(weeks.get(options1));
                // The stored weekday is one-based: index 0 is stored as 1, and the last label,
                // index 6, is stored as 7.
                yhCourseTimeListBean.setCourseWeek(options1 + 1);
            }
        })
                .setCyclic(true, true, true)
                .setSubmitColor(Color.argb(255, 96, 167, 5))
                .setCancelColor(Color.argb(255, 96, 167, 5))
                .build();
        // Assumes initData has already filled weeks. With an empty list, the picker has nothing to
        // choose from.
        pvOptions.setPicker(weeks);
        pvOptions.show();

    }

    /**
     * Formats a date as "yyyy-MM-dd", the format that showPickDate and create() parse back.
     */
    public String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Formats the hour and minute as "HH:mm" in the 24-hour clock, the shape that getMinute
     * expects.
     */
    public String getTime1(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * Expects at least one colon with integers on both sides of the first one, or it throws.
     * Example: "13:05" gives 13*60+5 = 785.
     */
    public int getMinute(String time) {
        String[] split = time.split(":");
        int hour = Integer.valueOf(split[0]);
        int minutes = Integer.valueOf(split[1]);
        return hour * 60 + minutes;
    }

    /**
     * Receives the loaded table and makes it the working entity, so all later edits go to that
     * object.
     */
    private class CourseTableAddAdapter extends BaseDataAdapter<CourseTableEntity> {

        @Override
        protected void notify(CourseTableEntity data, boolean isRefresh) {
            courseTableEntity = data;
            // An id of 0 means the entity is not saved yet. In that case the form and the row list
            // are left empty.
            if (courseTableEntity.getCourseTableId() != 0) {
                etCourseName.setText(data.getCourseTitle());
                // courseEtime is treated as epoch milliseconds, the same unit that create() stores
                // with Date.getTime().
                tvEndTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(data.getCourseEtime())));
                List<CourseTimeEntity> yhCourseTimeList = data.getYhCourseTimeList();
                if (yhCourseTimeList != null && yhCourseTimeList.size() > 0) {
                    for (int i = 0; i < yhCourseTimeList.size(); i++) {
                        // These rows already belong to courseTableEntity's list because the entity
                        // was just replaced by data, so addNewCourse does not add them again. The
                        // index supplies the row's title number.
                        addNewCourse(yhCourseTimeList.get(i), i);
                    }
                }
            }
        }

    }

    /**
     * Adds the weekday labels. Calling it more than once would append duplicates and shift no
     * indexes, but it would lengthen the picker.
     */
    private void initData() {
        weeks.add("周一");
        weeks.add("周二");
        weeks.add("周三");
        weeks.add("周四");
        weeks.add("周五");
        weeks.add("周六");
        weeks.add("周日");

    }

    /**
     * tv_action is not among this class's own bound fields. It is expected elsewhere in the
     * inflated layout, otherwise the binding fails.
     */
    @OnClick({R.id.lin_end_time, R.id.tv_action, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_end_time:
                showPickDate();
                break;
            case R.id.tv_action:
                create();
                break;
            case R.id.tv_sure:
                // Passing null for both arguments adds an empty row, appends a new entity and
                // numbers the row from the current list size.
                addNewCourse(null, null);
                break;
        }
    }

    /**
     * Validates the name and the end date, writes them into the working entity, and submits it.
     * The pickers have already written the row data.
     */
    private void create() {
        //判断数据合理性
        String courseName = etCourseName.getText().toString();
        if (StringUtils.isEmpty(courseName)) {
            T.showToast(this, "请输入课程名称");
            return;
        }
        courseTableEntity.setCourseTitle(courseName);

        String endTimeText = tvEndTime.getText().toString();
        if (StringUtils.isEmpty(endTimeText)) {
            T.showToast(this, "请选择课程截止时间");
            return;
        }
        // If parsing fails, the error is only printed, courseEtime keeps its previous value, and
        // the request is still sent.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(endTimeText);
            courseTableEntity.setCourseEtime(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //提交，返回
        if (courseTableEntity.getCourseTableId() == 0) {
            // Id 0 means the table has not been saved, so it is added; any other id is edited.
            // Both paths close the screen on success and stay open with a toast on failure.
            showWaitting();
            new HttpApiModel().courseTableAdd(courseTableEntity, new OnModelCallback<String>() {
                @Override
                public void doSuccess(String courseTableId) {
                    dismissWaitting();
                    finish();
                }

                @Override
                public void doFailed(String message) {
                    dismissWaitting();
                    T.showToast(TianJiaKeChengBiaoActivity.this, message);
                }
            });
        } else {
            showWaitting();
            new HttpApiModel().courseTableEdit(courseTableEntity, new OnModelCallback<String>() {
                @Override
                public void doSuccess(String courseTableId) {
                    dismissWaitting();
                    finish();
                }

                @Override
                public void doFailed(String message) {
                    dismissWaitting();
                    T.showToast(TianJiaKeChengBiaoActivity.this, message);
                }
            });
        }
    }

    /**
     * Bottom sheet with two choices. weekRepeat is set to 1 for the first choice and 0 for the
     * second, and addNewCourse reads it back the same way.
     */
    private void showPickRepeat(final TextView tvRepeat, final CourseTimeEntity yhCourseTimeListBean) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog.builder()
                .setCanceledOnTouchOutside(true)
                .addSheetItem("是",
                        null, which -> {
                            tvRepeat.setText("是");
                            yhCourseTimeListBean.setWeekRepeat(1);

                        })
                .addSheetItem("否",
                        null, which -> {
                            tvRepeat.setText("否");
                            yhCourseTimeListBean.setWeekRepeat(0);
                        });
        actionSheetDialog.show();
    }

    /**
     * Inflates one class-time row, adds it to llCourseItem and wires its pickers and delete action
     * to one CourseTimeEntity. A null data argument creates and appends a new entity. A non-null
     * one is assumed to be in the list already.
     */
    private void addNewCourse(CourseTimeEntity data, Integer position) {
        List<CourseTimeEntity> yhCourseTimeList = courseTableEntity.getYhCourseTimeList();
        // A loaded or new table may have no list yet. The list is created and attached here so
        // that later add and remove calls work on the entity's own list.
        if (yhCourseTimeList == null) {
            yhCourseTimeList = new ArrayList<>();
            courseTableEntity.setYhCourseTimeList(yhCourseTimeList);
        }
        // The size is read before the new entity is appended. Example: with two rows present, a
        // new row is titled with 2+1 = 3.
        int size = yhCourseTimeList.size();
        CourseTimeEntity yhCourseTimeListBean;
        if (data == null) {
            yhCourseTimeListBean = new CourseTimeEntity();
            yhCourseTimeList.add(yhCourseTimeListBean);
        } else {
            yhCourseTimeListBean = data;
        }

        // position is non-null only for rows restored from loaded data, and it numbers them in
        // list order from 1.
        String courseTitle = position == null ? ("课时" + (size + 1)) : ("课时" + (position + 1));
        // Inflated without a parent and then added, so the row uses the default layout params of
        // llCourseItem.
        View view = LayoutInflater.from(this).inflate(R.layout.item_course_time, null);
        llCourseItem.addView(view);
        TextView tvCourseName = view.findViewById(R.id.tv_course_name);
        TextView tvDelete = view.findViewById(R.id.tv_delete);
        LinearLayout linWeek = view.findViewById(R.id.lin_week);
        TextView tvWeek = view.findViewById(R.id.tv_week);
        LinearLayout linShangke = view.findViewById(R.id.lin_shangke);
        TextView tvSksj = view.findViewById(R.id.tv_sksj);
        LinearLayout linXiake = view.findViewById(R.id.lin_xiake);
        TextView tvXksj = view.findViewById(R.id.tv_xksj);
        LinearLayout linRepeat = view.findViewById(R.id.ll_repeat);
        TextView tvRepeat = view.findViewById(R.id.tv_repeat);
        tvCourseName.setText(courseTitle);

        // A final copy of the entity, so that the row's lambdas can capture it. Every listener on
        // this row edits or removes this same object.
        CourseTimeEntity finalYhCourseTimeListBean = yhCourseTimeListBean;
        tvDelete.setOnClickListener(v -> {
            DialogUtils.showMsg(TianJiaKeChengBiaoActivity.this, "是否删除本节?", (dialog, which) -> {
                llCourseItem.removeView(view);
                // Removes by object identity (unless the entity class overrides equals), so only
                // this row's entity leaves the list. The titles of the remaining rows are not
                // renumbered.
                courseTableEntity.getYhCourseTimeList().remove(finalYhCourseTimeListBean);
            });
        });

        linWeek.setOnClickListener(v -> showPickWeek(tvWeek, finalYhCourseTimeListBean));
        linShangke.setOnClickListener(v -> showPickShangke(tvSksj, finalYhCourseTimeListBean));
        linXiake.setOnClickListener(v -> showPickXiake(tvXksj, finalYhCourseTimeListBean));
        linRepeat.setOnClickListener(v -> showPickRepeat(tvRepeat, finalYhCourseTimeListBean));

        // Only entries already saved on the server get their values filled in
        if (yhCourseTimeListBean != null && yhCourseTimeListBean.getCourseTimeId() != 0) {
            // Turns the one-based stored weekday back into an index into weeks. Values outside 1
            // to 7 leave the label blank.
            int courseWeek = yhCourseTimeListBean.getCourseWeek() - 1;
            if (courseWeek >= 0 && courseWeek < weeks.size()) {
                tvWeek.setText(weeks.get(courseWeek));
            }
            tvSksj.setText(transferTime(yhCourseTimeListBean.getCourseTime()));
            tvXksj.setText(transferTime(yhCourseTimeListBean.getOutCourseTime()));
            tvRepeat.setText(yhCourseTimeListBean.getWeekRepeat() == 1 ? "是" : "否");
        }
    }

    /**
     * Inverse of getMinute. Example: 570 gives 9 hours and 30 minutes, shown as "09:30".
     */
    private String transferTime(int courseTime) {
        int hour = courseTime / 60;
        int min = courseTime % 60;
        return String.format("%02d", hour) + ":" + String.format("%02d", min);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the MVC helper's loading work after the activity has been destroyed.
        mvcHelper.destory();
    }
}
