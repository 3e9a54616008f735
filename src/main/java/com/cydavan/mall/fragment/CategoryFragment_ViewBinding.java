/*
 * Wires a CategoryFragment to its inflated view tree: the constructor finds each view under
 * source, writes it into the fragment's fields and attaches the search-bar tap, and unbind
 * reverses this, after which those fields are null.
 */
package com.cydavan.mall.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.widget.FixedSpeedViewPagerV;
import com.cydavan.mall.R;

/**
 * Binds CategoryFragment's parent list, child pager, content area and empty text, and sends
 * taps on the search bar to onViewClicked. unbind undoes every step.
 */
public class CategoryFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private CategoryFragment target;

  /**
   * Kept only so unbind can take the listener off the search bar; the fragment has no field for
   * this view.
   */
  private View llSearchView;

  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent or the view has another type; the quoted
    // text names the field in that message.
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", FixedSpeedViewPagerV.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
    target.viewPager = null;
    target.rlContent = null;
    target.tvEmpty = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
