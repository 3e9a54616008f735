/*
 * Grid adapter for animated-face cells, built on KJAdapter with the chat_item_face layout. convert
 * shows each Face by setting its getId value as a drawable resource on the cell's ImageView,
 * regardless of the scrolling flag.
 */
package com.cydavan.mall.im.adapter;

import android.widget.AbsListView;
import android.widget.ImageView;

import com.cydavan.mall.R;
import com.cydavan.mall.im.entity.Face;

import java.util.Collection;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.widget.AdapterHolder;
import org.kymjs.kjframe.widget.KJAdapter;

public class FaceAdapter extends KJAdapter<Face> {

    private KJBitmap kjb = new KJBitmap();

    public FaceAdapter(AbsListView view, Collection<Face> mDatas) {
        super(view, mDatas, R.layout.chat_item_face);
    }

    @Override
    public void convert(AdapterHolder adapterHolder, Face data, boolean isScrolling) {
        ImageView imageView = adapterHolder.getView(R.id.itemImage);
        imageView.setImageResource(data.getId());
    }
}
