/*
 * Connects a SortingAnswerAdapter.ViewHolder to the views inside one row. The constructor looks up
 * five views in the source view by id and assigns them to the holder's fields, checking the type
 * where a class is given. unbind clears those fields and the stored holder, and a second call
 * throws IllegalStateException.
 */
package com.cydavan.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class SortingAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SortingAnswerAdapter.ViewHolder target;

  public SortingAnswerAdapter$ViewHolder_ViewBinding(SortingAnswerAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mAnswerImageIv = Utils.findRequiredViewAsType(source, R.id.answer_image, "field 'mAnswerImageIv'", ImageView.class);
    target.mAnswerTextTv = Utils.findRequiredViewAsType(source, R.id.answer_text, "field 'mAnswerTextTv'", TextView.class);
    target.mSortNumberV = Utils.findRequiredView(source, R.id.sort_number_view, "field 'mSortNumberV'");
    target.mSortNumberTv = Utils.findRequiredViewAsType(source, R.id.sort_number, "field 'mSortNumberTv'", TextView.class);
    target.mImageBackRl = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'mImageBackRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SortingAnswerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at once instead of clearing the fields
    // again.
    this.target = null;

    target.mAnswerImageIv = null;
    target.mAnswerTextTv = null;
    target.mSortNumberV = null;
    target.mSortNumberTv = null;
    target.mImageBackRl = null;
  }
}
