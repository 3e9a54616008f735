package com.cydavan.mall.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * In ButterKnife's generated form: binds StudentBooksSoundMoreFragment's views. Every lookup is
 * required, so a layout missing one of these ids fails at bind time.
 */
public class StudentBooksSoundMoreFragment_ViewBinding implements Unbinder {
  private StudentBooksSoundMoreFragment target;

  public StudentBooksSoundMoreFragment_ViewBinding(StudentBooksSoundMoreFragment target, View source) {
    this.target = target;

    target.mBookRv = Utils.findRequiredViewAsType(source, R.id.book_recycler_view, "field 'mBookRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StudentBooksSoundMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookRv = null;
    target.mRefreshLayout = null;
  }
}
