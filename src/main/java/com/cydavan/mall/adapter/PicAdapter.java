/*
 * Inflates item_pic rows through the base adapter's context and listData, and binds each
 * PicEntity's picture URL into the row's image view. The click listener set at bind time builds
 * its URL array from listData only when tapped, so the browser receives every picture present at
 * that moment, with the bound position as its starting index.
 */
package com.cydavan.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;
import com.cydavan.mall.activity.PhotoBrowserActivity;
import com.cydavan.mall.entity.PicEntity;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * A store's pictures in a grid. Tapping one opens the browser over all pictures loaded so far, at
 * the one tapped. The context must be an Activity, because image loading casts it.
 */
public class PicAdapter extends BaseRecyclerViewAdapter<PicEntity, PicAdapter.ViewHolder> {

    public PicAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row itself while the inflater still
        // applies the parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PicEntity pic = listData.get(position);
        ImageLoader.display(pic.getPicture(), holder.ivPic, (Activity) context);
        // The play mark is hidden on every bind, because rows here are pictures only.
        holder.ivPlay.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with three pictures loaded, tapping the second passes position 1 and an
                // array of all three URLs in list order.
                String[] urls = new String[listData.size()];
                for (int i = 0; i < urls.length; i++) {
                    urls[i] = listData.get(i).getPicture();
                }
                PhotoBrowserActivity.goToGalleryMore(context, position, urls);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPic;
        private ImageView ivPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivPlay = itemView.findViewById(R.id.iv_play);
        }
    }
}
