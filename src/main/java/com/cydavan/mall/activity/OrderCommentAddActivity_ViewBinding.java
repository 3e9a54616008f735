/*
 * Looks up the comment form's views in the given root (a flexbox, three rating bars, a text box, a
 * list and a second title), stores them into the activity's fields, and sends taps on the action
 * view to onViewClick. Every lookup is required, so the constructor must run after the activity's
 * layout is set, or it fails on the first missing id. unbind() undoes both halves, first the
 * fields and then the listener, and may run only once.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.solleza.common.widget.RatingBar;
import com.cydavan.mall.R;

/**
 * Binds the fields and click handlers of OrderCommentAddActivity; unbind() clears them.
 */
public class OrderCommentAddActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can reach the activity; null marks a binding that has already been
   * cleared.
   */
  private OrderCommentAddActivity target;

  /**
   * The action view has no field in the activity, so this reference is the only way unbind() can
   * reach it to detach its listener.
   */
  private View viewTvAction;

  public OrderCommentAddActivity_ViewBinding(OrderCommentAddActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCommentAddActivity_ViewBinding(final OrderCommentAddActivity target, View source) {
    this.target = target;

    View view;
    target.flexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flex_box_layout, "field 'flexBoxLayout'", FlexboxLayout.class);
    target.ratingBarTeacher = Utils.findRequiredViewAsType(source, R.id.rating_bar_teacher, "field 'ratingBarTeacher'", RatingBar.class);
    target.ratingBarContent = Utils.findRequiredViewAsType(source, R.id.rating_bar_content, "field 'ratingBarContent'", RatingBar.class);
    target.ratingBarEnv = Utils.findRequiredViewAsType(source, R.id.rating_bar_env, "field 'ratingBarEnv'", RatingBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    // Only a method is bound to this id, so the view is fetched untyped and no cast can fail.
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onViewClick'");
    viewTvAction = view;
    // ButterKnife's debouncing listener ignores further taps until its re-enable has run on the
    // main thread, so a quick double tap on the action view reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCommentAddActivity target = this.target;
    // A second unbind() throws here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flexBoxLayout = null;
    target.ratingBarTeacher = null;
    target.ratingBarContent = null;
    target.ratingBarEnv = null;
    target.etContent = null;
    target.recyclerView = null;
    target.tvTitle2 = null;

    // Detaching the listener drops the anonymous class's hold on the captured activity, so a view
    // that outlives the screen does not keep it alive.
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
  }
}
