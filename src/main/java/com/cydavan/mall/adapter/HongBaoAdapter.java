/*
 * Shows a history of RedEntity records in a RecyclerView. onCreateViewHolder inflates
 * item_hongbao, and the ViewHolder looks up its four text views once. onBindViewHolder then only
 * sets the title, content, a signed amount and the formatted creation time for the entity at that
 * position. Both amount colours are resolved once in the constructor and shared by every bind.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.entity.RedEntity;
import com.cydavan.mall.util.CommonUtils;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

public class HongBaoAdapter extends BaseRecyclerViewAdapter<RedEntity, HongBaoAdapter.ViewHolder> {
    /**
     * Despite the name, this holds R.color.colorPrimary.
     */
    private int colorGreen;
    private int colorRed;

    public HongBaoAdapter(Context context) {
        super(context);
        colorRed = context.getResources().getColor(R.color.text_money_red);
        colorGreen = context.getResources().getColor(R.color.colorPrimary);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_hongbao, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        RedEntity redEntity = listData.get(position);
        holder.tvType.setText(redEntity.getRedTitle());
        holder.tvDetail.setText(redEntity.getRedContent());

        int totalFee = redEntity.getTotalFee();
        // use type 2: amount spent
        if (redEntity.getUseType() == 2) {
            holder.tvPrice.setTextColor(colorGreen);
            holder.tvPrice.setText("-" + Util.transPrice(totalFee + ""));
        } else {
            holder.tvPrice.setTextColor(colorRed);
            holder.tvPrice.setText("+" + Util.transPrice(totalFee + ""));
        }

        holder.tvTime.setText(CommonUtils.stampToDate2(redEntity.getCreateTime()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDetail;
        private TextView tvTime;
        private TextView tvPrice;
        private TextView tvType;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvType = itemView.findViewById(R.id.tv_type);
        }
    }
}
