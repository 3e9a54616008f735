/*
 * Finds the activity's seven fields by id in a source view. It wires three views, iv_pic, tv_sure
 * and rl_choose_address, to the activity's onViewClick through debouncing listeners. Those three
 * views are kept here so unbind can detach their listeners after nulling the fields. Unbind may
 * run only once.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class FaXianXinDianActivity_ViewBinding implements Unbinder {
  private FaXianXinDianActivity target;

  /**
   * Kept only so unbind can remove listeners. rl_choose_address has no activity field, so
   * chooseAddressView is its only reference.
   */
  private View picView;
  private View sureView;
  private View chooseAddressView;

  public FaXianXinDianActivity_ViewBinding(FaXianXinDianActivity target) {
    // With the decor view as source, every id must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public FaXianXinDianActivity_ViewBinding(final FaXianXinDianActivity target, View source) {
    this.target = target;

    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    View view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClick'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    picView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvMapAddress = Utils.findRequiredViewAsType(source, R.id.tv_map_address, "field 'tvMapAddress'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This view only gets a click handler. No field is set on the activity.
    view = Utils.findRequiredView(source, R.id.rl_choose_address, "method 'onViewClick'");
    chooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaXianXinDianActivity target = this.target;
    // A second unbind fails here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
    target.ivPic = null;
    target.tvStoreName = null;
    target.tvPhone = null;
    target.tvMapAddress = null;
    target.tvAddress = null;
    target.tvSure = null;

    // The listeners are detached through the views kept here, since the activity's own fields are
    // already nulled.
    picView.setOnClickListener(null);
    picView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    chooseAddressView.setOnClickListener(null);
    chooseAddressView = null;
  }
}
