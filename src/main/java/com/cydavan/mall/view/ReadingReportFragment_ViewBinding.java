/*
 * Binds a reading-report fragment's layout to its view fields and routes taps on ten views to one
 * handler. The constructor looks up each view by id in the fragment's root view and stores it on
 * the target fragment. For each tappable view it keeps the view in a private field and gives it a
 * debouncing listener that calls the fragment's single onClick(View), so that handler must branch
 * on the view id. unbind() reverses all of this and must run exactly once, after the constructor
 * and before the views are discarded.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.cydavan.mall.R;

public class ReadingReportFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind(); unbind() uses a null value here to tell that the
   * bindings were already cleared.
   */
  private ReadingReportFragment target;

  /**
   * Each of these listener-holder fields keeps a reference to a view that received a click
   * listener, so unbind() can detach that listener later without finding the view again.
   */
  private View avatarOnClick;

  private View nameOnClick;

  private View teacherVerifyOnClick;

  private View backOnClick;

  private View shareOnClick;

  private View settingsOnClick;

  private View myClassOnClick;

  private View bookCouponOnClick;

  private View sxOnClick;

  private View myOrderOnClick;

  /**
   * Unlike the activity bindings, there is no one-argument form, because a fragment has no window:
   * the caller passes the root view of the fragment's inflated layout as source.
   */
  public ReadingReportFragment_ViewBinding(final ReadingReportFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout change that drops or retypes one of these views fails here rather
    // than later at use.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mReadDayTv = Utils.findRequiredViewAsType(source, R.id.read_day, "field 'mReadDayTv'", TextView.class);
    target.mTimeLengthTv = Utils.findRequiredViewAsType(source, R.id.time_length, "field 'mTimeLengthTv'", TextView.class);
    target.mReadCountTv = Utils.findRequiredViewAsType(source, R.id.read_count, "field 'mReadCountTv'", TextView.class);
    target.mYearMonthTv = Utils.findRequiredViewAsType(source, R.id.year_month, "field 'mYearMonthTv'", TextView.class);
    target.mReadingSummaryTv = Utils.findRequiredViewAsType(source, R.id.reading_summary, "field 'mReadingSummaryTv'", TextView.class);
    target.mMedalRv = Utils.findRequiredViewAsType(source, R.id.medal_recycler_view, "field 'mMedalRv'", RecyclerView.class);
    target.mReadingMonthRv = Utils.findRequiredViewAsType(source, R.id.past_period_reading_month_recycler_view, "field 'mReadingMonthRv'", RecyclerView.class);
    // Plain findRequiredView is used where the field only needs to be a View, so no cast is done.
    target.mReadMonthV = Utils.findRequiredView(source, R.id.read_month_view, "field 'mReadMonthV'");
    target.mRadarChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'mRadarChart'", RadarChart.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mBarChart'", BarChart.class);
    target.mMedalV = Utils.findRequiredView(source, R.id.medal_view, "field 'mMedalV'");
    target.mLikeCountTv = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mLikeCountTv'", TextView.class);
    target.mVerifyStatusTv = Utils.findRequiredViewAsType(source, R.id.verify_status, "field 'mVerifyStatusTv'", TextView.class);
    target.mReadDayCountTv = Utils.findRequiredViewAsType(source, R.id.read_day_count, "field 'mReadDayCountTv'", TextView.class);
    target.mTimeLengthTotalTv = Utils.findRequiredViewAsType(source, R.id.time_length_total, "field 'mTimeLengthTotalTv'", TextView.class);
    target.mReadCountTotalTv = Utils.findRequiredViewAsType(source, R.id.read_count_total, "field 'mReadCountTotalTv'", TextView.class);
    // The same view serves as both a field and a click target, so it is looked up once as a plain
    // View, cast for the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatarIv' and method 'onClick'");
    target.mUserAvatarIv = Utils.castView(view, R.id.user_avatar, "field 'mUserAvatarIv'", ImageView.class);
    avatarOnClick = view;
    // DebouncingOnClickListener drops a click that arrives in quick succession after another, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'mUserNameTv' and method 'onClick'");
    target.mUserNameTv = Utils.castView(view, R.id.user_name, "field 'mUserNameTv'", TextView.class);
    nameOnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCrlTv = Utils.findRequiredViewAsType(source, R.id.crl, "field 'mCrlTv'", TextView.class);
    target.mCrlImageIv = Utils.findRequiredViewAsType(source, R.id.crl_image, "field 'mCrlImageIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.teacher_verify_view, "field 'mTeacherVerifyV' and method 'onClick'");
    // This field is a plain View, so the found view is stored directly without castView.
    target.mTeacherVerifyV = view;
    teacherVerifyOnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTeacherVerifyLineV = Utils.findRequiredView(source, R.id.teacher_verify_line, "field 'mTeacherVerifyLineV'");
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackIv' and method 'onClick'");
    target.mBackIv = Utils.castView(view, R.id.back, "field 'mBackIv'", ImageView.class);
    backOnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVipLineV = Utils.findRequiredView(source, R.id.vip_line, "field 'mVipLineV'");
    target.mVipV = Utils.findRequiredView(source, R.id.vip_view, "field 'mVipV'");
    target.mVipNameTv = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'mVipNameTv'", TextView.class);
    target.mVipEndTimeTv = Utils.findRequiredViewAsType(source, R.id.vip_end_time, "field 'mVipEndTimeTv'", TextView.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.headerView, "field 'mHeaderView'");
    // Views from here on are only click targets: the fragment has no field for them, and the
    // description string names only the method.
    view = Utils.findRequiredView(source, R.id.share_view, "method 'onClick'");
    shareOnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "method 'onClick'");
    settingsOnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_class_view, "method 'onClick'");
    myClassOnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_coupon_view, "method 'onClick'");
    bookCouponOnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sx_view, "method 'onClick'");
    sxOnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order, "method 'onClick'");
    myOrderOnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in the constructor and detaches every listener, so the fragment no
   * longer holds views and the views no longer call back into the fragment.
   */
  @Override
  public void unbind() {
    ReadingReportFragment target = this.target;
    // A second call finds target already null and throws instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the guard above also stops calls made after a partly
    // finished unbind.
    this.target = null;

    // These are the same fields, in the same order, that the constructor filled.
    target.mRefreshLayout = null;
    target.mReadDayTv = null;
    target.mTimeLengthTv = null;
    target.mReadCountTv = null;
    target.mYearMonthTv = null;
    target.mReadingSummaryTv = null;
    target.mMedalRv = null;
    target.mReadingMonthRv = null;
    target.mReadMonthV = null;
    target.mRadarChart = null;
    target.mBarChart = null;
    target.mMedalV = null;
    target.mLikeCountTv = null;
    target.mVerifyStatusTv = null;
    target.mReadDayCountTv = null;
    target.mTimeLengthTotalTv = null;
    target.mReadCountTotalTv = null;
    target.mUserAvatarIv = null;
    target.mUserNameTv = null;
    target.mCrlTv = null;
    target.mCrlImageIv = null;
    target.mTeacherVerifyV = null;
    target.mTeacherVerifyLineV = null;
    target.mBackIv = null;
    target.mVipLineV = null;
    target.mVipV = null;
    target.mVipNameTv = null;
    target.mVipEndTimeTv = null;
    target.mHeaderView = null;

    // The listener is set to null before the holder field is dropped; the reverse order would lose
    // the only reference to the view.
    avatarOnClick.setOnClickListener(null);
    avatarOnClick = null;
    nameOnClick.setOnClickListener(null);
    nameOnClick = null;
    teacherVerifyOnClick.setOnClickListener(null);
    teacherVerifyOnClick = null;
    backOnClick.setOnClickListener(null);
    backOnClick = null;
    shareOnClick.setOnClickListener(null);
    shareOnClick = null;
    settingsOnClick.setOnClickListener(null);
    settingsOnClick = null;
    myClassOnClick.setOnClickListener(null);
    myClassOnClick = null;
    bookCouponOnClick.setOnClickListener(null);
    bookCouponOnClick = null;
    sxOnClick.setOnClickListener(null);
    sxOnClick = null;
    myOrderOnClick.setOnClickListener(null);
    myOrderOnClick = null;
  }
}
