/*
 * Binds the activity's description TextView from a source view and clears it again on unbind. The
 * one-argument constructor uses the window's decor view as that source.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class CourseTeacherListActivity_ViewBinding implements Unbinder {
  private CourseTeacherListActivity target;

  public CourseTeacherListActivity_ViewBinding(CourseTeacherListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseTeacherListActivity_ViewBinding(CourseTeacherListActivity target, View source) {
    this.target = target;

    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseTeacherListActivity target = this.target;
    // Unbind may run only once. The target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
  }
}
