/*
 * Binds FabuWentiActivity's product header (picture, name, subtitle, store name and their
 * container), the content input and the action text. Clicks on the action text go to onViewClick
 * along with the clicked view. unbind clears the seven fields and the listener.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * Binds the fields and click handlers of FabuWentiActivity; unbind() clears them.
 */
public class FabuWentiActivity_ViewBinding implements Unbinder {
  private FabuWentiActivity target;

  private View viewTvAction;

  public FabuWentiActivity_ViewBinding(FabuWentiActivity target) {
    // Binds against the decor view, so it must follow setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  public FabuWentiActivity_ViewBinding(final FabuWentiActivity target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong view type throws IllegalStateException naming the field, and the
    // remaining fields stay unset.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // tv_action is both a field and a click source, so one lookup is reused: castView types it for
    // the field, and the raw reference goes to viewTvAction.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClick'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    viewTvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FabuWentiActivity target = this.target;
    // Rejects a repeated unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvSubTitle = null;
    target.tvStoreName = null;
    target.layoutTitle = null;
    target.etContent = null;
    target.tvAction = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
  }
}
