/*
 * Binds the series-comment screen's rating bar and comment field to the activity, and connects its
 * back and commit buttons to the activity's onClick through debouncing listeners. unbind() clears
 * both fields and both listeners, and it may be called only once.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class SeriesCommentActivity_ViewBinding implements Unbinder {
  private SeriesCommentActivity target;

  private View backOnClick;

  private View commitOnClick;

  /**
   * The window's decor view is used as the search root, so all four ids must exist somewhere in
   * the activity's layout.
   */
  public SeriesCommentActivity_ViewBinding(SeriesCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeriesCommentActivity_ViewBinding(final SeriesCommentActivity target, View source) {
    this.target = target;

    View view;
    // These two fields must be set before any click can reach onClick, because sendComment reads
    // both of them.
    target.mScoreRating = Utils.findRequiredViewAsType(source, R.id.score_rating, "field 'mScoreRating'", RatingBar.class);
    target.mCommentCommentEt = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mCommentCommentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backOnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    commitOnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeriesCommentActivity target = this.target;
    // A second unbind finds target null and throws instead of detaching the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, and detaching the listeners
    // drops the views' references back to the activity.
    target.mScoreRating = null;
    target.mCommentCommentEt = null;

    backOnClick.setOnClickListener(null);
    backOnClick = null;
    commitOnClick.setOnClickListener(null);
    commitOnClick = null;
  }
}
