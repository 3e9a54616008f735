/*
 * Binds the stores in listData to rows with name, star grade, address, category and a distance
 * text. Tapping a row starts StoreDetailActivity with the store's "storeId". The distance text
 * depends on the numeric distance: kilometres above 1000, the raw value in metres above 0, and
 * nothing otherwise.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solleza.common.widget.RatingBar;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.StoreDetailActivity;
import com.cydavan.mall.entity.WlStoreListEntity;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * Store rows of the map screen for a RecyclerView: name, stars, category, address and distance.
 * Tapping a row opens the store.
 */
public class MapJiGouAdapter extends BaseRecyclerViewAdapter<WlStoreListEntity, MapJiGouAdapter.ViewHolder> {

    public MapJiGouAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jigou_map, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WlStoreListEntity store = listData.get(position);
        holder.tvName.setText(store.getStoreName());
        // The star grade goes unchanged to the library RatingBar.
        holder.ratingBar.setStar(store.getStarGrade());
        holder.tvAddress.setText(store.getAddress());
        holder.tvType.setText(store.getStoreCategoryName());
        // Over 1000 m shows kilometres with two decimals, e.g. 1500 gives "1.50km".
        float distance = store.getDistance();
        // Stays null for a distance of 0 or less, so the field is emptied and a reused row keeps
        // no earlier distance.
        String distanceStr = null;
        if (distance > 1000) {
            distanceStr = String.format("%.2f", distance / 1000f) + "km";
        } else if (distance > 0) {
            // Concatenating the float keeps its decimal, e.g. 500 gives "500.0m" and exactly 1000
            // gives "1000.0m".
            distanceStr = distance + "m";
        }
        holder.tvDistance.setText(distanceStr);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, StoreDetailActivity.class);
            intent.putExtra("storeId", store.getStoreId());
            context.startActivity(intent);
        });
    }

    /**
     * Holds the five views, found once when each row is created; the stars are the library
     * RatingBar with id comment_rating_bar.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private RatingBar ratingBar;
        private TextView tvAddress;
        private TextView tvType;
        private TextView tvDistance;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ratingBar = itemView.findViewById(R.id.comment_rating_bar);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvType = itemView.findViewById(R.id.tv_type);
            tvDistance = itemView.findViewById(R.id.tv_distance);
        }
    }
}
