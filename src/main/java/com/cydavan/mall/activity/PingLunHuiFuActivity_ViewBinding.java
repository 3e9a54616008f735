/*
 * Binds the comment-reply screen's two view fields by looking up their layout ids under a root
 * view, and clears them again in unbind.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class PingLunHuiFuActivity_ViewBinding implements Unbinder {
  private PingLunHuiFuActivity target;

  public PingLunHuiFuActivity_ViewBinding(PingLunHuiFuActivity target) {
    // When no source view is given, the window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PingLunHuiFuActivity_ViewBinding(PingLunHuiFuActivity target, View source) {
    this.target = target;

    target.tvJingyan = Utils.findRequiredViewAsType(source, R.id.tv_jingyan, "field 'tvJingyan'", TextView.class);
    target.rvPinglun = Utils.findRequiredViewAsType(source, R.id.rv_pinglun, "field 'rvPinglun'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PingLunHuiFuActivity target = this.target;
    // A second unbind throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJingyan = null;
    target.rvPinglun = null;
  }
}
