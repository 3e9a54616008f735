/*
 * Binds SearchTransferActivity's search field, category label and gray overlay, and routes clicks
 * on lin2 to its onViewClicked. The superclass binding handles the base list screen's views first.
 * unbind clears this class's fields and listener before handing off to the superclass, and throws
 * if called twice.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseRecyclerViewActivity_ViewBinding;

public class SearchTransferActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private SearchTransferActivity target;
  private View viewLin2;

  public SearchTransferActivity_ViewBinding(SearchTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchTransferActivity_ViewBinding(final SearchTransferActivity target, View source) {
    // The base activity's views are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    target.grayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'grayLayout'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCagetory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCagetory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin2, "method 'onViewClicked'");
    // Stored only so unbind can remove the listener.
    this.viewLin2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchTransferActivity target = this.target;
    // A cleared target means a repeated unbind, which fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grayLayout = null;
    target.etSearch = null;
    target.tvCagetory = null;

    viewLin2.setOnClickListener(null);
    viewLin2 = null;

    // Runs last, so the superclass releases its bindings after this class's own fields and
    // listener are gone.
    super.unbind();
  }
}
