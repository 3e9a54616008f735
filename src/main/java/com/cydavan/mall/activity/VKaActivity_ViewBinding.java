/*
 * Adds the price label and the tv_dui_huan click binding on top of what the parent binding sets
 * up.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseRecyclerViewActivity_ViewBinding;

/**
 * Binds the fields and click handlers of VKaActivity; unbind() clears them.
 * The parent binding binds the inherited list views first and is unbound last.
 */
public class VKaActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  /**
   * A separate reference from the parent's own target, typed as VKaActivity so the subclass fields
   * can be reached; clearing it here does not clear the parent's.
   */
  private VKaActivity target;

  private View viewTvDuiHuan;

  public VKaActivity_ViewBinding(VKaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VKaActivity_ViewBinding(final VKaActivity target, View source) {
    // The parent binds first, so if one of its required views is missing, the constructor fails
    // before any field below is set.
    super(target, source);

    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dui_huan, "method 'onViewClicked'");
    viewTvDuiHuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VKaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;

    viewTvDuiHuan.setOnClickListener(null);
    viewTvDuiHuan = null;

    // Runs last and only after this class's own check, so a second unbind() throws here before the
    // parent is reached.
    super.unbind();
  }
}
