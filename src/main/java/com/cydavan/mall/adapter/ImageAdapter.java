/*
 * notify replaces the adapter's own list and redraws. Binding shows each entry's thumbnail or
 * picture, with a play mark on videos. A tap rebuilds, from the whole current list, the
 * GalleryEntity list that PhotoBrowserActivity.goToGalleryHybrid takes. The order is kept, so the
 * tapped position points at the same attachment in the gallery.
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
import com.cydavan.mall.activity.PhotoBrowserActivity;
import com.cydavan.mall.entity.GalleryEntity;
import com.cydavan.mall.entity.PicEntity;
import com.cydavan.mall.entity.UploadFile;
import com.cydavan.mall.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures and videos attached to a comment, shown as thumbnails (a video shows its thumbnail with
 * a play mark). Tapping one opens the gallery at it, with all attachments of the comment. The
 * context must be an Activity, because image loading casts it.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private Context context;
    /**
     * The adapter owns this list: notify copies the given entries in, so later changes to the
     * caller's list do not reach it.
     */
    private List<PicEntity> data = new ArrayList<>();

    public ImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the attachments; null shows none.
     */
    public void notify(List<PicEntity> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PicEntity picEntity = data.get(position);
        boolean isVideo = picEntity.getPictureType() == UploadFile.TYPE.VIDEO;
        // A video shows its thumbnail when one is set and otherwise falls back to getPicture,
        // which for videos holds the video path; a picture always shows getPicture.
        String shown = isVideo && !TextUtils.isEmpty(picEntity.getThumbnail()) ? picEntity.getThumbnail() : picEntity.getPicture();
        ImageLoader.display(shown, holder.ivImage, (Activity) context);
        // Set in both cases because a recycled holder may have shown a video before.
        holder.ivPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            ArrayList<GalleryEntity> galleryList = new ArrayList<>();
            for (PicEntity entity : data) {
                GalleryEntity galleryEntity = new GalleryEntity();
                // Type 2 marks a video, with getPicture as the video path and the thumbnail as its
                // still; type 1 marks a picture. Example: a picture followed by a video gives
                // types 1 and 2 in that order.
                if (entity.getPictureType() == UploadFile.TYPE.VIDEO) {
                    galleryEntity.setType(2);
                    galleryEntity.setVideoPath(entity.getPicture());
                    galleryEntity.setPicPath(entity.getThumbnail());
                } else {
                    galleryEntity.setType(1);
                    galleryEntity.setPicPath(entity.getPicture());
                }
                galleryList.add(galleryEntity);
            }
            // The position captured at this bind is the gallery's start index.
            PhotoBrowserActivity.goToGalleryHybrid(context, position, galleryList);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private ImageView ivPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivPlay = itemView.findViewById(R.id.iv_play);
        }
    }
}
