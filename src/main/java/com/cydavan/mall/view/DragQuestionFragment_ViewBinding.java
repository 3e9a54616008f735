/*
 * Wires the layout to DragQuestionFragment. The fragment and the root view it inflated are passed
 * in, and the status bar view, question container, question image and description text are looked
 * up there and written into the fragment's fields. Clicks on the back and listen-sound buttons go
 * to the fragment's onClick through debouncing listeners. unbind clears the fields and listeners.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class DragQuestionFragment_ViewBinding implements Unbinder {
  private DragQuestionFragment target;

  private View backView;
  private View listenSoundView;

  /**
   * There is no single-argument form, because a fragment has no window, so the inflated root must
   * be passed in.
   */
  public DragQuestionFragment_ViewBinding(final DragQuestionFragment target, View source) {
    this.target = target;

    target.mStationBarV = Utils.findRequiredView(source, R.id.station_bar, "field 'mStationBarV'");
    target.mQuestionV = Utils.findRequiredViewAsType(source, R.id.question_view, "field 'mQuestionV'", RelativeLayout.class);
    target.mQuestionImageIv = Utils.findRequiredViewAsType(source, R.id.question_image, "field 'mQuestionImageIv'", ImageView.class);
    target.mQuestionDescTv = Utils.findRequiredViewAsType(source, R.id.question_desc, "field 'mQuestionDescTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.listen_sound, "method 'onClick'");
    listenSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DragQuestionFragment target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStationBarV = null;
    target.mQuestionV = null;
    target.mQuestionImageIv = null;
    target.mQuestionDescTv = null;

    // Detaching the click listeners drops their references to the fragment.
    backView.setOnClickListener(null);
    backView = null;
    listenSoundView.setOnClickListener(null);
    listenSoundView = null;
  }
}
