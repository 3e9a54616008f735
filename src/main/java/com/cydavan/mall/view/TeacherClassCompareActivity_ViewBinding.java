/*
 * Connects TeacherClassCompareActivity's annotated fields and click handler to views in its
 * layout, and undoes that link on unbind. The constructor looks up each view by id, fills eight
 * fields and routes clicks on the back, receive-VIP, class-name and appeal views into
 * target.onClick, which switches on the view id. unbind may run only once; it nulls the fields,
 * which is why the activity's result callback checks for a null view first.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.RadarChart;
import com.cydavan.mall.R;

public class TeacherClassCompareActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind clears it so a second unbind can be detected.
   */
  private TeacherClassCompareActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View view7f0906f3;

  private View view7f0900e6;

  private View view7f090190;

  private View view7f0900b4;

  public TeacherClassCompareActivity_ViewBinding(TeacherClassCompareActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherClassCompareActivity_ViewBinding(final TeacherClassCompareActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mClassNameTv = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'mClassNameTv'", TextView.class);
    target.mLegendOneTv = Utils.findRequiredViewAsType(source, R.id.legend_one, "field 'mLegendOneTv'", TextView.class);
    target.mLegendTwOTv = Utils.findRequiredViewAsType(source, R.id.legend_two, "field 'mLegendTwOTv'", TextView.class);
    target.mRadarChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'mRadarChart'", RadarChart.class);
    target.mReadingSummaryV = Utils.findRequiredView(source, R.id.reading_summary_view, "field 'mReadingSummaryV'");
    target.mReadingSummaryTv = Utils.findRequiredViewAsType(source, R.id.reading_summary, "field 'mReadingSummaryTv'", TextView.class);
    target.mAppealV = Utils.findRequiredView(source, R.id.appeal_view, "field 'mAppealV'");
    target.mAppealDescTv = Utils.findRequiredViewAsType(source, R.id.appeal_desc, "field 'mAppealDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0900e6 = view;
    // The debouncing listener drops further clicks until the current one has been handled, so one
    // tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_vip, "method 'onClick'");
    view7f0906f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_name_view, "method 'onClick'");
    view7f090190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appeal, "method 'onClick'");
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherClassCompareActivity target = this.target;
    // A second call throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassNameTv = null;
    target.mLegendOneTv = null;
    target.mLegendTwOTv = null;
    target.mRadarChart = null;
    target.mReadingSummaryV = null;
    target.mReadingSummaryTv = null;
    target.mAppealV = null;
    target.mAppealDescTv = null;

    // Removing the listeners stops them from calling into the released activity.
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f0906f3.setOnClickListener(null);
    view7f0906f3 = null;
    view7f090190.setOnClickListener(null);
    view7f090190 = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
  }
}
