/*
 * Binds PicEntity rows from the base adapter's listData into item_pic views. onCreateViewHolder
 * inflates a row and ViewHolder looks up its picture and play views once. onBindViewHolder then
 * fills them for each position: it loads a cover image, shows the play mark and sets a click
 * listener that opens VideoPlayActivity with the entry's picture field.
 */
package com.cydavan.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;
import com.cydavan.mall.activity.VideoPlayActivity;
import com.cydavan.mall.entity.PicEntity;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * A store's videos in a grid, in the rows of the picture grid with a play mark. A video entry's
 * picture is the video's address and its thumbnail the cover shown. Tapping one plays it.
 */
public class VideoAdapter extends BaseRecyclerViewAdapter<PicEntity, VideoAdapter.ViewHolder> {

    public VideoAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PicEntity video = listData.get(position);
        // When the thumbnail is null or empty, the video address itself is handed to ImageLoader
        // as the cover.
        String cover = TextUtils.isEmpty(video.getThumbnail()) ? video.getPicture() : video.getThumbnail();
        // The cast needs the adapter's context to be an Activity; any other Context throws
        // ClassCastException on the first bind.
        ImageLoader.display(cover, holder.ivPic, (Activity) context);
        holder.ivPlay.setVisibility(View.VISIBLE);
        // Each bind sets a new listener, so a recycled row plays its current entry and not the one
        // it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPlayActivity.go(context, video.getPicture());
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
