/*
 * Fills item_xin_dian rows from NewStoreEntity items. ViewHolder finds the logo image and the two
 * text views once per inflated row, and onBindViewHolder copies the entry at each position into
 * them.
 */
package com.cydavan.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;
import com.cydavan.mall.entity.NewStoreEntity;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * The new stores the user reported (发现新店): picture, name and address. The context must be an
 * Activity, because image loading casts it.
 */
public class XinDianAdapter extends BaseRecyclerViewAdapter<NewStoreEntity, XinDianAdapter.ViewHolder> {

    public XinDianAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to RecyclerView, while parent still
        // supplies its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_xin_dian, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewStoreEntity store = listData.get(position);
        // The cast to Activity throws ClassCastException if the adapter was built with another
        // kind of Context.
        ImageLoader.display(store.getStoreLogo(), holder.ivPic, (Activity) context);
        // Name and address are set as given; a null value gives empty text, so a recycled row
        // never keeps the previous store's text.
        holder.tvName.setText(store.getStoreName());
        holder.tvAddress.setText(store.getAddress());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPic;
        private TextView tvName;
        private TextView tvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }
}
