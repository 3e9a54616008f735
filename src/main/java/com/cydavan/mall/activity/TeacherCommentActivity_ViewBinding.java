/*
 * Stores the list and the text box found in the given root into the activity and routes taps on
 * the action view to onViewClick. unbind() reverses this in order, fields first and then the
 * listener, and a second call throws instead of clearing again.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * Binds the fields and click handlers of TeacherCommentActivity; unbind() clears them.
 */
public class TeacherCommentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind(), which marks the binding as spent.
   */
  private TeacherCommentActivity target;

  /**
   * The action view is only clicked, never stored in the activity, so its reference lives here for
   * unbind().
   */
  private View viewTvAction;

  public TeacherCommentActivity_ViewBinding(TeacherCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherCommentActivity_ViewBinding(final TeacherCommentActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // Fetched untyped because no field is bound; only its presence is required.
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onViewClick'");
    viewTvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener ignores a quick repeat tap before forwarding to onViewClick.
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etContent = null;

    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
  }
}
