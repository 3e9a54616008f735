/*
 * Shows a store's coupons from the adapter's own list, with the store name passed at construction
 * printed on every row. Each claim button's label and enabled state come from the claimed set,
 * which grows only when a claim request succeeds. A tap disables the button and calls
 * HttpApiModel.couponAdd. The whole list is then redrawn on both success and failure, so each
 * button again matches the set. Nothing removes ids from the set, so refreshData keeps claimed
 * coupons marked as claimed.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solleza.common.interfaces.OnModelCallback;
import com.cydavan.mall.R;
import com.cydavan.mall.entity.CouponDetailEntity;
import com.cydavan.mall.entity.CouponEntity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.T;
import com.cydavan.mall.util.UserManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Coupons a store offers, each with a claim button. A claim needs a log-in; a claimed coupon's
 * button reads "已领取" for as long as this adapter lives.
 */
public class LingQuanAdapter extends RecyclerView.Adapter<LingQuanAdapter.ViewHolder> {

    private Context context;
    private String storeName;
    private List<CouponEntity> data = new ArrayList<>();
    /**
     * couponIds claimed through this adapter.
     */
    private Set<Integer> claimed = new HashSet<>();

    public LingQuanAdapter(Context context, String storeName) {
        this.context = context;
        this.storeName = storeName;
    }

    /**
     * Replaces the rows; null shows an empty list.
     */
    public void refreshData(List<CouponEntity> list) {
        // Copies the elements, so the caller's list can change afterwards without touching the
        // rows; the claimed set is left as it is.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CouponEntity coupon = data.get(position);
        // Price, unit, condition, name and validity are filled by ChooseCouponAdapter's static
        // binder, so both coupon lists show a coupon the same way.
        ChooseCouponAdapter.bindCoupon(coupon, holder.tvUnit, holder.tvPrice, holder.tvCondition, holder.tvName, holder.tvTime);
        holder.tvStore.setVisibility(View.VISIBLE);
        holder.tvStore.setText(storeName);
        final Integer couponId = coupon.getCouponId();
        // A coupon without an id is never in the set, so its button reads "领取" and stays enabled
        // but does nothing when tapped.
        boolean isClaimed = couponId != null && claimed.contains(couponId);
        holder.tvAction.setText(isClaimed ? "已领取" : "领取");
        holder.tvAction.setEnabled(!isClaimed);
        // Clears any listener on the row itself, so only the button acts.
        holder.itemView.setOnClickListener(null);
        holder.tvAction.setOnClickListener(v -> {
            if (couponId == null || !UserManager.checkLogin(context)) {
                return;
            }
            // Disabled before the request, so further taps while it runs send no second claim.
            holder.tvAction.setEnabled(false);
            new HttpApiModel().couponAdd(couponId, new OnModelCallback<CouponDetailEntity>() {
                @Override
                public void doSuccess(CouponDetailEntity result) {
                    claimed.add(couponId);
                    T.showToast(context, "领取成功");
                    notifyDataSetChanged();
                }

                @Override
                public void doFailed(String error) {
                    // Rebinding re-enables the button, because the coupon isn't in the set, so the
                    // user can try again.
                    notifyDataSetChanged();
                    T.showToast(context, error);
                }
            });
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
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
