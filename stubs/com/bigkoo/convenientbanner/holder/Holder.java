// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner, not served here): makes the view of
// one banner page and shows an item in it.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    /** position: of data in the banner's list. */
    void updateUI(Context context, int position, T data);
}
