/*
 * Shows a teacher's extra photos, one image per row, from the adapter's own list, which
 * refreshData replaces. A tap collects every picture URL in list order and passes them, with the
 * tapped position, to PhotoBrowserActivity.goToGalleryMore. The gallery can then page through all
 * the photos, starting at the one tapped.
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
import com.cydavan.mall.entity.TeacherEntity;
import com.cydavan.mall.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A teacher's other photos in a row. Tapping one opens the gallery of all of them at that photo.
 * The context must be an Activity, because image loading casts it.
 */
public class OtherPicAdapter extends RecyclerView.Adapter<OtherPicAdapter.ViewHolder> {

    private Context context;
    private List<TeacherEntity.PicListBean> data = new ArrayList<>();

    public OtherPicAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the photos; null shows none.
     */
    public void refreshData(List<TeacherEntity.PicListBean> list) {
        // Copies the elements; later changes to the caller's list aren't seen until the next call.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_other_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The cast needs an Activity context, since image loading takes one.
        ImageLoader.display(data.get(position).getPicture(), holder.ivPic, (Activity) context);
        holder.itemView.setOnClickListener(v -> {
            // The array is built at tap time from the adapter's current list, e.g. three photos
            // and a tap on the second give index 1 into a three-URL array.
            String[] urls = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                urls[i] = data.get(i).getPicture();
            }
            PhotoBrowserActivity.goToGalleryMore(context, position, urls);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPic;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
