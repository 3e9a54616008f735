/*
 * Shows picture book covers in a list. Each cover is loaded with Glide into a custom target that
 * scales the thumb to a fixed width while keeping the image's aspect ratio. The target is kept in
 * the thumb's tag, so a recycled row can cancel its previous load before starting the new one.
 */
package com.cydavan.mall.adapter;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.StudentClassBook;
import com.cydavan.mall.widget.bookthumb.PictureBookThumb;

import java.util.List;

public class UserShelfPictureBooksAdapter extends BaseQuickAdapter<StudentClassBook, BaseViewHolder> {

    private int rwidth;

    public UserShelfPictureBooksAdapter(List<StudentClassBook> data, int width) {
        super(R.layout.item_view_picture_book, data);
        rwidth = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentClassBook item) {

        final PictureBookThumb thumb = helper.getView(R.id.image_book_thumb);
        // Clearing the old target stops a late load for a previous book from landing in this
        // recycled view.
        Object previous = thumb.getTag(R.id.image_book_thumb);
        if (previous instanceof CustomTarget) {
            Glide.with(mContext).clear((CustomTarget<?>) previous);
        }
        CustomTarget<Drawable> target = Glide.with(mContext).load("https://res.example/pbook/" + item.getImageUrl()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                thumb.getBookThumbIv().setImageDrawable(resource);
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                // Changes the thumb's params in place, which assumes the thumb's parent is a
                // RelativeLayout, and then reapplies them.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) thumb.getLayoutParams();
                params.width = rwidth;
                // Multiplies before dividing so integer math keeps precision: a 200x300 image with
                // rwidth 300 gives height 300*300/200 = 450.
                params.height = rwidth * height / width;
                thumb.setLayoutParams(params);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        thumb.setTag(R.id.image_book_thumb, target);
    }
}
