/*
 * Connects TeacherClassActivity's annotated fields to views looked up by id and sends clicks on
 * five views to its onClick method. The constructor finds each view and casts it where a typed
 * field needs it, and each lookup throws if the id is missing. The click views are kept in fields
 * so that unbind can later detach their listeners and clear every reference to the activity.
 * unbind may run only once.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class TeacherClassActivity_ViewBinding implements Unbinder {
  private TeacherClassActivity target;

  /**
   * These fields exist only for unbind. The back and change-role views have no field on the
   * activity, so this is the only place their references are kept.
   */
  private View classSituationTextView;
  private View recentlyReadTextView;
  private View classBooksTextView;
  private View backView;
  private View changeRoleView;

  public TeacherClassActivity_ViewBinding(TeacherClassActivity target) {
    // Uses the window's decor view as the root for the search, so any id inside the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherClassActivity_ViewBinding(final TeacherClassActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message raised when the id is absent or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.class_situation_text, "field 'mClassSituationTv' and method 'onClick'");
    target.mClassSituationTv = Utils.castView(view, R.id.class_situation_text, "field 'mClassSituationTv'", TextView.class);
    classSituationTextView = view;
    // The debouncing listener drops a repeated click until the click already in progress has been
    // handled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClassSituationTabV = Utils.findRequiredView(source, R.id.class_situation_tab, "field 'mClassSituationTabV'");
    view = Utils.findRequiredView(source, R.id.recently_read_text, "field 'mRecentlyReadTv' and method 'onClick'");
    target.mRecentlyReadTv = Utils.castView(view, R.id.recently_read_text, "field 'mRecentlyReadTv'", TextView.class);
    recentlyReadTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecentlyReadTabV = Utils.findRequiredView(source, R.id.recently_read_tab, "field 'mRecentlyReadTabV'");
    view = Utils.findRequiredView(source, R.id.class_books_text, "field 'mClassBooksTv' and method 'onClick'");
    target.mClassBooksTv = Utils.castView(view, R.id.class_books_text, "field 'mClassBooksTv'", TextView.class);
    classBooksTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClassBooksTabV = Utils.findRequiredView(source, R.id.class_books_tab, "field 'mClassBooksTabV'");
    // The ViewPager has no click handler, so it is only found and cast and is not kept in a field
    // here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_role, "method 'onClick'");
    changeRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherClassActivity target = this.target;
    // A second unbind call throws here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassSituationTv = null;
    target.mClassSituationTabV = null;
    target.mRecentlyReadTv = null;
    target.mRecentlyReadTabV = null;
    target.mClassBooksTv = null;
    target.mClassBooksTabV = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous click listeners, which hold the activity, so the
    // views no longer keep the activity in memory.
    classSituationTextView.setOnClickListener(null);
    classSituationTextView = null;
    recentlyReadTextView.setOnClickListener(null);
    recentlyReadTextView = null;
    classBooksTextView.setOnClickListener(null);
    classBooksTextView = null;
    backView.setOnClickListener(null);
    backView = null;
    changeRoleView.setOnClickListener(null);
    changeRoleView = null;
  }
}
