package com.cydavan.mall.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;

import java.util.List;

/**
 * Full-width list of description images. Each item is an image name relative to the book image
 * host.
 */
public class BookImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BookImageAdapter(List<String> data) {
        super(R.layout.item_view_book_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load("https://res.shop.example/pbook/" + item).into((ImageView) helper.getView(R.id.image));
    }
}
