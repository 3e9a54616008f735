/*
 * Connects ClassBooksFragment to its inflated layout: the constructor fills the four view fields
 * and routes clicks on the delete, manage and create views to target.onClick through
 * DebouncingOnClickListener. It keeps each clicked view in a field so that unbind can detach the
 * listeners and clear every reference. unbind works once; calling it again throws
 * IllegalStateException because target is already null.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class ClassBooksFragment_ViewBinding implements Unbinder {
  private ClassBooksFragment target;

  private View view2131297635;

  private View view2131296833;

  private View view2131296868;

  public ClassBooksFragment_ViewBinding(final ClassBooksFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mClassBookListRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mClassBookListRv'", RecyclerView.class);
    // This view both fills a field and gets a click handler, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDeleteTv' and method 'onClick'");
    target.mDeleteTv = Utils.castView(view, R.id.delete, "field 'mDeleteTv'", TextView.class);
    view2131297635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mange_class, "field 'mManageClassTv' and method 'onClick'");
    target.mManageClassTv = Utils.castView(view, R.id.mange_class, "field 'mManageClassTv'", TextView.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // create_book_list only gets a click handler; no field holds it.
    view = Utils.findRequiredView(source, R.id.create_book_list, "method 'onClick'");
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassBooksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind detectable.
    this.target = null;

    target.mRefreshLayout = null;
    target.mClassBookListRv = null;
    target.mDeleteTv = null;
    target.mManageClassTv = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    view2131297635.setOnClickListener(null);
    view2131297635 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
  }
}
