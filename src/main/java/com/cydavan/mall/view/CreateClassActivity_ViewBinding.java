/*
 * Wires the layout to CreateClassActivity. It looks up the status bar view and the class name
 * input in the given root and writes them into the activity's fields. It also routes clicks on the
 * skip and create-share buttons to the activity's onClick through debouncing listeners. unbind
 * undoes all of this.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class CreateClassActivity_ViewBinding implements Unbinder {
  private CreateClassActivity target;

  private View skipView;
  private View createShareView;

  public CreateClassActivity_ViewBinding(CreateClassActivity target) {
    // With no root given, the window's decor view is used, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreateClassActivity_ViewBinding(final CreateClassActivity target, View source) {
    this.target = target;

    target.mStatusBarV = Utils.findRequiredView(source, R.id.immersion_status_bar_view, "field 'mStatusBarV'");
    target.mClassInputEt = Utils.findRequiredViewAsType(source, R.id.class_input, "field 'mClassInputEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.skip, "method 'onClick'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_share, "method 'onClick'");
    createShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateClassActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBarV = null;
    target.mClassInputEt = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    skipView.setOnClickListener(null);
    skipView = null;
    createShareView.setOnClickListener(null);
    createShareView = null;
  }
}
