/*
 * Binds four view fields of ClassMemberFragment by id and sends clicks on the delete, manage,
 * create and compare views to its onClick through debouncing listeners. Each clicked view is kept
 * in a field so that unbind can remove its listener. unbind works once: it clears the target
 * reference and every bound field, and a second call throws.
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

public class ClassMemberFragment_ViewBinding implements Unbinder {
  private ClassMemberFragment target;

  private View view2131297635;

  private View view2131296868;

  private View view2131296834;

  private View view2131296369;

  public ClassMemberFragment_ViewBinding(final ClassMemberFragment target, View source) {
    this.target = target;

    View view;
    // These lookups throw when the id is missing from the layout or the view has another type; the
    // quoted text names the field or method in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mClassRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mClassRv'", RecyclerView.class);
    // The delete view both fills mDeleteTv and gets a click listener, so it is looked up once and
    // used for both.
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDeleteTv' and method 'onClick'");
    target.mDeleteTv = Utils.castView(view, R.id.delete, "field 'mDeleteTv'", TextView.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mange_class, "field 'mManageClassTv' and method 'onClick'");
    target.mManageClassTv = Utils.castView(view, R.id.mange_class, "field 'mManageClassTv'", TextView.class);
    view2131297635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // create_class and all_class_compare are bound for clicks only and have no field in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.create_class, "method 'onClick'");
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_class_compare, "method 'onClick'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassMemberFragment target = this.target;
    // target is cleared first, so a repeated call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mClassRv = null;
    target.mDeleteTv = null;
    target.mManageClassTv = null;

    // Removing the listeners means the views no longer keep the fragment reachable through them.
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131297635.setOnClickListener(null);
    view2131297635 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
  }
}
