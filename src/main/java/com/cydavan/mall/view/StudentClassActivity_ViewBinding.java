/*
 * Binds StudentClassActivity's views and click handlers in the ButterKnife style: it looks up the
 * RecyclerView and the exit button by id, sends clicks on back, change_role and exit_class to
 * target.onClick, and undoes all of it in unbind.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class StudentClassActivity_ViewBinding implements Unbinder {
  private StudentClassActivity target;

  /**
   * Kept so unbind can detach the exit_class click listener.
   */
  private View view7f0902be;

  private View view7f0900e6;

  private View view7f090164;

  public StudentClassActivity_ViewBinding(StudentClassActivity target) {
    // Searches the activity's decor view, so every bound id must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public StudentClassActivity_ViewBinding(final StudentClassActivity target, View source) {
    this.target = target;

    target.mStudentClassRv = Utils.findRequiredViewAsType(source, R.id.class_recycler_view, "field 'mStudentClassRv'", RecyclerView.class);
    View view;
    // Required lookups throw when the id is missing; exit_class is both stored as mExitClassTv and
    // given the click handler.
    view = Utils.findRequiredView(source, R.id.exit_class, "field 'mExitClassTv' and method 'onClick'");
    target.mExitClassTv = Utils.castView(view, R.id.exit_class, "field 'mExitClassTv'", TextView.class);
    view7f0902be = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_role, "method 'onClick'");
    view7f090164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentClassActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStudentClassRv = null;
    target.mExitClassTv = null;

    // Listeners are removed and references dropped so the views no longer point back at the
    // activity.
    view7f0902be.setOnClickListener(null);
    view7f0902be = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
  }
}
