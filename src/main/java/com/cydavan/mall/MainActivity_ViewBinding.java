/*
 * Binds MainActivity's bottom-bar views. The constructor looks up five Lottie animation icons,
 * five text labels and two plain views by id, then stores them in the activity's fields. unbind
 * sets those same fields back to null. The one-argument constructor searches the window's decor
 * view. Each binding can be cleared only once.
 */
package com.cydavan.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.ivBottom1 = Utils.findRequiredViewAsType(source, R.id.iv_bottom_1, "field 'ivBottom1'", LottieAnimationView.class);
    target.tvBottom1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_1, "field 'tvBottom1'", TextView.class);
    target.ivBottom2 = Utils.findRequiredViewAsType(source, R.id.iv_bottom_2, "field 'ivBottom2'", LottieAnimationView.class);
    target.tvBottom2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_2, "field 'tvBottom2'", TextView.class);
    target.ivBottom3 = Utils.findRequiredViewAsType(source, R.id.iv_bottom_3, "field 'ivBottom3'", LottieAnimationView.class);
    target.tvBottom3 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_3, "field 'tvBottom3'", TextView.class);
    target.ivBottom4 = Utils.findRequiredViewAsType(source, R.id.iv_bottom_4, "field 'ivBottom4'", LottieAnimationView.class);
    target.tvBottom4 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_4, "field 'tvBottom4'", TextView.class);
    target.ivBottom5 = Utils.findRequiredViewAsType(source, R.id.iv_bottom_5, "field 'ivBottom5'", LottieAnimationView.class);
    target.tvBottom5 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_5, "field 'tvBottom5'", TextView.class);
    // These two are looked up without a cast, as plain Views.
    target.firstIn1 = Utils.findRequiredView(source, R.id.firstIn1, "field 'firstIn1'");
    target.firstIn2 = Utils.findRequiredView(source, R.id.firstIn2, "field 'firstIn2'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first means a second unbind call throws rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views.
    target.ivBottom1 = null;
    target.tvBottom1 = null;
    target.ivBottom2 = null;
    target.tvBottom2 = null;
    target.ivBottom3 = null;
    target.tvBottom3 = null;
    target.ivBottom4 = null;
    target.tvBottom4 = null;
    target.ivBottom5 = null;
    target.tvBottom5 = null;
    target.firstIn1 = null;
    target.firstIn2 = null;
  }
}
