package com.cydavan.mall.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Holds a dialog's content view and finds its child views by id, caching each one found.
 */
public class DialogHelper {

    private View contentView;
    private final SparseArray<View> views = new SparseArray<>();

    public DialogHelper() {
    }

    public DialogHelper(Context context, int layoutResId) {
        contentView = LayoutInflater.from(context).inflate(layoutResId, null);
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
        views.clear();
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Null when the content has no view with that id.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = contentView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }

    /**
     * The view must be a TextView (or a subclass such as Button).
     */
    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
