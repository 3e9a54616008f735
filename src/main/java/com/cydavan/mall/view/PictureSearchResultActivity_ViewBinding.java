/*
 * Connects PictureSearchResultActivity to its layout: the constructor finds the grid and keyword
 * field in source and stores them in the activity, then routes taps on back and search to the
 * activity's onClick through debouncing listeners. unbind reverses this, clearing the fields and
 * detaching the listeners it kept references to.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class PictureSearchResultActivity_ViewBinding implements Unbinder {
  private PictureSearchResultActivity target;

  private View view2131296486;

  private View view2131298220;

  public PictureSearchResultActivity_ViewBinding(PictureSearchResultActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public PictureSearchResultActivity_ViewBinding(final PictureSearchResultActivity target,
      View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type, instead of leaving the field null.
    target.mPictureBookSearchResultRv = Utils.findRequiredViewAsType(source, R.id.picture_book_search_result_recycler_view, "field 'mPictureBookSearchResultRv'", RecyclerView.class);
    target.mKeywordEt = Utils.findRequiredViewAsType(source, R.id.search_keyword, "field 'mKeywordEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // Kept so unbind can remove this listener.
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    view2131298220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureSearchResultActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPictureBookSearchResultRv = null;
    target.mKeywordEt = null;

    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131298220.setOnClickListener(null);
    view2131298220 = null;
  }
}
