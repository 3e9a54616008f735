// Stand-in for the MVCHelper library (com.shizhefei.view.vary, not served here): shows another layout in the
// place of a view (same parent, index and layout params) and puts the view back.
package com.shizhefei.view.vary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class VaryViewHelper {
    private final View view;
    private View currentView;

    public VaryViewHelper(View view) {
        this.view = view;
        this.currentView = view;
    }

    public Context getContext() {
        return view.getContext();
    }

    /** Puts layout where the view (or the layout shown before) is. */
    public void showLayout(View layout) {
        if (layout == currentView) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentView.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(currentView);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        parent.removeViewAt(index);
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        parent.addView(layout, index, params);
        currentView = layout;
    }

    /** Puts the view back in its place. */
    public void restoreView() {
        showLayout(view);
    }
}
