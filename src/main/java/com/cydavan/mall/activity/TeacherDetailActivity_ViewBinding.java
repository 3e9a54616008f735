/*
 * Connects TeacherDetailActivity to its layout. The constructor looks up each bound id under the
 * source view and assigns the matching field, then attaches debounced click listeners to iv_back
 * and btn_comment that call onViewClicked and onViewClick. unbind reverses all of this and may run
 * only once, clearing the fields and detaching the listeners.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a second call.
   */
  private TeacherDetailActivity target;

  /**
   * backView and commentView are kept so that unbind can detach the listeners set on them.
   */
  private View backView;

  private View commentView;

  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    // The one-argument form searches for the ids under the window's decor view, which covers the
    // whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherDetailActivity_ViewBinding(final TeacherDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has the wrong type. The quoted string
    // names the field in that error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ivRen = Utils.findRequiredViewAsType(source, R.id.iv_ren, "field 'ivRen'", ImageView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.rvPingjia = Utils.findRequiredViewAsType(source, R.id.rv_pingjia, "field 'rvPingjia'", RecyclerView.class);
    target.ivAvar = Utils.findRequiredViewAsType(source, R.id.iv_avar, "field 'ivAvar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvXueli = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tvXueli'", TextView.class);
    target.tvZyzs = Utils.findRequiredViewAsType(source, R.id.tv_zyzs, "field 'tvZyzs'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.llTeacherImage = Utils.findRequiredViewAsType(source, R.id.ll_teacher_image, "field 'llTeacherImage'", LinearLayout.class);
    // llPic is declared as a plain View, so it is looked up without a type check.
    target.llPic = Utils.findRequiredView(source, R.id.ll_pic, "field 'llPic'");
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so a double tap does not open two comment screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onViewClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClick can dispatch on its id.
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.ivRen = null;
    target.rvPic = null;
    target.rvPingjia = null;
    target.ivAvar = null;
    target.tvName = null;
    target.tvYear = null;
    target.tvXueli = null;
    target.tvZyzs = null;
    target.tvDetail = null;
    target.llTeacherImage = null;
    target.llPic = null;
    target.tvComment = null;

    // The listeners are removed as well, so the views no longer hold this binding or the activity.
    backView.setOnClickListener(null);
    backView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
