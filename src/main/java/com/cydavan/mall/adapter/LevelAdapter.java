/*
 * Binds each level entity in listData to a row with a badge image, a level label and the
 * experience required; the rows respond to no taps.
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
import com.cydavan.mall.entity.LevelEntity;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * The user levels: badge, level number and the experience it takes. The context must be an
 * Activity, because image loading casts it.
 */
public class LevelAdapter extends BaseRecyclerViewAdapter<LevelEntity, LevelAdapter.ViewHolder> {

    public LevelAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_level, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LevelEntity level = listData.get(position);
        // The cast throws ClassCastException if the adapter was built with a context that isn't an
        // Activity.
        ImageLoader.display(level.getLevelLogo(), holder.ivLogo, (Activity) context);
        // The name gets the prefix as given, e.g. "3" gives "LV3".
        holder.tvName.setText("LV" + level.getLevelName());
        // The value is printed as given, e.g. 500 shows "500经验值".
        holder.tvValue.setText(level.getLevelVlaue() + "经验值");
    }

    /**
     * Holds the three views, found once when the row is created, so binds don't search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivLogo;
        private TextView tvName;
        private TextView tvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvName = itemView.findViewById(R.id.tv_name);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }
}
