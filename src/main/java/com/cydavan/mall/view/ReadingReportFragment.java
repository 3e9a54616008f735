/*
 * Builds the current user's monthly reading report screen: a profile and membership header, three
 * monthly figures, an HTML summary, a grouped bar chart, a radar chart, a grid of months that have
 * reading data, and a grid of medals. A show, swipe or month tap sets monthChar and calls
 * selectReadingReport, which passes a parameter map to IReadingReportPresenter. The presenter
 * answers through the on*Success callbacks, and onGetReadingReportSuccess then requests the month
 * list and the all-time totals. mClassifyList holds the category order that both charts and their
 * axis formatters index by position. Unreceived medals are shown one dialog at a time: dismissing
 * one calls receiveMedal, and onReceiveMedalSuccess opens the next dialog or reloads the report.
 */
package com.cydavan.mall.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.cydavan.mall.bean.ShareParams;
import com.cydavan.mall.bean.TotalReadingReport;
import com.cydavan.mall.bean.Userinfo;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.presenter.IReadingReportPresenter;
import com.cydavan.mall.presenter.impl.ReadingReportPresenterImpl;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.ShareUtils;
import com.cydavan.mall.view.iview.IReadingReportView;
import com.cydavan.mall.widget.mpchart.BookValueFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadingReportFragment extends BaseFragment implements IReadingReportView {
    @BindView(R.id.back) ImageView mBackIv;
    @BindView(R.id.headerView) View mHeaderView;
    @BindView(R.id.crl_image) ImageView mCrlImageIv;
    @BindView(R.id.user_avatar) ImageView mUserAvatarIv;
    @BindView(R.id.user_name) TextView mUserNameTv;
    @BindView(R.id.crl) TextView mCrlTv;
    @BindView(R.id.read_count_total) TextView mReadCountTotalTv;
    @BindView(R.id.time_length_total) TextView mTimeLengthTotalTv;
    @BindView(R.id.read_day_count) TextView mReadDayCountTv;
    @BindView(R.id.bar_chart) BarChart mBarChart;
    @BindView(R.id.radar_chart) RadarChart mRadarChart;
    @BindView(R.id.year_month) TextView mYearMonthTv;
    @BindView(R.id.reading_summary) TextView mReadingSummaryTv;
    @BindView(R.id.like_count) TextView mLikeCountTv;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.past_period_reading_month_recycler_view) RecyclerView mReadingMonthRv;
    @BindView(R.id.medal_recycler_view) RecyclerView mMedalRv;
    @BindView(R.id.time_length) TextView mTimeLengthTv;
    @BindView(R.id.read_day) TextView mReadDayTv;
    @BindView(R.id.read_count) TextView mReadCountTv;
    @BindView(R.id.read_month_view) View mReadMonthV;
    @BindView(R.id.medal_view) View mMedalV;
    @BindView(R.id.verify_status) TextView mVerifyStatusTv;
    @BindView(R.id.teacher_verify_view) View mTeacherVerifyV;
    @BindView(R.id.teacher_verify_line) View mTeacherVerifyLineV;
    @BindView(R.id.vip_view) View mVipV;
    @BindView(R.id.vip_line) View mVipLineV;
    @BindView(R.id.vip_name) TextView mVipNameTv;
    @BindView(R.id.vip_end_time) TextView mVipEndTimeTv;

    /**
     * Latest report from onGetReadingReportSuccess. It stays null until the first success, and the
     * share button falls back to masked text while it is null.
     */
    private ReadingReport mReadingReport;

    private IReadingReportPresenter mPresenter;

    private PastPeriodReadingMonthAdapter mReadingMonthAdapter;

    private MedalAdapter mMedalAdapter;

    /**
     * Selected month as a "yyyy-MM" string. It is sent with each report request and built into
     * both share links, so it must be set before selectReadingReport runs.
     */
    private String monthChar;

    /**
     * Lets the hidden/shown path fetch data only on the first reveal. Later reloads come from the
     * swipe refresh or a month tap.
     */
    private boolean isFirstShow = true;

    /**
     * Received badges. This same list instance is given to MedalAdapter, so it is cleared and
     * refilled in place and never reassigned.
     */
    private List<CusBadgeUser> mMedalList;

    /**
     * Category keys of the report's month map, in iteration order. Position i is the x value of
     * both charts and the index their label formatters read back.
     */
    private List<String> mClassifyList;

    /**
     * Months that have reading data. The instance is shared with PastPeriodReadingMonthAdapter and
     * updated in place.
     */
    private List<String> mReadingMonthList;

    /**
     * Most recently built medal dialog. Each build replaces it, so the content-view click listener
     * always dismisses the dialog that is showing.
     */
    private ApplicationDialog mReceiveMedalDialog;

    /**
     * Badges whose isRead is not 1. They are offered one by one through the receive dialog chain.
     */
    private List<CusBadgeUser> mUnreceiveMedalList;

    /**
     * Same report object as mReadingReport. The medal dialog reads its counts and month map when
     * it builds the description line.
     */
    private ReadingReport report;

    /**
     * Position in mUnreceiveMedalList of the medal dialog being shown. Each new report resets it
     * to 0, and each successful receive advances it by one.
     */
    private int currentReceiveModelIndex = 0;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_reading_report, container, false);
    }

    @Override
    protected void initView() {
        // The back arrow is only usable when this fragment is hosted by ReadingReportMineActivity.
        // Elsewhere it is INVISIBLE rather than GONE, so it keeps its space in the header.
        if (getActivity() instanceof ReadingReportMineActivity) {
            mBackIv.setVisibility(View.VISIBLE);
        } else {
            mBackIv.setVisibility(View.INVISIBLE);
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();
        // Header height follows the screen width in a fixed 1075:1242 ratio. Multiplying before
        // dividing keeps integer precision: a width of 1080 gives 1080*1075/1242 = 934 px.
        params.height = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels*1075/1242;

        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        // A swipe posts "refresh_crl" for other EventBus subscribers, then reloads the report for
        // the current monthChar. The spinner is stopped in dismiss().
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EventBus.getDefault().post("refresh_crl");
                selectReadingReport();
            }
        });

        // Static summary shown until the first report arrives. onGetReadingReportSuccess then
        // replaces it with text built from real figures.
        String html = "<font color='#FFF707'>★</font>  本月您已阅读<font color='#FFF707'><big><big>5</big></big></font>本书，" +
                "阅读量超过全国同龄小朋友<font color='#FFF707'><big><big>345</big></big></font>人。<br><font color='#FFF707'>★</font>" +
                "  其中情商培养、科普自然、中英双语方面分别领先<font color='#FFF707'><big><big>30%</big></big></font>、" +
                "<font color='#FFF707'><big><big>30%</big></big></font>和<font color='#FFF707'><big><big>30%</big></big></font>，太棒了！";

        mReadingSummaryTv.setText(Html.fromHtml(html));

        // Four-column month grid. The adapter keeps the list reference, so onGetReadMonthSuccess
        // only has to mutate it and notify.
        mReadingMonthRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mReadingMonthList = new ArrayList<>();
        mReadingMonthAdapter = new PastPeriodReadingMonthAdapter(mReadingMonthList);

        mReadingMonthAdapter.setOnMonthChangeListener(new PastPeriodReadingMonthAdapter.OnMonthChangeListener() {
            @Override
            public void onMonthChecked(String month) {
                // A tapped "yyyy-MM" month becomes the new monthChar and the title is rewritten as
                // "yyyy年MM月". If parsing fails, the raw string is shown instead, and the report is
                // reloaded either way.
                monthChar = month;
                try {
                    mYearMonthTv.setText(new SimpleDateFormat("yyyy年MM月").format(
                            new SimpleDateFormat("yyyy-MM", Locale.US).parse(month)));
                } catch (ParseException e) {
                    mYearMonthTv.setText(month);
                }
                selectReadingReport();
            }
        });

        mReadingMonthRv.setAdapter(mReadingMonthAdapter);

        mMedalRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mMedalList = new ArrayList<>();
        mUnreceiveMedalList = new ArrayList<>();
        mClassifyList = new ArrayList<>();

        mMedalAdapter = new MedalAdapter(getActivity(), mMedalList);
        // Only received badges reach this grid, so the dialog opened here has isRead 1 and its
        // dismiss listener sends no receive request.
        mMedalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                buildReceiveMedalDialog(mMedalList.get(position));
            }
        });
        mMedalRv.setAdapter(mMedalAdapter);

        // Chart styling is applied once here. Data is attached later, on each report, by
        // setBarChartData and setRadarChartData.
        initBarChart();
        initRadarChart();
    }


    @Override
    protected void loadData() {
        // Registered here and unregistered in onDestroy. Because the subscriber is sticky, the
        // last sticky String event already posted is delivered right away on registration.
        EventBus.getDefault().register(this);
        mPresenter = new ReadingReportPresenterImpl(this);
        // Inside ReadingReportMineActivity the report loads at once. Elsewhere the fragment waits
        // until it is shown; if it is already visible, the first-show path is run directly.
        if (getActivity() instanceof ReadingReportMineActivity) {
            getData();
        } else if (!isHidden()) {
            // Added and shown in one transaction, so no hide/show change comes for the first show.
            onHiddenChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Only the first transition to visible triggers getData. Hiding and showing again
            // keeps the data already on screen.
            if (isFirstShow) {
                isFirstShow = false;
                getData();
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void getData() {
        // Locale.US keeps the digits in the "yyyy-MM" key ASCII, because this value goes to the
        // server and into share URLs. The displayed title uses the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.US);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月");
        monthChar = sdf.format(new Date());
        // The adapter is told the current month so it can mark it before any month is tapped.
        mReadingMonthAdapter.setMonthChar(monthChar);
        mYearMonthTv.setText(sdf2.format(new Date()));
        selectReadingReport();
    }

    @OnClick({R.id.back, R.id.my_class_view, R.id.my_order, R.id.book_coupon_view, R.id.share_view,
            R.id.user_avatar, R.id.user_name, R.id.teacher_verify_view, R.id.settings, R.id.sx_view})
    public void onClick(View view) {
        // Each target either opens another screen or builds a share dialog. Nothing here changes
        // the report state.
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.share_view:
                ShareParams shareParams = new ShareParams();
                shareParams.setTitle("宝贝的本月的阅读报告");
                // The share text includes the ranking only once a report has loaded. Before that,
                // a masked figure is used.
                if (mReadingReport != null) {
                    shareParams.setText("本月阅读量超过全国同龄小朋友" + mReadingReport.getRanking() + "人！快来看看吧！");
                } else {
                    shareParams.setText("本月阅读量超过全国同龄小朋友****人！快来看看吧！");
                }

                // The Weibo-style text and the link both carry userId and the current monthChar,
                // so a shared link points at the month being viewed, not always at the present
                // one.
                shareParams.setSinaText("这是宝贝本月的阅读报告，大家快来点赞吧。（分享自#书香乐园#）" +
                        "https://books.bookapp.example/#/paper?userId=" + SPreferencesUtil.getInstance().getUserId() + "&monthChar=" +
                        monthChar);
                shareParams.setImageUrl("https://res.bookapp.example/pbook/share_3.png");
                shareParams.setUrl("https://books.bookapp.example/#/paper?userId=" +
                        SPreferencesUtil.getInstance().getUserId() +
                        "&monthChar=" + monthChar);
                ShareUtils.buildShareDialog(getActivity(), shareParams);
                break;
            case R.id.my_order:
                startActivity(MyOrderActivity.class);
                break;
            case R.id.book_coupon_view:
                startActivity(BookCouponActivity.class);
                break;
            case R.id.my_class_view:
                // A user type of 1 opens the student class screen, and any other type opens the
                // teacher one. Nothing happens when no user info is cached.
                if (SPreferencesUtil.getInstance().getUserinfo() != null) {
                    if (SPreferencesUtil.getInstance().getUserinfo().getType() == 1) {
                        startActivity(StudentClassActivity.class);
                    } else {
                        startActivity(TeacherClassActivity.class);
                    }
                }
                break;
            case R.id.user_avatar:
            case R.id.user_name:
                if (SPreferencesUtil.getInstance().getUserinfo() != null) {
                    AvatarSettingActivity.goIntent(getActivity(), true,
                            SPreferencesUtil.getInstance().getUserinfo().getType());
                }
                break;
            case R.id.teacher_verify_view:
                TeacherVerifyActivity.goIntent(getActivity(), true);
                break;
            case R.id.settings:
                startActivity(SettingsActivity.class);
                break;
            case R.id.sx_view:
                startActivity(SxCardRechargeActivity.class);
                break;
        }
    }

    @Override
    public void dismiss() {
        // Besides the base dismissal, this stops the pull-to-refresh spinner. The null check
        // covers calls made while the layout is not bound.
        super.dismiss();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Runs on the main thread, because it touches views. Both listed events re-read the cached
     * Userinfo and redraw the header; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public final void event(String event) {
        switch (event) {
            case "refresh_reading_crl":
            case "refresh_userinfo":
                setUserinfo();
                break;
        }
    }

    @Override
    public void onGetReadingReportSuccess(ReadingReport data) {
        // Reset first so that a new report's medal chain starts at its first unreceived badge,
        // even when the report turns out to be null.
        currentReceiveModelIndex = 0;
        if (data == null) {
            dismiss();
            return;
        }
        setUserinfo();
        report = data;
        mLikeCountTv.setText(String.valueOf(data.getLikeCount()));
        // Width available for each of the three stat numbers: the screen width minus 100dp, split
        // three ways. Each number's text size is the smaller of 35sp and that width divided by its
        // digit count. For example, a width of 260 px with a 5-digit value gives 52 px when 35sp
        // is larger.
        int width = (DisplayUtil.getDisplayMetrics(getActivity()).widthPixels - DisplayUtil.dp2px(100))/3;
        mReadingReport = data;

        mMedalList.clear();
        mUnreceiveMedalList.clear();
        mReadDayTv.setText(String.valueOf(data.getReadDay()));

        mReadDayTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(
                DisplayUtil.sp2px(getActivity(), 35),
                width/String.valueOf(data.getReadDay()).length()));

        // Read time is divided by 60 before display, with integer truncation if the value is
        // integral. The all-time total in onGetTotalReadingReportSuccess is divided the same way.
        mTimeLengthTv.setText(String.valueOf(data.getReadTime()/60));

        mTimeLengthTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(
                DisplayUtil.sp2px(getActivity(), 35),
                width/String.valueOf(data.getReadTime()/60).length()));

        mReadCountTv.setText(String.valueOf(data.getReadCount()));

        mReadCountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(
                DisplayUtil.sp2px(getActivity(), 35),
                width/String.valueOf(data.getReadCount()).length()));

        // Badges with isRead == 1 go to the visible grid, and all others go to the receive queue.
        // Both lists are cleared above, so no badge from the previous report remains.
        if (data.getBadgeList() != null) {
            for (int i = 0; i < data.getBadgeList().size(); i++) {
                if (data.getBadgeList().get(i).isRead() == 1) {
                    mMedalList.add(data.getBadgeList().get(i));
                } else {
                    mUnreceiveMedalList.add(data.getBadgeList().get(i));
                }
            }
        }
        mMedalAdapter.notifyDataSetChanged();
        // The medal section is hidden when no badge has been received yet, even if some are
        // waiting in the receive queue.
        if (mMedalList.size() != 0) {
            mMedalV.setVisibility(View.VISIBLE);
        } else {
            mMedalV.setVisibility(View.GONE);
        }

        mClassifyList.clear();
        // The category order comes from the month map's iteration order. setBarChartData and
        // setRadarChartData both index by this order, so they must run after the list is rebuilt.
        if (data.getMonth() != null) {
            for(Map.Entry<String,Float> entry : data.getMonth().entrySet()){
                mClassifyList.add(entry.getKey());
            }
        }

        // categories read more than average this month, with the lead in percent
        List<String> morePreTypes = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < mClassifyList.size(); i++) {
            // A category counts as leading when this month's value is strictly greater than the
            // average for the same key. Equal values are left out.
            if (data.getMonth().get(mClassifyList.get(i)) > data.getAvg().get(mClassifyList.get(i))) {
                morePreTypes.add(mClassifyList.get(i));
            }
        }

        if (morePreTypes.size() > 0) {
            for (int i =0; i < morePreTypes.size(); i++) {
                // Lead = (month - avg) / avg * 100, truncated to an int, with an average of 0
                // replaced by 1. For example, month 6 and avg 4 give 50 and the text "50%"; month
                // 3 and avg 0 give 300.
                int per = (int)(((data.getMonth().get(morePreTypes.get(i)) - data.getAvg().get(morePreTypes.get(i)))/ (data.getAvg().get(morePreTypes.get(i)) == 0 ? 1 : data.getAvg().get(morePreTypes.get(i)))) * 100);
                map.put(morePreTypes.get(i), per + "%");
            }
        }
        // The summary is HTML for Html.fromHtml. The count and ranking are wrapped in yellow,
        // doubly enlarged font, matching the placeholder text.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<font color='#FFF707'>★</font>  本月您已阅读<font color='#FFF707'><big><big>" +
                data.getReadCount() + "</big></big></font>本书，" +
                "阅读量超过全国同龄小朋友<font color='#FFF707'><big><big>" +
                data.getRanking() + "</big></big></font>人。");
        // The second sentence appears only when at least one category leads. Names and percentages
        // come from two loops over the same key set, so the nth name lines up with the nth
        // percentage.
        if (map.size() > 0) {
            buffer.append("<br><font color='#FFF707'>★</font>  其中");
            Set<String> set = map.keySet();
            for (String key: set) {
                buffer.append(key + "、");
            }
            buffer.append("方面分别领先");

            for (String key :
                    set) {
                buffer.append("<font color='#FFF707'><big><big>" + map.get(key) + "</big></big></font>、");
            }
            buffer.append("，太棒了！");
        }
        mReadingSummaryTv.setText(Html.fromHtml(buffer.toString()));

        // With no categories, both charts keep whatever data they showed before, because their
        // setters are not called.
        if (mClassifyList.size() > 0) {
            setBarChartData(data);
            setRadarChartData(data);
        }

        // Every successful report load also refreshes the month list and the all-time totals,
        // including loads caused by a month tap or a finished medal chain.
        selectReadMonth();
        selectTotalReadingReport();

        // Starts the receive chain with the first queued badge. Each dismissal posts receiveMedal,
        // and onReceiveMedalSuccess continues from the next index.
        if (mUnreceiveMedalList.size() > 0) {
            buildReceiveMedalDialog(mUnreceiveMedalList.get(currentReceiveModelIndex));
        }
    }

    @Override
    public void onGetReadMonthSuccess(List<String> data) {
        // Null and empty month strings are dropped, so the section is hidden unless at least one
        // real month remains.
        mReadingMonthList.clear();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (!TextUtils.isEmpty(data.get(i))) {
                    mReadingMonthList.add(data.get(i));
                }
            }
        }
        mReadingMonthAdapter.notifyDataSetChanged();
        if (mReadingMonthList.size() > 0) {
            mReadMonthV.setVisibility(View.VISIBLE);
        } else {
            mReadMonthV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceiveMedalSuccess() {
        // Advances to the next queued badge. After the last one, the report is fetched again so
        // that received badges move into the grid and the index resets to 0.
        currentReceiveModelIndex ++;
        if (currentReceiveModelIndex >= mUnreceiveMedalList.size()) {
            selectReadingReport();
        } else {
            buildReceiveMedalDialog(mUnreceiveMedalList.get(currentReceiveModelIndex));
        }
    }

    @Override
    public void onGetTotalReadingReportSuccess(TotalReadingReport data) {
        // A null result leaves the previous totals on screen. Time is divided by 60, as it is for
        // the monthly figure.
        if (data != null) {
            mReadDayCountTv.setText(String.valueOf(data.getReadAllDay()));
            mTimeLengthTotalTv.setText(String.valueOf(data.getReadAllTime()/60));
            mReadCountTotalTv.setText(String.valueOf(data.getReadAllCount()));
        }
    }

    @Override
    public void onSaveAvatarSuccess(String imageUrl) {
        // The cached Userinfo is updated so that later setUserinfo calls, such as from events,
        // show the new avatar too. The image view is reloaded directly as well.
        Userinfo userinfo = SPreferencesUtil.getInstance().getUserinfo();
        if (userinfo != null) {
            userinfo.setImageUrl(imageUrl);
            SPreferencesUtil.getInstance().setUserinfo(userinfo);
        }
        Glide.with(this).load("https://res.bookapp.example/pbook/" + imageUrl).into(mUserAvatarIv);
    }

    private void selectReadingReport() {
        // Every request helper reads userId fresh from SPreferencesUtil, so a user change shows up
        // on the next request.
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        map.put("monthChar", monthChar);
        mPresenter.selectReadingReport(map);
    }

    private void selectTotalReadingReport() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectTotalReadingReport(map);
    }

    private void selectReadMonth() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectReadMonth(map);
    }

    private void saveAvatar(String imageUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        map.put("imageUrl", imageUrl);
        mPresenter.saveAvatar(map);
    }

    /**
     * The id sent is the badge-user record id from CusBadgeUser.getId(). The reply arrives in
     * onReceiveMedalSuccess.
     */
    private void receiveMedal(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.receiveMedal(map);
    }

    private void setUserinfo() {
        // With no cached Userinfo, every header view keeps its current content.
        Userinfo userinfo = SPreferencesUtil.getInstance().getUserinfo(); 
        if (userinfo != null) {
            Glide.with(this)
                    .load("https://res.bookapp.example/pbook/" + userinfo.getImageUrl())
                    .into(mUserAvatarIv);
            Glide.with(this)
                    .load("https://res.bookapp.example/pbook/" + userinfo.getCrlImage())
                    .placeholder(R.drawable.ic_reading_report_header_background)
                    .into(mCrlImageIv);

            mUserNameTv.setText(userinfo.getNickName());
            // When the CRL value is null, "0.00" is shown; otherwise the value is shown as it
            // stands.
            mCrlTv.setText("CRL " + (userinfo.getCrlValue() == null ? "0.00" : userinfo.getCrlValue()));
            // Type 1 hides the teacher verification row. Other types show it with a label for
            // status 0, 1 or 2, and any other status leaves the previous label.
            if (userinfo.getType() == 1) {
                mTeacherVerifyV.setVisibility(View.GONE);
                mTeacherVerifyLineV.setVisibility(View.GONE);

            } else {
                mTeacherVerifyV.setVisibility(View.VISIBLE);
                mTeacherVerifyLineV.setVisibility(View.VISIBLE);

                switch (userinfo.getStatus()) {
                    case 0:
                        mVerifyStatusTv.setText("审核中");
                        break;
                    case 1:
                        mVerifyStatusTv.setText("审核通过");
                        break;
                    case 2:
                        mVerifyStatusTv.setText("审核未通过");
                        break;
                }
            }
            // The membership row shows only the first card's name, with the account-level end
            // date. With no cards, both the row and its divider are hidden.
            if (userinfo.getVipCardList() != null && userinfo.getVipCardList().size() > 0) {
                mVipLineV.setVisibility(View.VISIBLE);
                mVipV.setVisibility(View.VISIBLE);
                mVipNameTv.setText(userinfo.getVipCardList().get(0).getName());
                mVipEndTimeTv.setText(userinfo.getEndDate());
            } else {
                mVipLineV.setVisibility(View.GONE);
                mVipV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by grid taps on received badges and by the receive chain. The badge type (1 to 3)
     * picks the title and Lottie animation, and configId (11 to 19) picks a description built from
     * the current report. Any other value leaves the layout's default text.
     */
    private void buildReceiveMedalDialog(CusBadgeUser model) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_view_receive_medal, null);
        LottieAnimationView medalAnimIv = view.findViewById(R.id.medal_anim_icon);
        ImageView medalIv = view.findViewById(R.id.medal_image);
        TextView modelNameTv = view.findViewById(R.id.model_name);
        TextView getMedalNameTv = view.findViewById(R.id.get_medal_name);
        TextView medalDescTv = view.findViewById(R.id.medal_desc);
        TextView createDateTv = view.findViewById(R.id.create_date);

        Glide.with(this).load("https://res.bookapp.example/pbook/" + model.getImageUrl()).into(medalIv);
        switch (model.getCusBadge().getType()) {
            case 1:
                modelNameTv.setText("勤奋勋章");
                getMedalNameTv.setText("荣获勤奋勋章！");
                medalAnimIv.setAnimation("勋章勤奋动画.json");
                break;
            case 2:
                modelNameTv.setText("智慧勋章");
                getMedalNameTv.setText("荣获智慧勋章！");
                medalAnimIv.setAnimation("勋章智慧动画.json");
                break;
            case 3:
                modelNameTv.setText("腾飞勋章");
                getMedalNameTv.setText("荣获腾飞勋章！");
                medalAnimIv.setAnimation("勋章腾飞动画.json");
                break;
        }
        // Descriptions for configId 14 to 19 read the report's month map by a fixed category key.
        // If the key is absent, get returns null, which String.valueOf renders as the text "null".
        switch (model.getConfigId()) {
            case 11:
                medalDescTv.setText("本月打卡次数满" + report.getSign() + "次,");
                break;
            case 12:
                medalDescTv.setText("本月阅读总数达到" + report.getReadCount() + "本,");
                break;
            case 13:
                medalDescTv.setText("本月阅读时长达到" + report.getReadTime() + "分,");
                break;
            case 14:
                medalDescTv.setText("你阅读了情商类图书" + String.valueOf(report.getMonth().get("情商")) + "本,");
                break;
            case 15:
                medalDescTv.setText("你阅读了百科类图书" + String.valueOf(report.getMonth().get("百科")) + "本,");
                break;
            case 16:
                medalDescTv.setText("你阅读了英语类图书" + String.valueOf(report.getMonth().get("英语")) + "本,");
                break;
            case 17:
                medalDescTv.setText("我阅读了传统类图书" + String.valueOf(report.getMonth().get("传统")) + "本,");
                break;
            case 18:
                medalDescTv.setText("我阅读了艺术类图书" + String.valueOf(report.getMonth().get("艺术")) + "本,");
                break;
            case 19:
                medalDescTv.setText("我阅读了想象类图书" + String.valueOf(report.getMonth().get("想象")) + "本,");
                break;
        }
        // createDate is expected as "yyyy-MM-dd HH:mm:ss" and is shown as "yyyy年MM月dd日". If
        // parsing fails, the raw string is shown instead.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            createDateTv.setText(sdf2.format(sdf.parse(model.getCreateDate())));
        } catch (ParseException e) {
            createDateTv.setText(model.getCreateDate());
            e.printStackTrace();
        }
        medalAnimIv.playAnimation();
        // A tap anywhere on the full-screen content dismisses the dialog. Like back or an outside
        // tap, which are allowed because it is cancelable, this fires the dismiss listener below.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReceiveMedalDialog.dismiss();
            }
        });
        // Sets the badge image as the avatar through saveAvatar, and onSaveAvatarSuccess then
        // updates the cache and the header.
        view.findViewById(R.id.setting_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAvatar(model.getImageUrl());
            }
        });
        view.findViewById(R.id.share_medal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The badge link carries userId, the current monthChar and the badge-user id.
                String url = "https://books.bookapp.example/#/badge?userId=" +
                        SPreferencesUtil.getInstance().getUserId() +
                        "&monthChar=" + monthChar +
                        "&badgeUserId=" + model.getId();
                ShareParams shareParams = new ShareParams();
                if (model.getCusBadge().getType() == 1) {
                    shareParams.setTitle("我获得了【勤奋勋章】");
                    shareParams.setSinaText("我获得了【勤奋勋章】，" +
                            "大家快来看看吧。（分享自#书香乐园#）" + url);
                } else if (model.getCusBadge().getType() == 2) {
                    shareParams.setTitle("我获得了【智慧勋章】");
                    shareParams.setSinaText("我获得了【智慧勋章】，" +
                            "大家快来看看吧。（分享自#书香乐园#）" + url);
                } else if (model.getCusBadge().getType() == 3) {
                    shareParams.setTitle("我获得了【腾飞勋章】");
                    shareParams.setSinaText("我获得了【腾飞勋章】，" +
                            "大家快来看看吧。（分享自#书香乐园#）" + url);
                }

                // The shared description uses the system setting stored under the same number as
                // configId, not the report figures shown in the dialog itself.
                switch (model.getConfigId()) {
                    case 11:
                        shareParams.setText("我本月打卡次数满" + SPreferencesUtil.getInstance().getSystemSetting(11).getValue() + "次,");
                        break;
                    case 12:
                        shareParams.setText("我本月阅读总数达到" + SPreferencesUtil.getInstance().getSystemSetting(12).getValue() + "本,");
                        break;
                    case 13:
                        shareParams.setText("我本月阅读时长达到" + SPreferencesUtil.getInstance().getSystemSetting(13).getValue() + "分,");
                        break;
                    case 14:
                        shareParams.setText("我阅读了情商类图书" + SPreferencesUtil.getInstance().getSystemSetting(14).getValue() + "本,");
                        break;
                    case 15:
                        shareParams.setText("我阅读了百科类图书" + SPreferencesUtil.getInstance().getSystemSetting(15).getValue() + "本,");
                        break;
                    case 16:
                        shareParams.setText("我阅读了英语类图书" + SPreferencesUtil.getInstance().getSystemSetting(16).getValue() + "本,");
                        break;
                    case 17:
                        shareParams.setText("我阅读了传统类图书" + SPreferencesUtil.getInstance().getSystemSetting(17).getValue() + "本,");
                        break;
                    case 18:
                        shareParams.setText("我阅读了艺术类图书" + SPreferencesUtil.getInstance().getSystemSetting(18).getValue() + "本,");
                        break;
                    case 19:
                        shareParams.setText("我阅读了想象类图书" + SPreferencesUtil.getInstance().getSystemSetting(19).getValue() + "本,");
                        break;
                }
                shareParams.setImageUrl("https://res.bookapp.example/pbook/" + model.getImageUrl());
                shareParams.setUrl(url);
                ShareUtils.buildShareDialog(getActivity(), shareParams);
            }
        });
        // Built fresh on every call and stored in the field, so the content click listener
        // dismisses this dialog. Receiving happens on dismissal, and only for badges not yet
        // marked read.
        mReceiveMedalDialog = new ApplicationDialog.Builder(getActivity(), R.style.dialog_scale_anim)
                .setContentView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setCancelAble(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (model.isRead() != 1) {
                            receiveMedal(model.getId());
                        }
                    }
                })
                .show();
    }

    private void initBarChart() {

        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(false);

        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.getLegend().setEnabled(false);

        XAxis xAxis = mBarChart.getXAxis();
        // Granularity 1 with centered labels places one label per category group. Group i spans
        // [i, i+1), so its label sits at i + 0.5, which the formatter truncates back to index i.
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values outside the category range fall back to the number itself rather than
                // reading past the list.
                if (value >= 0 && value <= mClassifyList.size() - 1) {
                    return mClassifyList.get((int) value);
                } else {
                    return String.valueOf(value);
                }
            }
        });

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setValueFormatter(new BookValueFormatter(""));
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceTop(10f);
        // The left axis always starts at 0, with 10% headroom above the tallest bar. The right
        // axis is disabled.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    private void initRadarChart() {
        mRadarChart.setBackgroundColor(Color.WHITE);

        // Rotation is disabled and the start angle is fixed at 60°, so the category labels stay
        // where they were placed.
        mRadarChart.setRotationEnabled(false);
        mRadarChart.getDescription().setEnabled(false);

        mRadarChart.setWebLineWidth(1f);
        mRadarChart.setWebColor(getResources().getColor(R.color.color_9e9e9e));
        mRadarChart.setWebLineWidthInner(1f);
        mRadarChart.setWebColorInner(getResources().getColor(R.color.color_9e9e9e));
        mRadarChart.setWebAlpha(100);

        mRadarChart.animateXY(
                1400, 1400,
                Easing.EaseInOutQuad);

        XAxis xAxis = mRadarChart.getXAxis();
        xAxis.setTextSize(14f);
        xAxis.setTextColor(getResources().getColor(R.color.color_989898));

        Legend legend = mRadarChart.getLegend();
        legend.setEnabled(false);

        YAxis yAxis = mRadarChart.getYAxis();
        yAxis.setDrawLabels(false);

        mRadarChart.setRotationAngle(60f);
    }

    private void setBarChartData(ReadingReport data) {
        // Two bars per category, this month (getMonth) and the previous one (getPre). A bar width
        // of 0.4, bar space 0 and group space 0.2 give a group width of 2*0.4 + 0.2 = 1.0.
        float barWidth = 0.4f;
        List<BarEntry> list = new ArrayList<>();
        List<BarEntry> list2 = new ArrayList<>();
        for (int i = 0; i < mClassifyList.size(); i++) {
            list.add(new BarEntry(i, data.getMonth().get(mClassifyList.get(i))));
            list2.add(new BarEntry(i, data.getPre().get(mClassifyList.get(i))));
        }

        BarDataSet dataSet = new BarDataSet(list, "本月");
        dataSet.setColor(getResources().getColor(R.color.color_ffcb34));

        BarDataSet dataSet2 = new BarDataSet(list2, "上月");
        dataSet2.setColor(getResources().getColor(R.color.color_cccac9));

        BarData barData = new BarData(dataSet, dataSet2);
        barData.setValueFormatter(new LargeValueFormatter());
        mBarChart.setData(barData);

        // The bar width must be set before getGroupWidth and groupBars, because both compute from
        // it. setData must run first, because getBarData reads the attached data.
        mBarChart.getBarData().setBarWidth(barWidth); // set custom bar width
        mBarChart.getXAxis().setAxisMinimum(0);
        // The axis maximum is the group width times the category count. For example, 3 categories
        // give an axis from 0 to 3, matching the label positions 0.5, 1.5 and 2.5.
        mBarChart.getXAxis().setAxisMaximum(
                0 + mBarChart.getBarData().getGroupWidth(0.2f, 0)
                        * mClassifyList.size());
        mBarChart.groupBars(0, 0.2f, 0);
        mBarChart.getData().setHighlightEnabled(false);

        mBarChart.setPinchZoom(true);
        mBarChart.invalidate();
    }


    private void setRadarChartData(ReadingReport data) {
        // The radial axis runs from 0 up to the largest calculation value rounded up. For example,
        // a largest value of 1.6 gives a maximum of 2.
        float max = 0;
        for (int i = 0; i < mClassifyList.size(); i++) {
           if (data.getCalculation().get(mClassifyList.get(i)) > max) {
               max = data.getCalculation().get(mClassifyList.get(i));
           }
        }

        YAxis yAxis = mRadarChart.getYAxis();
        yAxis.setAxisMinimum(0);
        yAxis.setAxisMaximum((float) Math.ceil(max));

        // The formatter captures this report, so it is replaced on every load. Each label shows
        // (value - 1) * 100, truncated: 1.25 shows as "+25%", 0.5 as "-50%" and 1 as "0%".
        mRadarChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 0 && value <= mClassifyList.size() - 1) {
                    int percent = (int) ((data.getCalculation().get(mClassifyList.get((int) value)) - 1) * 100);
                    return mClassifyList.get((int) value) + (percent > 0 ? "+"+percent : percent) + "%";
                } else {
                    return String.valueOf(value);
                }

            }
        });

        List<RadarEntry> entries = new ArrayList<>();
        List<RadarEntry> entries2 = new ArrayList<>();
        // The second set is a constant 1 on every axis and is drawn as an unfilled outline,
        // labelled as the readers' average. A category's own value therefore reads as a ratio
        // against that outline.
        for (int i = 0; i < mClassifyList.size(); i++) {
            entries.add(new RadarEntry(data.getCalculation().get(mClassifyList.get(i))));
            entries2.add(new RadarEntry(1));
        }

        RadarDataSet set1 = new RadarDataSet(entries, "我的阅读值");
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

        List<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);
        sets.add(set2);

        RadarData data2 = new RadarData(sets);
        data2.setValueTextSize(8f);
        // Value labels are turned off, so the text size and color set around this line have no
        // visible effect while it stays false.
        data2.setDrawValues(false);
        data2.setValueTextColor(Color.WHITE);
        mRadarChart.setData(data2);
        mRadarChart.invalidate();

    }

    @Override
    protected boolean getIntentData() {
        return true;
    }
}
