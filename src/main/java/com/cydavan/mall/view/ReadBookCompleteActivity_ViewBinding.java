/*
 * Binds ReadBookCompleteActivity's views and click handlers and releases them on unbind. Plain
 * views and the recycler view are looked up by id under the source view. The next-book, download,
 * back, replay, share and question-again views each get a debouncing listener that forwards to the
 * activity's onClick. References to those six clickable views are held here because unbind must
 * detach their listeners, and unbind may run only once.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class ReadBookCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ReadBookCompleteActivity target;

  private View nextBookClickView;
  private View downloadClickView;
  private View backClickView;
  private View bookReplayClickView;
  private View shareClickView;
  private View questionAgainClickView;

  public ReadBookCompleteActivity_ViewBinding(ReadBookCompleteActivity target) {
    // Searches from the window's decor view, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ReadBookCompleteActivity_ViewBinding(final ReadBookCompleteActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws, and the quoted text names the field in the error.
    target.mStationBarV = Utils.findRequiredView(source, R.id.station_bar, "field 'mStationBarV'");
    target.mBookRv = Utils.findRequiredViewAsType(source, R.id.book_recycler_view, "field 'mBookRv'", RecyclerView.class);
    target.mQuestionAgainV = Utils.findRequiredView(source, R.id.question_again_view, "field 'mQuestionAgainV'");
    target.mFooterV = Utils.findRequiredView(source, R.id.footer_view, "field 'mFooterV'");
    View view;
    // next_book_view is both a plain View field and a click target, so it needs no cast.
    view = Utils.findRequiredView(source, R.id.next_book_view, "field 'mNextBookV' and method 'onClick'");
    target.mNextBookV = view;
    nextBookClickView = view;
    // Rapid repeat taps are dropped; the activity's onClick tells the targets apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "field 'mDownloadIv' and method 'onClick'");
    target.mDownloadIv = Utils.castView(view, R.id.download, "field 'mDownloadIv'", ImageView.class);
    downloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back, replay, share and question_again exist only as click targets and get no activity
    // field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_replay, "method 'onClick'");
    bookReplayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_view, "method 'onClick'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_again, "method 'onClick'");
    questionAgainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadBookCompleteActivity target = this.target;
    // A second call fails here instead of dereferencing the cleared click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStationBarV = null;
    target.mBookRv = null;
    target.mQuestionAgainV = null;
    target.mFooterV = null;
    // After this the activity's fields are null, which its network callbacks check before touching
    // the layout.
    target.mNextBookV = null;
    target.mDownloadIv = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    nextBookClickView.setOnClickListener(null);
    nextBookClickView = null;
    downloadClickView.setOnClickListener(null);
    downloadClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    bookReplayClickView.setOnClickListener(null);
    bookReplayClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    questionAgainClickView.setOnClickListener(null);
    questionAgainClickView = null;
  }
}
