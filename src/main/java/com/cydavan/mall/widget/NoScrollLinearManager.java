package com.cydavan.mall.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a list placed inside a scrolling page: the list itself never scrolls,
 * so the RecyclerView lays out all its rows and the outer page scrolls them.
 */
public class NoScrollLinearManager extends LinearLayoutManager {

    public NoScrollLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
