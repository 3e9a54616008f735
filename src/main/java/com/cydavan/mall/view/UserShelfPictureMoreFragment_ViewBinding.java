package com.cydavan.mall.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * In ButterKnife's generated form: binds UserShelfPictureMoreFragment's views. Every lookup is
 * required, so a layout missing one of these ids fails at bind time.
 */
public class UserShelfPictureMoreFragment_ViewBinding implements Unbinder {
  private UserShelfPictureMoreFragment target;

  public UserShelfPictureMoreFragment_ViewBinding(UserShelfPictureMoreFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mBookRv = Utils.findRequiredViewAsType(source, R.id.book_recycler_view, "field 'mBookRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserShelfPictureMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mBookRv = null;
  }
}
