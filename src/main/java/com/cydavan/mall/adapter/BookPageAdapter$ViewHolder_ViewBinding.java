/*
 * Connects BookPageAdapter.ViewHolder to a page view. The constructor finds the page container,
 * the text overlay container and the page image by id and stores them in the holder, failing if
 * any of them is missing. unbind nulls all three references and throws IllegalStateException if it
 * is called again.
 */
package com.cydavan.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class BookPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookPageAdapter.ViewHolder target;

  public BookPageAdapter$ViewHolder_ViewBinding(BookPageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", RelativeLayout.class);
    target.textContainerRl = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'textContainerRl'", RelativeLayout.class);
    target.mBookPageImageIv = Utils.findRequiredViewAsType(source, R.id.book_page_image, "field 'mBookPageImageIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookPageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.textContainerRl = null;
    target.mBookPageImageIv = null;
  }
}
