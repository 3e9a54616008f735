/*
 * Each row is inflated once per holder from item_my_course_transfer and refilled on every bind
 * from the base adapter's listData and context. ViewHolder looks up its five views once, so
 * binding only sets values. The click handler attached on each bind passes that row's entity and
 * position to whichever listener was set most recently.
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

import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.entity.CourseTransferEntity;
import com.cydavan.mall.listener.AdapterListener;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * The user's own course transfers: picture, title, transfer price, status and lessons left.
 * Tapping one hands the transfer to the AdapterListener. The context must be an Activity, because
 * image loading casts it.
 */
public class CourseTransferAdapter extends BaseRecyclerViewAdapter<CourseTransferEntity, CourseTransferAdapter.ViewHolder> {

    /**
     * Optional; while it is null, taps do nothing. It can be set or replaced at any time, because
     * the click handler reads the field when the tap happens, not when the row is bound.
     */
    private AdapterListener adapterListener;

    public CourseTransferAdapter(Context context) {
        super(context);
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_course_transfer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CourseTransferEntity entity = listData.get(position);
        ImageLoader.display(entity.getCoursePic(), holder.ivPic, (Activity) context);
        holder.tvName.setText(entity.getTitle());
        // The transfer price is formatted by Util.transPrice; its unit and format come from that
        // helper.
        holder.tvPrice.setText(Util.transPrice(entity.getTransferPrice()));
        holder.tvStatus.setText(entity.getTransferStatusName());
        // Example: 3 lessons left of 10 gives "还剩3(共10课时)".
        holder.tvTime.setText("还剩" + entity.getTransferNum() + "(共" + entity.getCourseNum() + "课时)");
        // A new listener is attached on every bind and replaces the one left from whatever this
        // recycled view showed before, so a tap reports the entity bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onItemClick(entity, position);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPic;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvStatus;
        private TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
