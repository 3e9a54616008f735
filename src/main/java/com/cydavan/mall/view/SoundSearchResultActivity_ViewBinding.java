/*
 * Looks up SoundSearchResultActivity's result list and keyword box and stores them in its fields.
 * It also puts click listeners on the back and search views and keeps both views so unbind can
 * take the listeners off again. The constructor does all of the binding and unbind undoes it;
 * unbind can run only once.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * In ButterKnife's generated form: binds SoundSearchResultActivity's views; routes back, search
 * clicks to onClick. Every lookup is required, so a layout missing one of these ids fails at bind
 * time.
 */
public class SoundSearchResultActivity_ViewBinding implements Unbinder {
  private SoundSearchResultActivity target;

  private View view2131296260;

  private View view2131296269;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public SoundSearchResultActivity_ViewBinding(SoundSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SoundSearchResultActivity_ViewBinding(final SoundSearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.mSoundBookSearchResultRv = Utils.findRequiredViewAsType(source, R.id.sound_book_search_result_recycler_view, "field 'mSoundBookSearchResultRv'", RecyclerView.class);
    target.mKeywordEt = Utils.findRequiredViewAsType(source, R.id.search_keyword, "field 'mKeywordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // Kept only so unbind can remove this listener, because no target field holds the back view.
    view2131296260 = view;
    // ButterKnife's debouncing listener turns itself off after a click and turns itself back on by
    // posting to the main thread. Fast double taps therefore reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    view2131296269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SoundSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call hits the null check above and throws.
    this.target = null;

    target.mSoundBookSearchResultRv = null;
    target.mKeywordEt = null;

    view2131296260.setOnClickListener(null);
    view2131296260 = null;
    view2131296269.setOnClickListener(null);
    view2131296269 = null;
  }
}
