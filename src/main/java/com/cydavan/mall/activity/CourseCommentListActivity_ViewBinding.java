/*
 * Binds CourseCommentListActivity's tab bar, pager and label flexbox fields by id from a root
 * view, and nulls them again in unbind; it binds no clicks.
 */
package com.cydavan.mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.cydavan.mall.R;
import com.cydavan.mall.widget.NoScrollViewpager;

public class CourseCommentListActivity_ViewBinding implements Unbinder {
  private CourseCommentListActivity target;

  public CourseCommentListActivity_ViewBinding(CourseCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseCommentListActivity_ViewBinding(CourseCommentListActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent or the view has the
    // wrong class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.noScrollViewpager = Utils.findRequiredViewAsType(source, R.id.view_pager_main, "field 'noScrollViewpager'", NoScrollViewpager.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_box_layout, "field 'flexboxLayout'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    CourseCommentListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.noScrollViewpager = null;
    target.flexboxLayout = null;
  }
}
