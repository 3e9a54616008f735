package com.cydavan.mall.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseRecyclerViewActivity_ViewBinding;

/**
 * Binds the fields of HongBaoActivity; unbind() clears them.
 * The parent binding binds the inherited list views first and is unbound last.
 */
public class HongBaoActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private HongBaoActivity target;

  public HongBaoActivity_ViewBinding(HongBaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HongBaoActivity_ViewBinding(HongBaoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    HongBaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;

    super.unbind();
  }
}
