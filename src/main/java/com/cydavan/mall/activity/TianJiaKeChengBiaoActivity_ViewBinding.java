/*
 * Binds the course form: a plain view, a name box, an end-time label, a scroll view and a
 * course-item container are stored into the activity, and three views (sure, end-time row and
 * action) all forward taps to onViewClicked. The two clickable views with fields are fetched once,
 * cast for the field and kept here for unbind(); the action view is kept here only. unbind()
 * clears the seven fields, detaches all three listeners and throws if repeated.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * Binds the fields and click handlers of TianJiaKeChengBiaoActivity; unbind() clears them.
 */
public class TianJiaKeChengBiaoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second call throws on it.
   */
  private TianJiaKeChengBiaoActivity target;

  /**
   * Raw references to the three clickable views, so their listeners can be removed even after the
   * activity's fields are cleared.
   */
  private View viewTvSure;
  private View viewLinEndTime;
  private View viewTvAction;

  public TianJiaKeChengBiaoActivity_ViewBinding(TianJiaKeChengBiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TianJiaKeChengBiaoActivity_ViewBinding(final TianJiaKeChengBiaoActivity target, View source) {
    this.target = target;

    View view;
    // rlNew is fetched without a type, so it stays a plain View and no cast can fail.
    target.rlNew = Utils.findRequiredView(source, R.id.rl_new, "field 'rlNew'");
    target.etCourseName = Utils.findRequiredViewAsType(source, R.id.et_course_name, "field 'etCourseName'", EditText.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // tvSure, linEndTime and the action view all call the same onViewClicked with the tapped view,
    // which is how the activity tells the three apart.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_end_time, "field 'linEndTime' and method 'onViewClicked'");
    target.linEndTime = Utils.castView(view, R.id.lin_end_time, "field 'linEndTime'", LinearLayout.class);
    viewLinEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound between click bindings; since every lookup searches the same root, moving it does not
    // change what is found.
    target.llCourseItem = Utils.findRequiredViewAsType(source, R.id.ll_course_item, "field 'llCourseItem'", LinearLayout.class);
    // The action view is clickable but has no activity field, so only this class holds it.
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onViewClicked'");
    viewTvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TianJiaKeChengBiaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNew = null;
    target.etCourseName = null;
    target.tvEndTime = null;
    target.scrollView = null;
    target.tvSure = null;
    target.linEndTime = null;
    target.llCourseItem = null;

    // Each listener removal drops the anonymous class's captured activity, so no click can reach
    // the activity after unbinding.
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewLinEndTime.setOnClickListener(null);
    viewLinEndTime = null;
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
  }
}
