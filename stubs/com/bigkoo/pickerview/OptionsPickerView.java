// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served here): a picker of one item
// of a list (shown by toString) in a bottom dialog; submit hands the picked index to the
// OnOptionsSelectListener (options2 and options3 are 0: there is one level).
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener optionsSelectListener;
    private final boolean cyclic;
    private List<T> items = new ArrayList<>();
    private int selected;
    private NumberPicker wheel;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.submitColor, builder.cancelColor);
        this.optionsSelectListener = builder.optionsSelectListener;
        this.cyclic = builder.cyclic1;
    }

    /** The items to pick from. */
    public void setPicker(List<T> optionsItems) {
        items = optionsItems == null ? new ArrayList<T>() : optionsItems;
        selected = 0;
        refreshWheels();
    }

    @Override
    protected void initWheels(LinearLayout wheelsLayout) {
        wheel = null;
        if (items.isEmpty()) {
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.min(selected, names.length - 1));
        wheel.setWrapSelectorWheel(cyclic);
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    protected void onSubmit(View submitView) {
        if (wheel == null) {
            return;
        }
        selected = wheel.getValue();
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(selected, 0, 0, submitView);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private boolean cyclic1;
        private int submitColor = Color.parseColor("#057dff");
        private int cancelColor = Color.parseColor("#057dff");

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        /** Whether each of the (up to three) wheels wraps around; there is one wheel here. */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
