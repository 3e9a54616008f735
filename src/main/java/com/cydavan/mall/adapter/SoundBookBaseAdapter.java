/*
 * Shared base for the sound book grids. It adds one flag, isShowPlayingSign, which subclasses read
 * in convert to decide whether to mark the book now playing. setShowPlayingSign changes the flag
 * and rebinds every row.
 */
package com.cydavan.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class SoundBookBaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, BaseViewHolder> {

    public boolean isShowPlayingSign = false;

    public SoundBookBaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void setShowPlayingSign(boolean showPlayingSign) {
        isShowPlayingSign = showPlayingSign;
        notifyDataSetChanged();
    }

}
