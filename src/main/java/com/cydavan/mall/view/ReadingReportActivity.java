/*
 * Shows one user's monthly reading report: counts of days, minutes, books and likes, earned
 * medals, an HTML summary with highlighted numbers, and a grouped bar chart plus a radar chart per
 * reading category. The user id and month come from the launching intent (see goIntent).
 * selectReadingReport sends them to the presenter, which calls back onGetReadingReportSuccess to
 * fill the views. Pull-to-refresh, the month listener and a successful like all lead back to
 * selectReadingReport. mClassifyList sets the shared key order: its index is the x position in
 * both charts, and their label formatters read it at draw time.
 */
package com.cydavan.mall.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.MedalAdapter;
import com.cydavan.mall.adapter.PastPeriodReadingMonthAdapter;
import com.cydavan.mall.bean.CusBadgeUser;
import com.cydavan.mall.bean.ReadingReport;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.IUserReadingReportPresenter;
import com.cydavan.mall.presenter.impl.UserReadingReportPresenterImpl;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.view.iview.IUserReadingReportView;
import com.cydavan.mall.widget.mpchart.BookValueFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅读报告
 *
 */
public class ReadingReportActivity extends BaseActivity implements IUserReadingReportView {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.read_day)
    TextView mReadDayTv;// 阅读天

    @BindView(R.id.time_length)
    TextView mTimeLengthTv;// 时长（分钟)

    @BindView(R.id.read_count)
    TextView mReadCountTv;// 阅读量

    @BindView(R.id.year_month)
    TextView mYearMonthTv;

    @BindView(R.id.reading_summary)
    TextView mReadingSummaryTv;//阅读汇总

    @BindView(R.id.medal_recycler_view)
    RecyclerView mMedalRv;

    @BindView(R.id.radar_chart)
    RadarChart mRadarChart;

    @BindView(R.id.bar_chart)
    BarChart chart;

    @BindView(R.id.medal_view)
    View mMedalV;

    @BindView(R.id.like_count)
    TextView mLikeCountTv;// 点赞量

    private PastPeriodReadingMonthAdapter mReadingMonthAdapter;
    private List<String> mReadingMonthList;

    private MedalAdapter mMedalAdapter;
    /**
     * Holds only badges with isRead() == 1; cleared and refilled on every successful report.
     */
    private List<CusBadgeUser> mMedalList;
    /**
     * Category names in the iteration order of the report's month map; each index is an x position
     * in both charts and the key used to look up the month, pre, avg and calculation values.
     */
    private List<String> mClassifyList; // （分类列表）

    private IUserReadingReportPresenter mPresenter;
    private String userId;

    /**
     * Month identifier sent as monthChar to the presenter; it starts from the intent extra, is
     * shown as the header text, and is overwritten when a month is checked.
     */
    private String monthChar;

    /**
     * Intent extra keys written by goIntent and read back in getIntentData.
     */
    private static String EXTRA_USER_ID = "extra_user_id";
    private static String EXTRA_MONTH_CHAR = "extra_month_char";

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reading_report);
    }

    @Override
    protected boolean getIntentData() {
        // When the stored nickname equals this fixed value, the report uses the locally stored
        // user id, the intent's user id is ignored, and an event string is posted on the default
        // EventBus; otherwise the caller-supplied id is used.
        if (SPreferencesUtil.getInstance().getUserinfo().getNickName().equals("游客")) {
            userId = Long.toString(SPreferencesUtil.getInstance().getUserId());
            EventBus.getDefault().post("refresh_crl");
        } else {
            userId = getIntent().getStringExtra(EXTRA_USER_ID);
        }
        monthChar = getIntent().getStringExtra(EXTRA_MONTH_CHAR);
        // Returns true in every case, including when an extra is missing, in which case
        // getStringExtra leaves that field null.
        return true;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月");
        // The header shows monthChar exactly as passed in the intent.
        mYearMonthTv.setText(monthChar);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the same user and month; the spinner is stopped in dismiss.
                selectReadingReport();
            }
        });

        // 测试数据
        String content = "<font color='#FFF707'>★</font>  本月您已阅读<font color='#FFF707'><big><big>5</big></big></font>本书，阅读量超过全国同龄小朋友<font color='#FFF707'><big><big>345</big></big></font>人。<br>" +
                "<font color='#FFF707'>★</font>  其中情商培养、科普自然、中英双语方面分别领先<font color='#FFF707'><big><big>30%</big></big></font>、<font color='#FFF707'><big><big>30%</big></big></font>和<font color='#FFF707'><big><big>30%</big></big></font>，太棒了！";

        // Initial summary text, replaced by the generated one on the first successful load.
        mReadingSummaryTv.setText(Html.fromHtml(content));

        initBarChart();
        initRadarChart();

        mReadingMonthList = new ArrayList<>();
        mReadingMonthAdapter = new PastPeriodReadingMonthAdapter(mReadingMonthList);
        // Checking a month switches monthChar and reloads, so later refreshes and like-triggered
        // reloads also use that month.
        mReadingMonthAdapter.setOnMonthChangeListener(new PastPeriodReadingMonthAdapter.OnMonthChangeListener() {
            @Override
            public void onMonthChecked(String month) {
                monthChar = month;
                selectReadingReport();
            }
        });

        // Medals are laid out three per row.
        mMedalRv.setLayoutManager(new GridLayoutManager(this, 3));
        mMedalList = new ArrayList<>();
        mClassifyList = new ArrayList<>();
        mMedalAdapter = new MedalAdapter(this, mMedalList);
        mMedalRv.setAdapter(mMedalAdapter);
    }

    @Override
    protected void loadData() {
        // The presenter is created here, so selectReadingReport, which refresh, the month listener
        // and like success also use, must not run before loadData.
        mPresenter = new UserReadingReportPresenterImpl(this);
        selectReadingReport();
    }

    /**
     * back closes the screen; support sends a like for the report owner.
     */
    @OnClick({R.id.back, R.id.support})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.support:
                supportReadingReport();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // Also stops the pull-to-refresh spinner, whether the report came or the load failed.
        super.dismiss();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGetReadingReportSuccess(ReadingReport data) {
        // A null report leaves every view as it was, including the charts.
        if (data == null) return;

        mLikeCountTv.setText(String.valueOf(data.getLikeCount()));// 赞
        int width = DisplayUtil.getDisplayMetrics(this).widthPixels;
        int padding = DisplayUtil.dp2px(100);
        // Each of the three counters gets a third of the screen width after a fixed 100dp margin
        // is taken off.
        int maxWidth = (width - padding) / 3;
        mMedalList.clear();

        // 阅读天数
        mReadDayTv.setText(String.valueOf(data.getReadDay()));
        // Font size is capped at 35sp and otherwise shrunk so the digits fit maxWidth: with
        // maxWidth 260px and 12345 days, 260 / 5 = 52px by integer division, used if below the
        // cap. The next two counters follow the same rule.
        float max1 = Math.min(DisplayUtil.sp2px(this, 35), maxWidth / String.valueOf(data.getReadDay()).length());
        mReadDayTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, max1);

        // 阅读时长
        mTimeLengthTv.setText(String.valueOf(data.getReadTime() / 60));
        // getReadTime is divided by 60 with integer truncation, so 150 gives 2, and the font size
        // is fitted to that shorter string.
        float max2 = Math.min(DisplayUtil.sp2px(this, 35), maxWidth / String.valueOf(data.getReadTime() / 60).length());
        mTimeLengthTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, max2);

        // 阅读量
        mReadCountTv.setText(String.valueOf(data.getReadCount()));
        float max3 = Math.min(DisplayUtil.sp2px(this, 35), maxWidth / String.valueOf(data.getReadCount()).length());
        mReadCountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, max3);


        // 奖章
        if (data.getBadgeList() != null) {
            // Keeps only badges whose isRead() is 1, in the report's order.
            for (int i = 0; i < data.getBadgeList().size(); i++) {
                // 过滤已获得奖章
                if (data.getBadgeList().get(i).isRead() == 1)
                    mMedalList.add(data.getBadgeList().get(i));
            }
        }
        mMedalAdapter.notifyDataSetChanged();
        // Hides the medal section when no badge qualified.
        if (mMedalList.size() != 0) {
            mMedalV.setVisibility(View.VISIBLE);
        } else {
            mMedalV.setVisibility(View.GONE);
        }

        // 分类信息汇总
        mClassifyList.clear();
        // Keys come from getMonth only; avg, pre and calculation are later looked up with the same
        // keys, so each of those maps must hold every month key for the unboxing to work.
        if (data.getMonth() != null) {
            for (Map.Entry<String, Float> entry : data.getMonth().entrySet()) {
                mClassifyList.add(entry.getKey());
            }
        }
        // 超过均值的百分比
        List<String> morePreTypes = new ArrayList<>();
        Map<String, String> morePreClasify = new HashMap<>();
        // Collects categories where this month's value is strictly above the average; equal values
        // are not listed.
        for (int i = 0; i < mClassifyList.size(); i++) {
            // 本月阅读比均值大
            if (data.getMonth().get(mClassifyList.get(i)) > data.getAvg().get(mClassifyList.get(i))) {
                morePreTypes.add(mClassifyList.get(i));
            }
        }
        if (morePreTypes.size() > 0) {
            for (int i = 0; i < morePreTypes.size(); i++) {
                float moreCount = data.getMonth().get(morePreTypes.get(i)) - data.getAvg().get(morePreTypes.get(i));
                // Lead as a whole-number percent of the average, truncated toward zero: month 6
                // and avg 4 give 2 / 4 * 100 = 50, stored as "50%". An average of 0 divides by 1
                // instead, so month 3 gives 300%.
                int per = (int) (moreCount / (data.getAvg().get(morePreTypes.get(i)) == 0 ? 1f : data.getAvg().get(morePreTypes.get(i))) * 100);
                morePreClasify.put(morePreTypes.get(i), per + "%");
            }
        }
        // The first summary line always shows the book count and ranking; the second line is added
        // only if at least one category leads.
        StringBuffer sb = new StringBuffer().append("<font color='#FFF707'>★</font>  本月您已阅读<font color='#FFF707'><big><big>").append(data.getReadCount()).append("</big></big></font>本书，阅读量超过全国同龄小朋友<font color='#FFF707'><big><big>").append(data.getRanking()).append("</big></big></font>人。");
        if (morePreClasify.size() > 0) {
            sb.append("<br>").append("<font color='#FFF707'>★</font>");
            // Both loops walk the same unchanged key set, so the nth category name lines up with
            // the nth percentage even though HashMap order is unspecified.
            Set<String> keySet = morePreClasify.keySet();
            sb.append("  其中");
            for (Iterator<String> it = keySet.iterator(); it.hasNext(); ) {
                String key= it.next();
                sb.append(key);
                // The separator goes only between items, never after the last.
                if (it.hasNext()) sb.append("、");
            }
            sb.append("方面分别领先");
            for (Iterator<String> it = keySet.iterator(); it.hasNext(); ) {
                String key= it.next();
                sb.append("<font color='#FFF707'><big><big>" + morePreClasify.get(key) + "</big></big></font>");
                if (it.hasNext()) sb.append("、");
            }
            sb.append("，太棒了！");
        }
        // Html.fromHtml turns the font colors and nested big tags into styled spans.
        mReadingSummaryTv.setText(Html.fromHtml(sb.toString()));

        // Charts are refilled only when there is at least one category; with none they keep their
        // previous data.
        if (mClassifyList.size() > 0) {
            setBarChartData(data);
            setRadarChartData(data);
        }
    }

    @Override
    public void onSupportReadingReportSuccess() {
        // Reloads the report so the like count reflects the new like.
        selectReadingReport();
    }

    private void selectReadingReport() {
        Map<String, String> map = new HashMap<>();
        // Both values are sent as they are; either may be null if the intent lacked it.
        map.put("userId", userId);
        map.put("monthChar", monthChar);
        mPresenter.selectReadingReport(map);
    }

    // 赞
    public void supportReadingReport() {
        // A raw map, because likeUserId is the stored id from SPreferencesUtil, not a string;
        // userId is the owner of the report being liked.
        Map map = new HashMap<>();
        map.put("userId", userId);
        map.put("likeUserId", SPreferencesUtil.getInstance().getUserId());
        mPresenter.supportReadingReport(map);
    }

    private void initBarChart() {
        // no description text
        chart.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        // Granularity 1 with centered labels gives one label per category group.
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // Values outside 0..size-1 are shown as raw numbers; inside that range the value
                // is truncated to an index, so a centered label at 1.5 shows category 1.
                if (value < 0 || value > mClassifyList.size() - 1) {
                    return String.valueOf(value);
                }

                return mClassifyList.get((int) value);
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setValueFormatter(new BookValueFormatter(""));
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceTop(10f);
        // Bars start at zero, and setSpaceTop adds 10 percent of headroom above the tallest bar.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart.getAxisRight();

        rightAxis.setEnabled(false);
    }

    private void initRadarChart() {
        mRadarChart.setBackgroundColor(Color.WHITE);

        mRadarChart.setRotationEnabled(false);
        mRadarChart.getDescription().setEnabled(false);

        mRadarChart.setWebLineWidth(1f);
        mRadarChart.setWebColor(getResources().getColor(R.color.color_9e9e9e));//顶点到中心线条颜色
        mRadarChart.setWebLineWidthInner(1f);
        mRadarChart.setWebColorInner(getResources().getColor(R.color.color_9e9e9e));//顶点到中心每个间隔分割线颜色
        mRadarChart.setWebAlpha(100);

        // The animation is started during setup, before any data is set.
        mRadarChart.animateXY(1400, 1400, Easing.EaseInOutQuad);

        XAxis xAxis = mRadarChart.getXAxis();
        xAxis.setTextSize(14f);
        xAxis.setTextColor(getResources().getColor(R.color.color_989898));

        Legend l = mRadarChart.getLegend();
        l.setEnabled(false);

        YAxis yAxis = mRadarChart.getYAxis();
        yAxis.setDrawLabels(false);

        mRadarChart.setRotationAngle(60);
    }

    private void setBarChartData(ReadingReport data) {
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();

        for (int i = 0; i < mClassifyList.size(); i++) {
            // The month and pre values for index i become bar i of set1 and set2, unboxed from the
            // maps.
            float val1 = data.getMonth().get(mClassifyList.get(i));
            yVals1.add(new BarEntry(i, val1));

            float val2 = data.getPre().get(mClassifyList.get(i));
            yVals2.add(new BarEntry(i, val2));
        }

        BarDataSet set1, set2;

        // create 2 datasets
        set1 = new BarDataSet(yVals1, "本月");
        set1.setColor(getResources().getColor(R.color.color_ffcb34));
        set2 = new BarDataSet(yVals2, "上月");
        set2.setColor(getResources().getColor(R.color.color_cccac9));

        BarData dataBar = new BarData(set1, set2);
        dataBar.setValueFormatter(new LargeValueFormatter());

        chart.setData(dataBar);

        // The bar width has to be set before getGroupWidth and groupBars, which both use it.
        chart.getBarData().setBarWidth(0.4f);

        // restrict the x-axis range
        chart.getXAxis().setAxisMinimum(0f);

        // barData.getGroupWith(...) is a helper that calculates the width each group needs based on the provided parameters
        chart.getXAxis().setAxisMaximum(0f + chart.getBarData().getGroupWidth(0.2f, 0f) * mClassifyList.size());
        // Group width is 2 bars x 0.4 + 0.2 group space + 0 bar space = 1.0, so the axis maximum
        // set above equals the category count, and groupBars lays group i over [i, i+1), under the
        // centered label at i + 0.5.
        chart.groupBars(0f, 0.2f, 0f);
        chart.getData().setHighlightEnabled(false);
        // Pinch zoom is turned on once data exists, after being switched off in initBarChart.
        chart.setPinchZoom(true);
        chart.invalidate();
    }

    private void setRadarChartData(ReadingReport data) {
        float max = 0;
        for (int i = 0; i < mClassifyList.size(); i++) {
            // The largest calculation value sets the radar scale, and ceil rounds it up, so 1.35
            // gives a maximum of 2. If every value is 0 or below, the maximum stays 0.
            if (data.getCalculation().get(mClassifyList.get(i)) > max) {
                max = data.getCalculation().get(mClassifyList.get(i));
            }
        }
        YAxis yAxis = mRadarChart.getYAxis();
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum((float) Math.ceil(max));
        // Each label is the category plus its calculation value as a signed percent away from 1:
        // 1.35 gives "+35%", 0.8 gives "-20%" and 1.0 gives "0%". The formatter captures this
        // report and is replaced on every load.
        mRadarChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0 || value > mClassifyList.size() - 1) {
                    return String.valueOf(value);
                }
                int per = (int) ((data.getCalculation().get(mClassifyList.get((int)value)) - 1) * 100);
                return mClassifyList.get((int)value) + (per > 0 ? "+" + per : per) + "%";
            }
        });


        ArrayList<RadarEntry> entries1 = new ArrayList<>();
        ArrayList<RadarEntry> entries2 = new ArrayList<>();

        // NOTE: The order of the entries when being added to the entries array determines their position around the center of
        // the chart.
        for (int i = 0; i < mClassifyList.size(); i++) {
            entries1.add(new RadarEntry(data.getCalculation().get(mClassifyList.get(i))));
            // The second series is fixed at 1 for every category, so a calculation value of 1
            // lands exactly on this outline.
            entries2.add(new RadarEntry(1f));
        }

        RadarDataSet set1 = new RadarDataSet(entries1, "我的阅读值");
        set1.setColor(getResources().getColor(R.color.color_22ffcc33));
        set1.setFillColor(getResources().getColor(R.color.color_22ffcc33));
        set1.setDrawFilled(true);
        set1.setFillAlpha(80);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(false);
        set1.setDrawHighlightIndicators(false);

        RadarDataSet set2 = new RadarDataSet(entries2, "读者平均值");
        set2.setColor(getResources().getColor(R.color.color_ff6501));
        set2.setFillColor(getResources().getColor(R.color.color_ff6501));
        set2.setDrawFilled(false);
        set2.setFillAlpha(60);
        set2.setLineWidth(2f);
        set2.setDrawHighlightCircleEnabled(false);
        set2.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);
        sets.add(set2);

        RadarData dataRadar = new RadarData(sets);
        dataRadar.setValueTextSize(8f);
        dataRadar.setDrawValues(false);
        dataRadar.setValueTextColor(Color.WHITE);

        mRadarChart.setData(dataRadar);
        mRadarChart.invalidate();
    }


    /**
     * Launch entry point; the two extras are read back in getIntentData.
     */
    public static void goIntent(Context context, String userId, String monthChar) {
        Intent intent = new Intent(context, ReadingReportActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_MONTH_CHAR, monthChar);

        context.startActivity(intent);
    }
}
