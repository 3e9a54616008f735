/*
 * Lists the coupons an order can use. It also supplies the static bindCoupon, which CouponAdapter
 * calls to fill the same item_coupon layout. Each row hides the store label and labels its action
 * "使用". A tap on either the action label or the row hands the coupon and its position to the
 * listener. bindCoupon writes all five of its views in every branch, so a recycled row never keeps
 * text from an earlier coupon.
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
import com.cydavan.mall.entity.CouponEntity;
import com.cydavan.mall.util.CommonUtils;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

import java.math.BigDecimal;

/**
 * The user's coupons usable for an order. Tapping a coupon reports it to the listener.
 */
public class ChooseCouponAdapter extends BaseRecyclerViewAdapter<CouponEntity, ChooseCouponAdapter.ViewHolder> {

    private OnCouponClickListener listener;

    public ChooseCouponAdapter(Context context, OnCouponClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CouponEntity coupon = listData.get(position);
        bindCoupon(coupon, holder.tvUnit, holder.tvPrice, holder.tvCondition, holder.tvName, holder.tvTime);
        holder.tvStore.setVisibility(View.GONE);
        holder.tvAction.setText("使用");
        // One listener is shared by the action label and the whole row, so both report the same
        // coupon and bind-time position. A null listener makes both taps do nothing.
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.onCouponClick(coupon, position);
            }
        };
        holder.tvAction.setOnClickListener(click);
        holder.itemView.setOnClickListener(click);
    }

    /**
     * Fills the amount, condition, name and validity of a coupon. Type 3 is a discount: 85 shows
     * "8.5折" with no currency unit; other types show a money amount in yuan. A target amount above
     * 0 shows as "满100可用", otherwise "无门槛".
     */
    static void bindCoupon(CouponEntity coupon, TextView tvUnit, TextView tvPrice, TextView tvCondition,
                           TextView tvName, TextView tvTime) {
        // A missing amount counts as 0. It then shows as a zero price, or as "0.0折" for a
        // discount, instead of throwing.
        int amount = coupon.getAmount() == null ? 0 : coupon.getAmount();
        Integer couponType = coupon.getCouponType();
        if (couponType != null && couponType == 3) {
            // Dividing by ten always ends, so BigDecimal.divide cannot throw here. Rounding half
            // up to one place gives 90 → "9.0折" and 9 → "0.9折".
            BigDecimal scale = new BigDecimal(amount).divide(new BigDecimal(10)).setScale(1, BigDecimal.ROUND_HALF_UP);
            // The unit is cleared explicitly because a recycled view may still hold "￥" from a
            // money coupon.
            tvUnit.setText("");
            tvPrice.setText(scale + "折");
        } else {
            tvUnit.setText("￥");
            tvPrice.setText(Util.transPriceOnly(amount));
        }
        Integer targetAmount = coupon.getTargetAmount();
        // A null, zero or negative target all fall into the no-threshold branch.
        if (targetAmount != null && targetAmount > 0) {
            tvCondition.setText("满" + Util.transPriceOnly(targetAmount) + "可用");
        } else {
            tvCondition.setText("无门槛");
        }
        tvName.setText(coupon.getCouponName());
        // Validity shows only when both ends are known. Otherwise it is cleared so a recycled row
        // shows no stale dates.
        if (coupon.getStartTime() != null && coupon.getEndTime() != null) {
            tvTime.setText("有效期：" + CommonUtils.stampToDate1(coupon.getStartTime()) + " - " + CommonUtils.stampToDate1(coupon.getEndTime()));
        } else {
            tvTime.setText("");
        }
    }

    /**
     * Receives the tapped coupon and its position as bound.
     */
    public interface OnCouponClickListener {
        void onCouponClick(CouponEntity data, int position);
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
