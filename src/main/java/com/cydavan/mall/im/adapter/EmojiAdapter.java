/*
 * Grid adapter for emoji cells. KJAdapter inflates chat_item_face for each item, and convert loads
 * the emoji's getId value as a drawable resource into the cell's ImageView, so that id must be a
 * valid drawable.
 */
package com.cydavan.mall.im.adapter;

import android.widget.AbsListView;
import android.widget.ImageView;

import com.cydavan.mall.R;
import com.cydavan.mall.im.entity.Emoji;

import java.util.Collection;

import org.kymjs.kjframe.widget.AdapterHolder;
import org.kymjs.kjframe.widget.KJAdapter;

public class EmojiAdapter extends KJAdapter<Emoji> {

    public EmojiAdapter(AbsListView view, Collection<Emoji> mDatas) {
        super(view, mDatas, R.layout.chat_item_face);
    }

    @Override
    public void convert(AdapterHolder adapterHolder, Emoji data, boolean isScrolling) {
        ImageView imageView = adapterHolder.getView(R.id.itemImage);
        imageView.setImageResource(data.getId());
    }
}
