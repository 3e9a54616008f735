/*
 * Binds ReadBookActivity's views and click handlers from its layout and releases them again. The
 * constructor looks up each required view under the given source view and assigns it to the
 * activity's field with a type check. Clicks on the sound, flip, pause, text-mode and back
 * controls go through debouncing listeners to the activity's single onClick. The five clickable
 * views are also held here so unbind can detach their listeners. unbind may run only once, and
 * afterwards the activity's bound fields are null.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;
import com.cydavan.mall.widget.flipview.FlipViewController;

public class ReadBookActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ReadBookActivity target;

  /**
   * Click-only references, kept so unbind can detach the listeners from views the activity may
   * still hold.
   */
  private View soundModeClickView;
  private View flipModeClickView;
  private View pauseClickView;
  private View textModeClickView;
  /**
   * The back view has no activity field, so this reference is the only handle to it.
   */
  private View backClickView;

  public ReadBookActivity_ViewBinding(ReadBookActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ReadBookActivity_ViewBinding(final ReadBookActivity target, View source) {
    this.target = target;

    // The findRequiredView variants throw if the id is missing or the view has the wrong type, and
    // the quoted text names the field in that error.
    target.mBookView = Utils.findRequiredViewAsType(source, R.id.book_page_view_pager, "field 'mBookView'", FlipViewController.class);
    target.mStationBarV = Utils.findRequiredView(source, R.id.station_bar, "field 'mStationBarV'");
    target.mBottomV = Utils.findRequiredView(source, R.id.bottom_view, "field 'mBottomV'");
    target.mToolbarV = Utils.findRequiredView(source, R.id.toolbar_view, "field 'mToolbarV'");
    target.mPageNumberTv = Utils.findRequiredViewAsType(source, R.id.page_number, "field 'mPageNumberTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sound_mode, "field 'mSoundModeIv' and method 'onClick'");
    target.mSoundModeIv = Utils.castView(view, R.id.sound_mode, "field 'mSoundModeIv'", ImageView.class);
    soundModeClickView = view;
    // DebouncingOnClickListener drops a repeated tap that arrives before the previous click was
    // handled, then forwards to onClick, which tells the controls apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flip_mode, "field 'mFlipModeIv' and method 'onClick'");
    target.mFlipModeIv = Utils.castView(view, R.id.flip_mode, "field 'mFlipModeIv'", ImageView.class);
    flipModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pause, "field 'mPauseIv' and method 'onClick'");
    target.mPauseIv = Utils.castView(view, R.id.pause, "field 'mPauseIv'", ImageView.class);
    pauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seek bar is bound as a field only; it gets no click route here.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.text_mode, "field 'mTextModeIv' and method 'onClick'");
    target.mTextModeIv = Utils.castView(view, R.id.text_mode, "field 'mTextModeIv'", ImageView.class);
    textModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back is found only to attach the click route; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadBookActivity target = this.target;
    // A second call fails fast here instead of dereferencing the already cleared click views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookView = null;
    target.mStationBarV = null;
    target.mBottomV = null;
    target.mToolbarV = null;
    target.mPageNumberTv = null;
    target.mSoundModeIv = null;
    target.mFlipModeIv = null;
    target.mPauseIv = null;
    target.mSeekBar = null;
    target.mTextModeIv = null;

    // Removing the listeners stops the views from pointing back at the activity through the
    // anonymous listener classes.
    soundModeClickView.setOnClickListener(null);
    soundModeClickView = null;
    flipModeClickView.setOnClickListener(null);
    flipModeClickView = null;
    pauseClickView.setOnClickListener(null);
    pauseClickView = null;
    textModeClickView.setOnClickListener(null);
    textModeClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
