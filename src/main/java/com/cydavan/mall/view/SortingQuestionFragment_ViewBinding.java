/*
 * Connects SortingQuestionFragment's annotated fields and click handler to views in the fragment's
 * layout, and releases them again. The constructor finds each required view by id under source,
 * casting the grid and text views to their types. It routes clicks on back and listen_sound to the
 * fragment's single onClick through debouncing listeners. unbind nulls the fields, removes both
 * listeners and throws if called a second time.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class SortingQuestionFragment_ViewBinding implements Unbinder {
  private SortingQuestionFragment target;

  /**
   * Both clickable views are kept so unbind can remove the listeners attached here.
   */
  private View view7f0900e6;

  private View view7f09050b;

  public SortingQuestionFragment_ViewBinding(final SortingQuestionFragment target, View source) {
    this.target = target;

    View view;
    // The station bar is bound as a plain View, so no cast is made.
    target.mStationBarV = Utils.findRequiredView(source, R.id.station_bar, "field 'mStationBarV'");
    target.mSortingAnswerGv = Utils.findRequiredViewAsType(source, R.id.sorting_answer_grid_view, "field 'mSortingAnswerGv'", GridView.class);
    target.mQuestionDescTv = Utils.findRequiredViewAsType(source, R.id.question_desc, "field 'mQuestionDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.listen_sound, "method 'onClick'");
    view7f09050b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SortingQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStationBarV = null;
    target.mSortingAnswerGv = null;
    target.mQuestionDescTv = null;

    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f09050b.setOnClickListener(null);
    view7f09050b = null;
  }
}
