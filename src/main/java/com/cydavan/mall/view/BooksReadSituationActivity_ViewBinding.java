/*
 * Connects BooksReadSituationActivity's annotated view fields and its click handler to the
 * inflated views. The constructor looks up each required view under a source view (the window's
 * decor view in the one-argument form) and assigns the four view fields. It then gives the back,
 * class, book-list and series rows debouncing click listeners that forward to the activity's
 * single onClick. unbind undoes this by nulling the fields and removing the listeners, and it may
 * run only once.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class BooksReadSituationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a second unbind finds null and throws.
   */
  private BooksReadSituationActivity target;

  /**
   * The four clickable views are held so that unbind can detach their listeners.
   */
  private View view7f0900e6;

  private View view7f090195;

  private View view7f090116;

  private View view7f0907f7;

  public BooksReadSituationActivity_ViewBinding(BooksReadSituationActivity target) {
    // Binds against the decor view, so every id is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public BooksReadSituationActivity_ViewBinding(final BooksReadSituationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // string names the field in that failure message.
    target.mBooksNameTv = Utils.findRequiredViewAsType(source, R.id.books_name, "field 'mBooksNameTv'", TextView.class);
    target.mSeriesNameTv = Utils.findRequiredViewAsType(source, R.id.series_name, "field 'mSeriesNameTv'", TextView.class);
    target.mClassNameTv = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'mClassNameTv'", TextView.class);
    target.mBooksReadSituationRv = Utils.findRequiredViewAsType(source, R.id.book_read_situation_recycler_view, "field 'mBooksReadSituationRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0900e6 = view;
    // Repeated taps are filtered by the debouncing listener; each tap that gets through reaches
    // the activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_view, "method 'onClick'");
    view7f090195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.books_name_view, "method 'onClick'");
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.series_name_view, "method 'onClick'");
    view7f0907f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BooksReadSituationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call fails at the guard above.
    this.target = null;

    target.mBooksNameTv = null;
    target.mSeriesNameTv = null;
    target.mClassNameTv = null;
    target.mBooksReadSituationRv = null;

    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f090195.setOnClickListener(null);
    view7f090195 = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f0907f7.setOnClickListener(null);
    view7f0907f7 = null;
  }
}
