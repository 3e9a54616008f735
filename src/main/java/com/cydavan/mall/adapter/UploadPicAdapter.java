package com.cydavan.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;
import com.cydavan.mall.entity.UploadFile;
import com.cydavan.mall.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Attachments of a comment being written, followed by the "add" tiles (one per kind, e.g. picture
 * and video). A file shows its local picture (a video its recorded path, with a play mark);
 * tapping an add tile reports its kind to the listener.
 */
public class UploadPicAdapter extends RecyclerView.Adapter<UploadPicAdapter.ViewHolder> {

    private Context context;
    private OnUploadClick onUploadClick;
    /**
     * Files added so far, in order.
     */
    private List<UploadFile> files = new ArrayList<>();
    /**
     * The add tiles, each as {picture resource id, kind}.
     */
    private List<int[]> uploads = new ArrayList<>();

    public UploadPicAdapter(Context context, OnUploadClick onUploadClick) {
        this.context = context;
        this.onUploadClick = onUploadClick;
    }

    /**
     * Adds an add tile showing resId; a tap reports type (UploadFile.TYPE.PIC or VIDEO).
     */
    public void addUpload(int resId, int type) {
        uploads.add(new int[]{resId, type});
        notifyDataSetChanged();
    }

    /**
     * Adds a file by its local path and returns it, so the caller can set its kind and upload
     * state.
     */
    public UploadFile addNewFile(String path) {
        UploadFile uploadFile = new UploadFile();
        uploadFile.setPath(path);
        files.add(uploadFile);
        notifyDataSetChanged();
        return uploadFile;
    }

    /**
     * The added files, without the add tiles.
     */
    public List<UploadFile> getRealData() {
        return files;
    }

    @Override
    public int getItemCount() {
        return files.size() + uploads.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position < files.size()) {
            UploadFile file = files.get(position);
            ImageLoader.display(file.getPath(), holder.ivPic, (Activity) context);
            holder.ivPlay.setVisibility(file.getType() == UploadFile.TYPE.VIDEO ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(null);
        } else {
            final int[] upload = uploads.get(position - files.size());
            holder.ivPic.setImageResource(upload[0]);
            holder.ivPlay.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (onUploadClick != null) {
                    onUploadClick.onUploadClick(upload[1]);
                }
            });
        }
    }

    public interface OnUploadClick {
        void onUploadClick(int type);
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
