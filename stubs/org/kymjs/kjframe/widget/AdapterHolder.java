// Stand-in for the KJFrame library (not served here): the view of one list item, with its child
// views found once and kept.
package org.kymjs.kjframe.widget;

import android.util.SparseArray;
import android.view.View;

public class AdapterHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    AdapterHolder(View convertView) {
        mConvertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return mConvertView;
    }

    /** The child view with that id. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
