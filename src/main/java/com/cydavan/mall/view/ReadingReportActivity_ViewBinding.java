/*
 * Connects ReadingReportActivity to its layout. Each bound field is looked up by id under the
 * source view and cast to its type, and Utils.findRequiredView fails if the id is absent. The back
 * and support views get debounced click listeners that forward to target.onClick. unbind reverses
 * this by clearing the fields and listeners, and the binding object holds a reference to the
 * target until then.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.cydavan.mall.R;

public class ReadingReportActivity_ViewBinding implements Unbinder {
    private ReadingReportActivity target;

    /**
     * The click-bound views are kept so unbind can remove their listeners.
     */
    private View view2131296486;
    private View view2131298423;

    public ReadingReportActivity_ViewBinding(ReadingReportActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ReadingReportActivity_ViewBinding(final ReadingReportActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mReadDayTv = Utils.findRequiredViewAsType(source, R.id.read_day, "field 'mReadDayTv'", TextView.class);
        target.mTimeLengthTv = Utils.findRequiredViewAsType(source, R.id.time_length, "field 'mTimeLengthTv'", TextView.class);
        target.mReadCountTv = Utils.findRequiredViewAsType(source, R.id.read_count, "field 'mReadCountTv'", TextView.class);
        target.mYearMonthTv = Utils.findRequiredViewAsType(source, R.id.year_month, "field 'mYearMonthTv'", TextView.class);
        target.mReadingSummaryTv = Utils.findRequiredViewAsType(source, R.id.reading_summary, "field 'mReadingSummaryTv'", TextView.class);
        target.mMedalRv = Utils.findRequiredViewAsType(source, R.id.medal_recycler_view, "field 'mMedalRv'", RecyclerView.class);
        target.mRadarChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'mRadarChart'", RadarChart.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'chart'", BarChart.class);
        // Looked up as a plain View because mMedalV is only shown or hidden.
        target.mMedalV = Utils.findRequiredView(source, R.id.medal_view, "field 'mMedalV'");
        target.mLikeCountTv = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mLikeCountTv'", TextView.class);
        view2131296486 = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
        view2131296486.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131298423 = Utils.findRequiredView(source, R.id.support, "method 'onClick'");
        view2131298423.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReadingReportActivity target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mReadDayTv = null;
        target.mTimeLengthTv = null;
        target.mReadCountTv = null;
        target.mYearMonthTv = null;
        target.mReadingSummaryTv = null;
        target.mMedalRv = null;
        target.mRadarChart = null;
        target.chart = null;
        target.mMedalV = null;
        target.mLikeCountTv = null;

        // Listeners are detached so the views no longer keep a reference to the activity.
        view2131296486.setOnClickListener(null);
        view2131296486 = null;
        view2131298423.setOnClickListener(null);
        view2131298423 = null;
    }
}
