/*
 * Binds the orders in listData to rows with store, status label, logo, title, item line, creation
 * time and amount paid. OrderStatus.getLabel looks up the status code. Its result supplies the
 * status text and, together with the order type, decides whether the comment button shows. Tapping
 * a row starts OrderDetailActivity with "orderNo"; the comment button starts ShiTingPinLunActivity
 * with "storeCourseId" and "orderNo".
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
import com.cydavan.mall.R;
import com.cydavan.mall.activity.OrderDetailActivity;
import com.cydavan.mall.activity.ShiTingPinLunActivity;
import com.cydavan.mall.entity.OrderEntitiy;
import com.cydavan.mall.entity.OrderStatus;
import com.cydavan.mall.util.CommonUtils;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * The user's course orders: store and state, course logo, title and item, lessons, time and the
 * amount paid. Tapping an order opens its detail, where it is paid, cancelled or commented; an
 * audition waiting for its comment (its detail has no comment button) has its own button here. The
 * context must be an Activity, because image loading casts it.
 */
public class OrderAdapter extends BaseRecyclerViewAdapter<OrderEntitiy, OrderAdapter.ViewHolder> {

    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OrderEntitiy order = listData.get(position);
        holder.tvStoreName.setText(order.getStoreName());
        OrderStatus status = OrderStatus.getLabel(order.getOrderStatus());
        // An unknown status code gives null here, so the status text stays empty and the comment
        // button stays hidden.
        holder.tvStatus.setText(status == null ? "" : status.getLabel());
        ImageLoader.display(order.getCourseLogo(), holder.ivPic, (Activity) context);
        holder.tvTitle.setText(order.getTitle());
        // With no item name the whole line is empty; otherwise, e.g., "体验课" with 10 lessons gives
        // "体验课  共10课时".
        holder.tvItemName.setText(order.getItemName() == null ? "" : order.getItemName() + "  共" + order.getCourseNum() + "课时");
        // A creation time of 0 leaves the time empty instead of formatting the epoch start.
        holder.tvTime.setText(order.getCreateTime() == 0 ? "" : CommonUtils.stampToDate2(order.getCreateTime()));
        // The payment goes to Util.transPrice as given and gets the prefix "实付：".
        holder.tvPayment.setText("实付：" + Util.transPrice(order.getPayment()));
        // Only an order of type "TEST" in the WAIT_BUYER_COMMENT state qualifies; any other type
        // or state hides the button.
        boolean auditionComment = "TEST".equals(order.getOrderType()) && status == OrderStatus.WAIT_BUYER_COMMENT;
        // Set on every bind, so a reused row doesn't keep the button of an earlier audition order.
        holder.tvComment.setVisibility(auditionComment ? View.VISIBLE : View.GONE);
        // The listener is set even when the button is hidden; a GONE view takes no taps, so it
        // acts only on qualifying rows.
        holder.tvComment.setOnClickListener(v -> {
            Intent intent = new Intent(context, ShiTingPinLunActivity.class);
            intent.putExtra("storeCourseId", order.getStoreCourseId());
            intent.putExtra("orderNo", order.getOrderNo());
            context.startActivity(intent);
        });
        // Taps on the row outside the comment button open the order's detail screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderNo", order.getOrderNo());
                context.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvStoreName;
        private TextView tvStatus;
        private ImageView ivPic;
        private TextView tvTitle;
        private TextView tvItemName;
        private TextView tvTime;
        private TextView tvPayment;
        private TextView tvComment;

        public ViewHolder(View itemView) {
            super(itemView);
            tvStoreName = itemView.findViewById(R.id.tv_store_name);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvPayment = itemView.findViewById(R.id.tv_payment);
            tvComment = itemView.findViewById(R.id.tv_comment);
        }
    }
}
