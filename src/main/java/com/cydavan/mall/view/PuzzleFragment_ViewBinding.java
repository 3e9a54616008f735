/*
 * Binds PuzzleFragment's view fields and click handlers to views found under a root view, and
 * undoes that on unbind. The constructor assigns seven fields and attaches debounced listeners to
 * two views that both forward to the fragment's onClick. Those two views are kept so unbind can
 * detach the listeners. unbind clears the target reference first, so it works once and a second
 * call throws.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class PuzzleFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    private PuzzleFragment target;

    private View view7f0900e6;
    private View view7f09050b;

    /**
     * Each lookup throws, naming the field or method in its message, if the id is missing under
     * source, so a layout lacking any of these views cannot bind at all.
     */
    public PuzzleFragment_ViewBinding(final PuzzleFragment target, View source) {
        this.target = target;

        View view;
        target.mStationBarV = Utils.findRequiredView(source, R.id.station_bar, "field 'mStationBarV'");
        target.mQuestionV = Utils.findRequiredView(source, R.id.question_view, "field 'mQuestionV'");
        target.mAnswerV = Utils.findRequiredView(source, R.id.answer_view, "field 'mAnswerV'");
        target.mQuestionIv = Utils.findRequiredViewAsType(source, R.id.question_image, "field 'mQuestionIv'", ImageView.class);
        target.mAnswerGv = Utils.findRequiredViewAsType(source, R.id.answer_grid_view, "field 'mAnswerGv'", GridView.class);
        target.mResultGv = Utils.findRequiredViewAsType(source, R.id.result_grid_view, "field 'mResultGv'", GridView.class);
        target.mQuestionDescTv = Utils.findRequiredViewAsType(source, R.id.question_desc, "field 'mQuestionDescTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f0900e6 = view;
        // Debounced so rapid repeat taps are dropped; both listeners call the same onClick, which
        // receives the tapped view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.listen_sound, "method 'onClick'");
        view7f09050b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PuzzleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStationBarV = null;
        target.mQuestionV = null;
        target.mAnswerV = null;
        target.mQuestionIv = null;
        target.mAnswerGv = null;
        target.mResultGv = null;
        target.mQuestionDescTv = null;

        // Detaching the listeners stops the views from keeping the fragment reachable through the
        // anonymous listener classes after unbind.
        view7f0900e6.setOnClickListener(null);
        view7f0900e6 = null;
        view7f09050b.setOnClickListener(null);
        view7f09050b = null;
    }
}
