/*
 * Connects the views of the sound-book play screen to fields and click handling on its activity.
 * The constructor looks up each view by id under a root view and stores it in a field on the
 * target. For the eight clickable ids it registers a debouncing listener that forwards every click
 * to the one `target.onClick(View)`. It keeps its own reference to each of those eight views so
 * that `unbind` can detach the listeners later. `unbind` then clears the target's view fields and
 * the listeners, and a second call throws.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class SoundBookPlayActivity_ViewBinding implements Unbinder {
  /**
   * Held until `unbind`. Null afterwards, which is how `unbind` detects a repeated call.
   */
  private SoundBookPlayActivity target;

  /**
   * This field and the seven like it hold only the views that got a click listener, so `unbind`
   * can remove those listeners even for ids that have no field on the target.
   */
  private View startPlayClickView;

  private View looperClickView;

  private View collectionClickView;

  private View downloadClickView;

  private View backClickView;

  private View previousClickView;

  private View nextClickView;

  private View shareClickView;

  /**
   * Binds against the window's decor view, so the activity must have set its content view before
   * this runs, or the required lookups fail.
   */
  public SoundBookPlayActivity_ViewBinding(SoundBookPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SoundBookPlayActivity_ViewBinding(final SoundBookPlayActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is absent under `source` or the view is not of the
    // given class. The quoted description is only used in that error message.
    target.mToolbarContentLl = Utils.findRequiredViewAsType(source, R.id.toolbar_content, "field 'mToolbarContentLl'", LinearLayout.class);
    target.mNextListenBookRv = Utils.findRequiredViewAsType(source, R.id.next_listen_book_recycler_view, "field 'mNextListenBookRv'", RecyclerView.class);
    target.mBookThumbBackIv = Utils.findRequiredViewAsType(source, R.id.book_thumb_back, "field 'mBookThumbBackIv'", ImageView.class);
    target.mBookThumbIv = Utils.findRequiredViewAsType(source, R.id.book_thumb, "field 'mBookThumbIv'", ImageView.class);
    target.mBookNameTv = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'mBookNameTv'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mCurrentTimeTv = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'mCurrentTimeTv'", TextView.class);
    target.mTimeLengthTv = Utils.findRequiredViewAsType(source, R.id.time_length, "field 'mTimeLengthTv'", TextView.class);
    View view;
    // The view is found once, then both cast into the target field and kept for its listener, so
    // the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.start_play, "field 'mStartPlayIv' and method 'onClick'");
    target.mStartPlayIv = Utils.castView(view, R.id.start_play, "field 'mStartPlayIv'", ImageView.class);
    startPlayClickView = view;
    // Butter Knife's `DebouncingOnClickListener` drops clicks that arrive in quick succession
    // before handing one to `doClick`. That shields `onClick` from rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.looper, "field 'mLooperIv' and method 'onClick'");
    target.mLooperIv = Utils.castView(view, R.id.looper, "field 'mLooperIv'", ImageView.class);
    looperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain `View` with no cast and no listener, so it needs no entry in `unbind`'s
    // listener cleanup.
    target.mNextPlayV = Utils.findRequiredView(source, R.id.next_play_view, "field 'mNextPlayV'");
    view = Utils.findRequiredView(source, R.id.collection, "field 'mCollectionIv' and method 'onClick'");
    target.mCollectionIv = Utils.castView(view, R.id.collection, "field 'mCollectionIv'", ImageView.class);
    collectionClickView = view;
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
    // Back, previous, next and share have no field on the target. They are looked up only to
    // attach the click forwarder, and their views are kept solely for `unbind`.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.previous, "method 'onClick'");
    previousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextClickView = view;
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
  }

  @Override
  public void unbind() {
    // Copying to a local first lets `this.target` be cleared at once while the old target is still
    // used below to null its fields.
    SoundBookPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding on to its views after unbinding.
    target.mToolbarContentLl = null;
    target.mNextListenBookRv = null;
    target.mBookThumbBackIv = null;
    target.mBookThumbIv = null;
    target.mBookNameTv = null;
    target.mSeekBar = null;
    target.mCurrentTimeTv = null;
    target.mTimeLengthTv = null;
    target.mStartPlayIv = null;
    target.mLooperIv = null;
    target.mNextPlayV = null;
    target.mCollectionIv = null;
    target.mDownloadIv = null;

    // Each listener captures `target`, so removing the listeners breaks the link from the views
    // back to the activity.
    startPlayClickView.setOnClickListener(null);
    startPlayClickView = null;
    looperClickView.setOnClickListener(null);
    looperClickView = null;
    collectionClickView.setOnClickListener(null);
    collectionClickView = null;
    downloadClickView.setOnClickListener(null);
    downloadClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    previousClickView.setOnClickListener(null);
    previousClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
