/*
 * Ties ChoiceQuestionFragment's question area and four answer slots to views in a source view.
 * Each answer slot gets a container view, an image that is both a field and a click source, and a
 * text view. The four images, listen_sound and back all forward to the fragment's single onClick,
 * which has to tell them apart by view id. Only the source-view constructor exists, so the caller
 * chooses which view is searched. unbind reverses every field assignment and every listener.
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

/**
 * In ButterKnife's generated form: binds ChoiceQuestionFragment's views; routes answer_one_image,
 * answer_two_image, answer_thr_image, answer_fou_image, listen_sound, back clicks to onClick.
 * Every lookup is required, so a layout missing one of these ids fails at bind time.
 */
public class ChoiceQuestionFragment_ViewBinding implements Unbinder {
  private ChoiceQuestionFragment target;

  /**
   * These six fields hold the click sources in the order answer one, two, three and four image,
   * then listen_sound, then back. unbind uses them to remove listeners; the last two are not kept
   * in any fragment field.
   */
  private View view2131296279;

  private View view2131296293;

  private View view2131296286;

  private View view2131296272;

  private View view2131296303;

  private View view2131296288;

  public ChoiceQuestionFragment_ViewBinding(final ChoiceQuestionFragment target, View source) {
    this.target = target;

    View view;
    target.mQuestionImageV = Utils.findRequiredViewAsType(source, R.id.question_image_view, "field 'mQuestionImageV'", RelativeLayout.class);
    target.mQuestionImageIv = Utils.findRequiredViewAsType(source, R.id.question_image, "field 'mQuestionImageIv'", ImageView.class);
    target.mQuestionDescTv = Utils.findRequiredViewAsType(source, R.id.question_desc, "field 'mQuestionDescTv'", TextView.class);
    // The container is bound as a plain View, so any view type under answer_one is accepted; only
    // the image and text lookups are type-checked.
    target.mAnswerOneV = Utils.findRequiredView(source, R.id.answer_one, "field 'mAnswerOneV'");
    // One lookup serves both the field and the click binding, and castView then checks that it is
    // an ImageView, failing with the field description if not.
    view = Utils.findRequiredView(source, R.id.answer_one_image, "field 'mAnswerOneIv' and method 'onClick'");
    target.mAnswerOneIv = Utils.castView(view, R.id.answer_one_image, "field 'mAnswerOneIv'", ImageView.class);
    view2131296279 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap on an answer reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAnswerOneTextTv = Utils.findRequiredViewAsType(source, R.id.answer_one_text, "field 'mAnswerOneTextTv'", TextView.class);
    target.mAnswerTwoV = Utils.findRequiredView(source, R.id.answer_two, "field 'mAnswerTwoV'");
    view = Utils.findRequiredView(source, R.id.answer_two_image, "field 'mAnswerTwoIv' and method 'onClick'");
    target.mAnswerTwoIv = Utils.castView(view, R.id.answer_two_image, "field 'mAnswerTwoIv'", ImageView.class);
    view2131296293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAnswerTwoTextTv = Utils.findRequiredViewAsType(source, R.id.answer_two_text, "field 'mAnswerTwoTextTv'", TextView.class);
    target.mAnswerThrV = Utils.findRequiredView(source, R.id.answer_thr, "field 'mAnswerThrV'");
    view = Utils.findRequiredView(source, R.id.answer_thr_image, "field 'mAnswerThrIv' and method 'onClick'");
    target.mAnswerThrIv = Utils.castView(view, R.id.answer_thr_image, "field 'mAnswerThrIv'", ImageView.class);
    view2131296286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAnswerThrTextTv = Utils.findRequiredViewAsType(source, R.id.answer_thr_text, "field 'mAnswerThrTextTv'", TextView.class);
    target.mAnswerFouV = Utils.findRequiredView(source, R.id.answer_fou, "field 'mAnswerFouV'");
    view = Utils.findRequiredView(source, R.id.answer_fou_image, "field 'mAnswerFouIv' and method 'onClick'");
    target.mAnswerFouIv = Utils.castView(view, R.id.answer_fou_image, "field 'mAnswerFouIv'", ImageView.class);
    view2131296272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAnswerFouTextTv = Utils.findRequiredViewAsType(source, R.id.answer_fou_text, "field 'mAnswerFouTextTv'", TextView.class);
    // listen_sound and back are click-only: no fragment field holds them, so this binding's fields
    // are the only references to them here.
    view = Utils.findRequiredView(source, R.id.listen_sound, "method 'onClick'");
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceQuestionFragment target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first and listeners after; once this runs, the fragment must not
    // use any of these views.
    target.mQuestionImageV = null;
    target.mQuestionImageIv = null;
    target.mQuestionDescTv = null;
    target.mAnswerOneV = null;
    target.mAnswerOneIv = null;
    target.mAnswerOneTextTv = null;
    target.mAnswerTwoV = null;
    target.mAnswerTwoIv = null;
    target.mAnswerTwoTextTv = null;
    target.mAnswerThrV = null;
    target.mAnswerThrIv = null;
    target.mAnswerThrTextTv = null;
    target.mAnswerFouV = null;
    target.mAnswerFouIv = null;
    target.mAnswerFouTextTv = null;

    // Listeners are removed in field declaration order; each pair stands alone, so the order has
    // no effect.
    view2131296279.setOnClickListener(null);
    view2131296279 = null;
    view2131296293.setOnClickListener(null);
    view2131296293 = null;
    view2131296286.setOnClickListener(null);
    view2131296286 = null;
    view2131296272.setOnClickListener(null);
    view2131296272 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296288.setOnClickListener(null);
    view2131296288 = null;
  }
}
