/*
 * Binds PictureReadHistoryActivity's history list and manage text, and sends taps on manage and
 * back to the activity's onClick through debounced listeners. The single-argument constructor
 * searches the window's decor view, and the two-argument one takes any root. unbind nulls both
 * fields and removes both listeners, and a second call throws.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * In ButterKnife's generated form: binds PictureReadHistoryActivity's views; routes back, manage
 * clicks to onClick. Every lookup is required, so a layout missing one of these ids fails at bind
 * time.
 */
public class PictureReadHistoryActivity_ViewBinding implements Unbinder {
  private PictureReadHistoryActivity target;

  private View view2131296260;

  private View view2131296269;

  public PictureReadHistoryActivity_ViewBinding(PictureReadHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureReadHistoryActivity_ViewBinding(final PictureReadHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mBookHistoryRv = Utils.findRequiredViewAsType(source, R.id.book_history_recycler_view, "field 'mBookHistoryRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.manage, "field 'mManageTv' and method 'onClick'");
    // The manage view found for the click binding is reused as the TextView field, and castView
    // fails if its type differs.
    target.mManageTv = Utils.castView(view, R.id.manage, "field 'mManageTv'", TextView.class);
    view2131296269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back is click-only: this binding keeps it, but it's never stored on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureReadHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookHistoryRv = null;
    target.mManageTv = null;

    // Listeners are removed after the fields are nulled, using the references kept when binding.
    view2131296260.setOnClickListener(null);
    view2131296260 = null;
    view2131296269.setOnClickListener(null);
    view2131296269 = null;
  }
}
