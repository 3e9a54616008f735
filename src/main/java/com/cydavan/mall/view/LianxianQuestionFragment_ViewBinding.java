/*
 * Binds LianxianQuestionFragment's annotated view fields from a source view and routes the back
 * and listen-sound buttons to its onClick; unbind reverses both and may run only once.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;
import com.cydavan.mall.widget.LianxianView;

public class LianxianQuestionFragment_ViewBinding implements Unbinder {
  private LianxianQuestionFragment target;

  /**
   * Each button is kept so unbind can remove its listener.
   */
  private View view2131296486;

  private View view2131297547;

  public LianxianQuestionFragment_ViewBinding(final LianxianQuestionFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type throws, with the quoted field or
    // method name in the message.
    target.mStationBarV = Utils.findRequiredView(source, R.id.station_bar, "field 'mStationBarV'");
    target.mGroupOneAnswerRv = Utils.findRequiredViewAsType(source, R.id.group_one_answer_recycler_view, "field 'mGroupOneAnswerRv'", RecyclerView.class);
    target.mGroupTwoAnswerRv = Utils.findRequiredViewAsType(source, R.id.group_two_answer_recycler_view, "field 'mGroupTwoAnswerRv'", RecyclerView.class);
    target.mLianxianView = Utils.findRequiredViewAsType(source, R.id.lianxian_view, "field 'mLianxianView'", LianxianView.class);
    target.mQuestionDescTv = Utils.findRequiredViewAsType(source, R.id.question_desc, "field 'mQuestionDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296486 = view;
    // ButterKnife's debouncing listener ignores a repeated click that arrives before the first one
    // has been processed, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.listen_sound, "method 'onClick'");
    view2131297547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LianxianQuestionFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStationBarV = null;
    target.mGroupOneAnswerRv = null;
    target.mGroupTwoAnswerRv = null;
    target.mLianxianView = null;
    target.mQuestionDescTv = null;

    // Removing the listeners stops the buttons from holding the fragment after unbinding.
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131297547.setOnClickListener(null);
    view2131297547 = null;
  }
}
