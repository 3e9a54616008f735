/*
 * Binds the error-report screen's views and clicks from the activity's layout. The constructors
 * look up both edit fields and the photo view, store them on the activity, and route clicks on the
 * photo and on `tv_action` to `onViewClick`. `unbind` reverses all of this exactly once.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class InfoErrorAddActivity_ViewBinding implements Unbinder {
  private InfoErrorAddActivity target;

  private View ivPicView;

  private View tvActionView;

  @UiThread
  public InfoErrorAddActivity_ViewBinding(InfoErrorAddActivity target) {
    // Uses the window's decor view as the root, so every ID is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoErrorAddActivity_ViewBinding(final InfoErrorAddActivity target, View source) {
    this.target = target;

    // The `findRequired*` lookups throw if the ID is missing or the view has a different type, so
    // a layout change fails at bind time rather than later.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    View view;
    // `iv_pic` is both a field and a click target, so it is found once, cast for the field and
    // kept in `ivPicView` for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClick'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps, so one burst of taps triggers
    // a single upload or submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    // `tv_action` is only a click target; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onViewClick'");
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoErrorAddActivity target = this.target;
    // A second call throws, because `target` is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReason = null;
    target.ivPic = null;
    target.etDesc = null;

    ivPicView.setOnClickListener(null);
    ivPicView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;
  }
}
