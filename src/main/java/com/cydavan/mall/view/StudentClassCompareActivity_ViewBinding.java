/*
 * Binds StudentClassCompareActivity's radar chart and two text views into its fields and sends
 * clicks on back and class_name_view to its onClick. The two clickable views are kept in view
 * fields that unbind clears once, after nulling the target fields.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;
import com.github.mikephil.charting.charts.RadarChart;

/**
 * In ButterKnife's generated form: binds StudentClassCompareActivity's views; routes back,
 * class_name_view clicks to onClick. Every lookup is required, so a layout missing one of these
 * ids fails at bind time.
 */
public class StudentClassCompareActivity_ViewBinding implements Unbinder {
  private StudentClassCompareActivity target;

  private View view2131296260;

  private View view2131296278;

  public StudentClassCompareActivity_ViewBinding(StudentClassCompareActivity target) {
    // The decor view is the lookup root, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public StudentClassCompareActivity_ViewBinding(final StudentClassCompareActivity target, View source) {
    this.target = target;

    View view;
    // The field type is the chart library's RadarChart, so the view at radar_chart must be that
    // class or the lookup fails.
    target.mRadarChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'mRadarChart'", RadarChart.class);
    target.mReadingSummaryTv = Utils.findRequiredViewAsType(source, R.id.reading_summary, "field 'mReadingSummaryTv'", TextView.class);
    target.mClassNameTv = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'mClassNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // Kept only so unbind can take the listener off. The activity has no field for the back view.
    view2131296260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Note that this listener goes on class_name_view, not on the class_name text view bound
    // above.
    view = Utils.findRequiredView(source, R.id.class_name_view, "method 'onClick'");
    view2131296278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentClassCompareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so calling unbind again throws at the check above.
    this.target = null;

    target.mRadarChart = null;
    target.mReadingSummaryTv = null;
    target.mClassNameTv = null;

    view2131296260.setOnClickListener(null);
    view2131296260 = null;
    view2131296278.setOnClickListener(null);
    view2131296278 = null;
  }
}
