/*
 * Holder contract: createView builds a view and onBind fills it with one position's data.
 */
package com.cydavan.mall.widget.banner.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    //create view
    View createView(Context context);

    //bind data
    void onBind(Context context, int position, T data);

}
