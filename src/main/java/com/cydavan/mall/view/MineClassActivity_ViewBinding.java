/*
 * Binds MineClassActivity's three tab labels, their indicator views, the ViewPager and the back
 * button, and sends taps on the labels and back to the activity's onClick; unbind clears the
 * fields and detaches those listeners.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class MineClassActivity_ViewBinding implements Unbinder {
  private MineClassActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131296659;

  private View view2131298038;

  private View view2131296651;

  private View view2131296486;

  /**
   * With no view given, the lookup root is the window's decor view, which covers the whole
   * activity layout.
   */
  public MineClassActivity_ViewBinding(MineClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineClassActivity_ViewBinding(final MineClassActivity target, View source) {
    this.target = target;

    View view;
    // Each tab label is looked up once and used both as the TextView field and as the click
    // target; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.class_situation_text, "field 'mClassSituationTv' and method 'onClick'");
    target.mClassSituationTv = Utils.castView(view, R.id.class_situation_text, "field 'mClassSituationTv'", TextView.class);
    view2131296659 = view;
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Indicator views only change visibility and get no listener.
    target.mClassSituationTabV = Utils.findRequiredView(source, R.id.class_situation_tab, "field 'mClassSituationTabV'");
    view = Utils.findRequiredView(source, R.id.recently_read_text, "field 'mRecentlyReadTv' and method 'onClick'");
    target.mRecentlyReadTv = Utils.castView(view, R.id.recently_read_text, "field 'mRecentlyReadTv'", TextView.class);
    view2131298038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecentlyReadTabV = Utils.findRequiredView(source, R.id.recently_read_tab, "field 'mRecentlyReadTabV'");
    view = Utils.findRequiredView(source, R.id.class_books_text, "field 'mClassBooksTv' and method 'onClick'");
    target.mClassBooksTv = Utils.castView(view, R.id.class_books_text, "field 'mClassBooksTv'", TextView.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClassBooksTabV = Utils.findRequiredView(source, R.id.class_books_tab, "field 'mClassBooksTabV'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The back button has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineClassActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassSituationTv = null;
    target.mClassSituationTabV = null;
    target.mRecentlyReadTv = null;
    target.mRecentlyReadTabV = null;
    target.mClassBooksTv = null;
    target.mClassBooksTabV = null;
    target.mViewPager = null;

    // Removing the listeners drops the views' references to the activity.
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131298038.setOnClickListener(null);
    view2131298038 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
  }
}
