/*
 * Binds EditVideoActivity's video player view and makes the tv_menu view call the activity's
 * save() when clicked; unbind clears both.
 */
package com.cydavan.mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;
import com.cydavan.mall.R;

/**
 * Binds the fields and click handlers of EditVideoActivity; unbind() clears them.
 */
public class EditVideoActivity_ViewBinding implements Unbinder {
  private EditVideoActivity target;

  private View viewTvMenu;

  public EditVideoActivity_ViewBinding(EditVideoActivity target) {
    // Searches the window's decor view, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public EditVideoActivity_ViewBinding(final EditVideoActivity target, View source) {
    this.target = target;

    View view;
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdStd, "field 'jzvdStd'", JzvdStd.class);
    // Only a listener is bound here; tv_menu itself is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_menu, "method 'save'");
    viewTvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    EditVideoActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdStd = null;

    viewTvMenu.setOnClickListener(null);
    viewTvMenu = null;
  }
}
