/*
 * Looks up the holder's answer image in the given view when constructed, failing if the view is
 * absent or not an ImageView, and keeps the holder only until unbind releases it.
 */
package com.cydavan.mall.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * Binds mAnswerImageIv from answer_image, and unbind clears it again.
 */
public class PuzzleAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PuzzleAnswerAdapter.ViewHolder target;

  public PuzzleAnswerAdapter$ViewHolder_ViewBinding(PuzzleAnswerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mAnswerImageIv = Utils.findRequiredViewAsType(source, R.id.answer_image, "field 'mAnswerImageIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    PuzzleAnswerAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnswerImageIv = null;
  }
}
