/*
 * Timetable settings screen: the base recycler activity lists course tables from
 * CourseTableListDataSource through KcbszAdapter, and a header row shows the course reminder lead
 * time. On start the lead time is fetched in minutes and shown as hours and minutes, or as a
 * default label when it is null or negative. Tapping the row opens an hour-minute picker, built
 * once after fetching the current value so it can be preselected. Picking a time sends the total
 * minutes to the server and updates the label only on success.
 */
package com.cydavan.mall.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.solleza.common.widget.BJSpaceItemDecoration;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.KcbszAdapter;
import com.cydavan.mall.base.BaseRecyclerViewActivity;
import com.cydavan.mall.entity.CourseTableEntity;
import com.cydavan.mall.entity.request.CourseTableListRequest;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.model.dataSource.CourseTableListDataSource;
import com.cydavan.mall.util.T;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class KeChengBiaoSheZhiActivity extends BaseRecyclerViewActivity<CourseTableEntity> {

    @BindView(R.id.tv_wake_up)
    TextView tvWakeUp;

    /**
     * Built lazily after the first successful fetch in showTimePick and reused on later taps.
     */
    private TimePickerView pvTime;

    @Override
    protected int setLayout() {
        return R.layout.activity_ke_cheng_biao_she_zhi;
    }

    @Override
    protected String setTitle() {
        return "课程表设置";
    }

    @Override
    public void initViewAndDataMore() {
        HttpApiModel httpApiModel = new HttpApiModel();
        httpApiModel.courseTableRemindTime(new OnModelCallback<Integer>() {
            @Override
            public void doSuccess(Integer remindMinutes) {
                dismissWaitting();
                String str;
                // Remind time is given in minutes
                if (remindMinutes != null && remindMinutes >= 0) {
                    // For example, 90 minutes gives h 1 and m 30, so 提前1小时30分钟; 45 gives 提前45分钟;
                    // 120 gives 提前2小时0分钟 because the minute part is always appended.
                    int h = remindMinutes / 60;
                    int m = remindMinutes % 60;
                    str = "提前";
                    if (h > 0) {
                        str = "提前" + h + "小时";
                    }
                    if (m >= 0)
                        str += m + "分钟";
                } else {
                    str = "默认时间";
                }

                tvWakeUp.setText(str);
            }

            @Override
            public void doFailed(String errMsg) {
                dismissWaitting();
                T.showToast(KeChengBiaoSheZhiActivity.this,errMsg);
            }
        });

        // Adds a 10 dp gap between list items.
        getRecyclerView().addItemDecoration(new BJSpaceItemDecoration(Util.dip2px(this, 10)));
    }

    @Override
    protected IAsyncDataSource<List<CourseTableEntity>> createDataSource() {
        // The request is sent with no fields set here.
        CourseTableListRequest request = new CourseTableListRequest();
        return new CourseTableListDataSource(request);
    }

    @Override
    protected IDataAdapter<List<CourseTableEntity>> createAdapter() {
        return new KcbszAdapter(this);
    }

    @OnClick(R.id.rl_wake_up)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wake_up:
                showTimePick();
                break;
        }
    }

    private void initTimePick(Calendar selectedDate) {
        // Only the hour and minute columns, labelled 时 and 分, are shown and the wheels wrap
        // around; of the picked Date only its hour and minute are read.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int h = calendar.get(Calendar.HOUR_OF_DAY);
                int m = calendar.get(Calendar.MINUTE);

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("提前");

                // The picked clock time is read as a duration, e.g. 1:30 gives 90 minutes.
                int totalMinutes = h * 60 + m;

                if (h > 0) {
                    stringBuilder.append(h);
                    stringBuilder.append("小时");
                }

                if (m >= 0) {
                    stringBuilder.append(m);
                    stringBuilder.append("分钟");
                }

                // The label text is built before the request but shown only after the server
                // accepts the new value; on failure the old label stays.
                showWaitting();
                HttpApiModel httpApiModel = new HttpApiModel();
                httpApiModel.courseTableRemindTimeSet(totalMinutes, new OnModelCallback<String>() {
                    @Override
                    public void doSuccess(String s) {
                        tvWakeUp.setText(stringBuilder.toString());
                        dismissWaitting();
                        T.showToast(KeChengBiaoSheZhiActivity.this,s);
                    }

                    @Override
                    public void doFailed(String errMsg) {
                        dismissWaitting();
                        T.showToast(KeChengBiaoSheZhiActivity.this,errMsg);
                    }
                });
            }
        }).isCyclic(true).setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "时  ", "分  ", "")
                .setSubmitColor(Color.argb(255,96,167,5))
                .setCancelColor(Color.argb(255,96,167,5))
                .setDate(selectedDate).build();
    }

    private void showTimePick(){
        // The first tap fetches the saved lead time to preselect it; if that fetch fails pvTime
        // stays null, so the next tap tries again.
        if (pvTime == null){
            showWaitting();
            HttpApiModel httpApiModel = new HttpApiModel();
            httpApiModel.courseTableRemindTime(new OnModelCallback<Integer>() {
                @Override
                public void doSuccess(Integer remindMinutes) {
                    dismissWaitting();
                    Calendar calendar = Calendar.getInstance();
                    // Minutes are split into a clock time, e.g. 90 becomes 01:30, while a null or
                    // negative value preselects 00:00.
                    if (remindMinutes != null && remindMinutes >= 0) {
                        int h = remindMinutes / 60;
                        int m = remindMinutes % 60;

                        calendar.set(Calendar.HOUR_OF_DAY,h);
                        calendar.set(Calendar.MINUTE,m);
                    }else {
                        calendar.set(Calendar.HOUR_OF_DAY,0);
                        calendar.set(Calendar.MINUTE,0);
                    }
                    initTimePick(calendar);
                    pvTime.show();
                }

                @Override
                public void doFailed(String errMsg) {
                    dismissWaitting();
                    T.showToast(KeChengBiaoSheZhiActivity.this,errMsg);
                }
            });
        }else {
            // Later taps reopen the same picker without fetching the saved value again.
            pvTime.show();
        }
    }
}
