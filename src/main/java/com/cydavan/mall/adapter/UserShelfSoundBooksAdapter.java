/*
 * Shows sound book covers in fixed-size rows, each rwidth wide and 10dp shorter than that. Each
 * cover is loaded with Glide into a custom target kept in the thumb's tag. As in the picture book
 * adapter, a recycled row clears its previous target before loading the new cover.
 */
package com.cydavan.mall.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.StudentClassBook;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.widget.bookthumb.SoundBookThumb;

import java.util.List;

public class UserShelfSoundBooksAdapter extends BaseQuickAdapter<StudentClassBook, BaseViewHolder> {

    private int rwidth;

    public UserShelfSoundBooksAdapter(List<StudentClassBook> data, int width) {

        super(R.layout.item_view_sound_book, data);
        rwidth = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentClassBook item) {

        final View itemView = helper.getView(R.id.item_view);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.width = rwidth;
        // For example, with rwidth 300px on a screen where 10dp converts to 30px, the item is 300
        // by 270.
        params.height = rwidth - DisplayUtil.dp2px(10.0F);

        final SoundBookThumb view = helper.getView(R.id.image_book_thumb);
        // A target from an earlier bind is cleared so a slow load for another book cannot replace
        // this row's cover.
        Object previous = view.getTag(R.id.image_book_thumb);
        if (previous instanceof CustomTarget) {
            Glide.with(mContext).clear((CustomTarget<?>) previous);
        }
        CustomTarget<Drawable> target = Glide.with(mContext).load("https://res.example/pbook/" + item.getImageUrl()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.getBookThumbIv().setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // When Glide clears the load, the placeholder it passes replaces the cover, so the
                // view doesn't keep showing a released image.
                view.getBookThumbIv().setImageDrawable(placeholder);
            }
        });
        view.setTag(R.id.image_book_thumb, target);
    }
}
