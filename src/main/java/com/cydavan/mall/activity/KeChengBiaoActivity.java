/*
 * Shows a one-week course timetable, with a left list holding one slot per weekday and a right
 * list holding only the days that have course records. initMvcHelp sets a window from the current
 * week's Sunday to the Sunday after and hands a data source for it to an MVCHelper. onResume and
 * the pull gestures reload through that helper, and the gestures first shift the startDate/endDate
 * window by a week and push the new bounds into the same data source. Each load arrives in
 * CourseTimeRecordAdapter.notify, which ends the pending gesture animation, retitles the screen,
 * groups records by day for the right list and fills seven weekday slots for the left.
 */
package com.cydavan.mall.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solleza.common.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.KcbDetailAdapter;
import com.cydavan.mall.adapter.KeChengBiaoAdapter;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.base.BaseDataAdapter;
import com.cydavan.mall.entity.CourseTimeRecordEntity;
import com.cydavan.mall.entity.CourseTimeRecordHelp;
import com.cydavan.mall.model.dataSource.CourseTimeRecordDataSource;
import com.cydavan.mall.util.Log;
import com.cydavan.mall.widget.NoScrollLinearManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class KeChengBiaoActivity extends BaseActivity {
    @BindView(R.id.ll_content)
    View llContent;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so index 0 is Sunday; both the day labels and the
     * seven left slots depend on this order.
     */
    private String[] weekStrings = {"日", "一", "二", "三", "四", "五", "六"};
    private List<String> data = new ArrayList<>();

    private KeChengBiaoAdapter leftAdapter;
    private KcbDetailAdapter rightAdapter;

    private MVCHelper<List<CourseTimeRecordEntity>> mvcHelper;
    private CourseTimeRecordDataSource courseTimeRecordDataSource;

    /**
     * Hold the layout of a pull gesture in progress until notify finishes its animation; null when
     * no gesture is pending.
     */
    private RefreshLayout refreshTop;
    private RefreshLayout refreshBottom;

    /**
     * Bounds of the shown week: endDate is always one calendar week after startDate, and each
     * paged window starts or ends exactly where the previous one ended or started.
     */
    private Date startDate;
    private Date endDate;

    @Override
    protected int setLayout() {
        return R.layout.activity_ke_cheng_biao;
    }

    @Override
    protected String setTitle() {
        // Uses today's month; notify later replaces the title with the month of startDate, so the
        // two can differ after paging into another month.
        return "课程表" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";
    }

    @Override
    protected void initViewAndData() {
        // The refresh listeners set up in initAdapter read startDate and endDate, which
        // initMvcHelp assigns, so this order keeps them set before any gesture.
        initMvcHelp();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, including coming back from the add and settings
        // screens, and queries the current startDate..endDate window rather than resetting it.
        mvcHelper.refresh();
    }

    private void initAdapter() {
        for (int i = 0; i < weekStrings.length; i++) {
            data.add(weekStrings[i]);
        }

        // Screen height minus the status bar and 47 dp, e.g. a 1920 px display with a 72 px status
        // bar and 47 dp converting to 141 px gives 1707 px.
        int leftHeight = getWindowManager().getDefaultDisplay().getHeight() - getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android")) - Util.dip2px(this, 47);
        leftAdapter = new KeChengBiaoAdapter(this, leftHeight);


        NoScrollLinearManager scrollLinearManager = new NoScrollLinearManager(this,
                LinearLayoutManager.VERTICAL,
                false);
        rvDate.setLayoutManager(scrollLinearManager);
        rvDate.setAdapter(leftAdapter);

        rightAdapter = new KcbDetailAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false);
        rvDetail.setLayoutManager(linearLayoutManager);
        rvDetail.setAdapter(rightAdapter);

        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        smartRefreshLayout.setRefreshHeader(mClassicsHeader);

        // Pull down: move the shown window one week back
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // Kept so notify can call finishRefresh once the earlier week has loaded.
            refreshTop = refreshlayout;
            Calendar calendar = Calendar.getInstance();
            // The new window ends where the old one started and starts a week earlier: a window
            // from Sunday S to S+7 days becomes S-7 days to S.
            calendar.setTime(startDate);
            endDate = calendar.getTime();

            calendar.add(Calendar.WEEK_OF_MONTH, -1);
            startDate = calendar.getTime();
            refresh();
        });
        // Pull up: move the shown window one week forward
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Kept so notify can call finishLoadMore once the later week has loaded.
            refreshBottom = refreshlayout;
            Calendar calendar = Calendar.getInstance();
            // The old end becomes the new start and the end moves one week on, so S..S+7 days
            // becomes S+7..S+14 days.
            calendar.setTime(endDate);
            startDate = calendar.getTime();

            calendar.add(Calendar.WEEK_OF_MONTH, 1);
            endDate = calendar.getTime();
            refresh();
        });

    }

    private void initMvcHelp() {
        ILoadViewFactory loadViewFactory = createLoadView();
        // The helper shows its loading and load-more views over llContent while data loads.
        mvcHelper = new MVCNormalHelper<>(llContent, loadViewFactory.madeLoadView(), loadViewFactory.madeLoadMoreView());
        Calendar calendar = Calendar.getInstance();
        // Midnight of today, then Sunday of the current week. Which Sunday that
        // is follows the default locale's first day of week.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        // startDate is that Sunday at 00:00 and endDate the Sunday after, so the window covers
        // seven full days.
        startDate = calendar.getTime();
        calendar.add(Calendar.WEEK_OF_MONTH, 1);
        endDate = calendar.getTime();

        // Bounds go in as epoch milliseconds; refresh later changes them on this same instance
        // instead of creating a new data source.
        courseTimeRecordDataSource = new CourseTimeRecordDataSource(startDate.getTime(), endDate.getTime());
        mvcHelper.setDataSource(courseTimeRecordDataSource);
        // Every result from the data source is delivered to this inner adapter's notify.
        mvcHelper.setAdapter(new CourseTimeRecordAdapter());
        mvcHelper.setAutoLoadMore(true);
    }

    private void refresh() {
        // The bounds have to be updated before refresh so the reload queries the new window.
        courseTimeRecordDataSource.update(startDate.getTime(), endDate.getTime());
        mvcHelper.refresh();
    }

    /**
     * Builds one CourseTimeRecordHelp per calendar day in time order, each with the day's label,
     * weekday, the first record's date and all its records. Returns null for a null or empty list,
     * which notify turns into an empty one. The caller's list is sorted in place.
     */
    private List<CourseTimeRecordHelp> groupCourseTimeRecord(List<CourseTimeRecordEntity> courseTimeRecordEntityList) {
        if (courseTimeRecordEntityList == null || courseTimeRecordEntityList.size() <= 0){
            return null;
        }

        // Ascending by getCourseTimeAt; the long difference is reduced to its sign because casting
        // it to int could overflow and flip the order.
        Collections.sort(courseTimeRecordEntityList, new Comparator<CourseTimeRecordEntity>() {
            @Override
            public int compare(CourseTimeRecordEntity o1, CourseTimeRecordEntity o2) {
                long diff = o1.getCourseTimeAt() - o2.getCourseTimeAt();
                if (diff > 0) {
                    return 1;
                } else if (diff < 0) {
                    return -1;
                } else
                    return 0;
            }
        });

        // The month-day text is both the label and the grouping key, so records share a group when
        // they have the same month and day and sit next to each other after sorting; the full-year
        // format is only logged.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy年MM月dd日");

        Date date;
        List<CourseTimeRecordHelp> recordHelps = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < courseTimeRecordEntityList.size(); i++) {
            CourseTimeRecordEntity courseTimeRecordEntity = courseTimeRecordEntityList.get(i);
            date = new Date(courseTimeRecordEntity.getCourseTimeAt());

            Log.d(simpleDateFormat1.format(date));

            calendar.setTime(date);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday record gives 4,
            // index 3 and the label 周三.
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            String week = "周" + weekStrings[dayOfWeek - 1];
            String ym = simpleDateFormat.format(date);

            // Records are sorted, so records of the same day follow each other
            if (recordHelps.size() > 0) {
                CourseTimeRecordHelp courseTimeRecordHelp = recordHelps.get(recordHelps.size() - 1);
                if (courseTimeRecordHelp.getYm().equals(ym)) {
                    courseTimeRecordHelp.getCourseTimeRecordEntityList().add(courseTimeRecordEntity);
                } else {
                    // A new group takes its date and weekday from its first record, which after
                    // sorting is the earliest one of that day.
                    CourseTimeRecordHelp recordHelp = new CourseTimeRecordHelp();
                    recordHelp.setYm(ym);
                    recordHelp.setWeek(week);
                    recordHelp.setDayOfWeek(dayOfWeek);
                    recordHelp.setDate(date);
                    List<CourseTimeRecordEntity> recordEntityList = new ArrayList<>();
                    recordEntityList.add(courseTimeRecordEntity);
                    recordHelp.setCourseTimeRecordEntityList(recordEntityList);
                    recordHelps.add(recordHelp);
                }
            } else {
                // The first record always opens a group, since there is no earlier key to compare
                // it with.
                CourseTimeRecordHelp recordHelp = new CourseTimeRecordHelp();
                recordHelp.setYm(ym);
                recordHelp.setWeek(week);
                recordHelp.setDayOfWeek(dayOfWeek);
                recordHelp.setDate(date);
                List<CourseTimeRecordEntity> recordEntityList = new ArrayList<>();
                recordEntityList.add(courseTimeRecordEntity);
                recordHelp.setCourseTimeRecordEntityList(recordEntityList);
                recordHelps.add(recordHelp);
            }
        }

        return recordHelps;
    }

    @OnClick({R.id.iv_add, R.id.iv_shezhi})
    public void onViewClicked(View view) {
        // Each button opens its own screen with startActivity; no result is expected back.
        switch (view.getId()) {
            case R.id.iv_add:
                startActivity(new Intent(this,TianJiaKeChengBiaoActivity.class));
                break;
            case R.id.iv_shezhi:
                startActivity(new Intent(this,KeChengBiaoSheZhiActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the MVC helper's resources when the activity is destroyed.
        mvcHelper.destory();
    }

    /**
     * Receives each load from mvcHelper and redraws both lists relative to the current startDate.
     */
    class CourseTimeRecordAdapter extends BaseDataAdapter<List<CourseTimeRecordEntity>> {
        @Override
        protected void notify(List<CourseTimeRecordEntity> courseTimeRecordEntities, boolean isRefesh) {
            // Each gesture's animation is finished and its reference cleared, so a later load from
            // onResume does not finish it a second time.
            if (refreshTop != null) {
                refreshTop.finishRefresh(true);
                refreshTop = null;
            }
            if (refreshBottom != null) {
                refreshBottom.finishLoadMore(true);
                refreshBottom = null;
            }

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("课程表MM月");
            // The title follows the month of startDate, so a week starting on a month's last
            // Sunday keeps that month's name even if most of its days fall in the next.
            tvTitle.setText(simpleDateFormat.format(startDate));

            List<CourseTimeRecordHelp> helpList = groupCourseTimeRecord(courseTimeRecordEntities);

            Calendar calendar = Calendar.getInstance();
            // Walks forward one day per slot below, so each placeholder gets the date of its own
            // weekday inside the window.
            calendar.setTime(startDate);

            if (helpList == null)
                helpList = new ArrayList<>();

            // The right list gets only days that have records, or nothing when the week is empty.
            rightAdapter.notifyDataChanged(helpList, true);

            List<CourseTimeRecordHelp> leftHelpList = new ArrayList<>();

            // One entry per weekday; days without records get an empty placeholder
            for (int i = 0; i < 7; i++) {
                boolean isFind = false;
                // Slot i is matched by weekday alone, taking the first group whose dayOfWeek minus
                // one equals i; records only on Monday and Thursday fill slots 1 and 4 and leave
                // five placeholders.
                for (int i1 = 0; i1 < helpList.size(); i1++) {
                    CourseTimeRecordHelp timeRecordHelp = helpList.get(i1);
                    if (timeRecordHelp.getDayOfWeek() - 1 == i) {
                        leftHelpList.add(timeRecordHelp);
                        isFind = true;
                        break;
                    }
                }

                if (!isFind) {
                    CourseTimeRecordHelp help = new CourseTimeRecordHelp();
                    help.setDayOfWeek(i + 1);
                    help.setWeek("周" + weekStrings[i]);
                    // At this point calendar holds startDate plus i days.
                    help.setDate(calendar.getTime());
                    leftHelpList.add(help);
                }

                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            leftAdapter.notifyDataChanged(leftHelpList, true);
        }
    }
}
