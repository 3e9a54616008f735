/*
 * Binds QuestionActivity's station bar field to the view with that id, searched from the window's
 * decor view unless another root is passed in; unbind clears the field.
 */
package com.cydavan.mall.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class QuestionActivity_ViewBinding implements Unbinder {
    private QuestionActivity target;

    public QuestionActivity_ViewBinding(QuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
        this.target = target;

        target.mStationBarV = Utils.findRequiredView(source, R.id.station_bar, "field 'mStationBarV'");
    }

    @Override
    public void unbind() {
        QuestionActivity target = this.target;
        // Clearing target first means a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStationBarV = null;
    }
}
