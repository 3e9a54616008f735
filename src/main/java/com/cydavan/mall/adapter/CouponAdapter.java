/*
 * Shows the coupons of one tab. It reuses ChooseCouponAdapter.bindCoupon for the amount,
 * condition, name and validity, and adds only the action label and the click. The canUse flag is
 * fixed at construction. It chooses, for the whole list, between an active "去使用" label and a
 * greyed status read per coupon. Both label colors are resolved once in the constructor, so
 * binding only sets stored ints.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;
import com.cydavan.mall.activity.CouponDetailActivity;
import com.cydavan.mall.entity.CouponEntity;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * The user's coupons of one tab. Unused coupons (canUse) offer "去使用"; used and expired ones say
 * so, greyed. Tapping a coupon opens its detail.
 */
public class CouponAdapter extends BaseRecyclerViewAdapter<CouponEntity, CouponAdapter.ViewHolder> {

    /**
     * Applies to every row. Each coupon's used flag is read only when this is false.
     */
    private boolean canUse;
    private int colorAction;
    private int colorDisabled;

    public CouponAdapter(Context context, boolean canUse) {
        super(context);
        this.canUse = canUse;
        colorAction = context.getResources().getColor(R.color.colorPrimary);
        colorDisabled = context.getResources().getColor(R.color.color_999);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CouponEntity coupon = listData.get(position);
        ChooseCouponAdapter.bindCoupon(coupon, holder.tvUnit, holder.tvPrice, holder.tvCondition, holder.tvName, holder.tvTime);
        holder.tvStore.setVisibility(View.GONE);
        if (canUse) {
            holder.tvAction.setText("去使用");
            holder.tvAction.setTextColor(colorAction);
        } else {
            // Only a used value of 1 shows "已使用". Null or any other value shows "已过期".
            boolean used = coupon.getUsed() != null && coupon.getUsed() == 1;
            holder.tvAction.setText(used ? "已使用" : "已过期");
            holder.tvAction.setTextColor(colorDisabled);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A coupon with no user-coupon id opens nothing, since the detail screen is keyed
                // by that id.
                if (coupon.getUserCouponId() == null) {
                    return;
                }
                Intent intent = new Intent(context, CouponDetailActivity.class);
                // The id is unboxed and sent as an int extra, so the receiving screen must read
                // "couponId" with an int getter.
                intent.putExtra("couponId", (int) coupon.getUserCouponId());
                context.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvUnit;
        private TextView tvPrice;
        private TextView tvCondition;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvStore;
        private TextView tvAction;

        public ViewHolder(View itemView) {
            super(itemView);
            tvUnit = itemView.findViewById(R.id.tv_unit);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvCondition = itemView.findViewById(R.id.tv_condition);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStore = itemView.findViewById(R.id.tv_store);
            tvAction = itemView.findViewById(R.id.tv_coupon_action);
        }
    }
}
