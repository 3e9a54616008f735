/*
 * Connects PictureSearchActivity to its layout. It fills the two required view fields and routes
 * clicks on back and search to the activity's onClick through debouncing listeners. The clicked
 * views are kept so that unbind can detach their listeners and clear every reference.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class PictureSearchActivity_ViewBinding implements Unbinder {
  private PictureSearchActivity target;

  private View view7f0900e6;

  private View view7f0907ac;

  /**
   * Binds against the window's decor view, so the activity's content must already be set.
   */
  public PictureSearchActivity_ViewBinding(PictureSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureSearchActivity_ViewBinding(final PictureSearchActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing or the view has the wrong type, and the
    // quoted names appear in that error message.
    target.mSearchKeywordEt = Utils.findRequiredViewAsType(source, R.id.search_keyword, "field 'mSearchKeywordEt'", EditText.class);
    target.mInterestRv = Utils.findRequiredViewAsType(source, R.id.interest_recycler_view, "field 'mInterestRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    view7f0907ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because target was set to null by the first call. The listeners are
   * removed so the views no longer keep a reference to the activity.
   */
  @Override
  public void unbind() {
    PictureSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchKeywordEt = null;
    target.mInterestRv = null;

    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f0907ac.setOnClickListener(null);
    view7f0907ac = null;
  }
}
