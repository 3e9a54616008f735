/*
 * Holds the ButterKnife bindings for BookCouponActivity. The constructor looks up the recycler
 * view and three tab labels in the source view, stores them in the activity's fields, and routes
 * clicks on the tabs and the back button to the activity's onClick. The clickable views are also
 * kept here so unbind can detach their listeners and null every reference, which lets the activity
 * be released. unbind may run only once.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class BookCouponActivity_ViewBinding implements Unbinder {
  private BookCouponActivity target;

  private View viewCanUse;

  private View viewAfterUse;

  private View viewOverdue;

  private View viewBack;

  @UiThread
  public BookCouponActivity_ViewBinding(BookCouponActivity target) {
    // Without an explicit source view, the lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCouponActivity_ViewBinding(final BookCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when an id is missing from the layout,
    // so the layout must contain every bound id.
    target.mCouponRv = Utils.findRequiredViewAsType(source, R.id.coupon_recycler_view, "field 'mCouponRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.can_use, "field 'mCanUseTv' and method 'onClick'");
    target.mCanUseTv = Utils.castView(view, R.id.can_use, "field 'mCanUseTv'", TextView.class);
    viewCanUse = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not call
    // onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.after_use, "field 'mAfterUseTv' and method 'onClick'");
    target.mAfterUseTv = Utils.castView(view, R.id.after_use, "field 'mAfterUseTv'", TextView.class);
    viewAfterUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.overdue, "field 'mOverdueTv' and method 'onClick'");
    target.mOverdueTv = Utils.castView(view, R.id.overdue, "field 'mOverdueTv'", TextView.class);
    viewOverdue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field and only a listener, so it is kept here solely for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCouponActivity target = this.target;
    // A second call finds target null and throws, so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponRv = null;
    target.mCanUseTv = null;
    target.mAfterUseTv = null;
    target.mOverdueTv = null;

    viewCanUse.setOnClickListener(null);
    viewCanUse = null;
    viewAfterUse.setOnClickListener(null);
    viewAfterUse = null;
    viewOverdue.setOnClickListener(null);
    viewOverdue = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
