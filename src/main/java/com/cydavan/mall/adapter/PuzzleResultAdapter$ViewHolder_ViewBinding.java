/*
 * Binds a PuzzleResultAdapter.ViewHolder through Butter Knife. The constructor finds item_view in
 * the source view, casts it to RelativeLayout and stores it in the holder. unbind clears that
 * field and the target, and a second unbind throws IllegalStateException.
 */
package com.cydavan.mall.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class PuzzleResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PuzzleResultAdapter.ViewHolder target;

  public PuzzleResultAdapter$ViewHolder_ViewBinding(PuzzleResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming 'mItemView' if the view is missing or is not a
    // RelativeLayout.
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'mItemView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PuzzleResultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any repeated unbind hit the check above.
    this.target = null;

    target.mItemView = null;
  }
}
