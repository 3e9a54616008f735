/*
 * Each bind fills an item_favorite_store row from one FavoriteStoreEntity in listData and draws
 * the star grade with the common RatingBar's setStar. It also sets a click handler that opens
 * StoreDetailActivity with the store's id as the "storeId" extra. The holder finds its six views
 * once, and each bind sets every one of them again, so no value from a recycled row remains.
 */
package com.cydavan.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solleza.common.util.Util;
import com.solleza.common.widget.RatingBar;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.StoreDetailActivity;
import com.cydavan.mall.entity.FavoriteStoreEntity;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * The user's favourite stores: logo, name, category, stars, address and lowest price. Tapping a
 * store opens it. The context must be an Activity, because image loading casts it.
 */
public class FavoriteStoreAdapter extends BaseRecyclerViewAdapter<FavoriteStoreEntity, FavoriteStoreAdapter.ViewHolder> {

    public FavoriteStoreAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_favorite_store, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FavoriteStoreEntity store = listData.get(position);
        ImageLoader.display(store.getStoreLogo(), holder.ivPic, (Activity) context);
        holder.tvName.setText(store.getStoreName());
        holder.tvSubTitle.setText(store.getStoreCategoryName());
        holder.ratingBar.setStar(store.getStarGrade());
        holder.tvAddress.setText(store.getAddress());
        // The minimum price can be null. In that case the text is blanked rather than formatted;
        // it is still set so that a recycled row does not show another store's price. Otherwise
        // "起" is appended to the formatted price.
        if (store.getMinPrice() != null) {
            holder.tvPrice.setText(Util.transPrice(store.getMinPrice()) + "起");
        } else {
            holder.tvPrice.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreDetailActivity.class);
                // The store is captured when the row is bound, so the tap opens the store this row
                // shows.
                intent.putExtra("storeId", store.getStoreId());
                context.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPic;
        private TextView tvName;
        private TextView tvSubTitle;
        private RatingBar ratingBar;
        private TextView tvAddress;
        private TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            ratingBar = itemView.findViewById(R.id.comment_rating_bar);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }
}
