/*
 * Binds each CourseTransferEntity from listData into an item_zhuanrang row: the picture through
 * ImageLoader, the title, a subtitle joined from category, age range and an optional audition
 * success rate, both prices formatted by Util.transPrice, the store name and the lessons text. The
 * click listener set at bind time captures that row's entity and starts
 * CourseTransferDetailActivity with its courseTransferId as the extra.
 */
package com.cydavan.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.CourseTransferDetailActivity;
import com.cydavan.mall.entity.CourseTransferEntity;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * Course transfers on offer, in the same row as the transfer market: picture, title, category and
 * ages, transfer price against the struck-through course fee, store and lessons left. Tapping a
 * transfer opens it. The context must be an Activity, because image loading casts it.
 */
public class TransferAdapter extends BaseRecyclerViewAdapter<CourseTransferEntity, TransferAdapter.ViewHolder> {

    public TransferAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zhuanrang, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CourseTransferEntity entity = listData.get(position);
        ImageLoader.display(entity.getCoursePic(), holder.ivPic, (Activity) context);
        holder.tvName.setText(entity.getTitle());
        StringBuilder sub = new StringBuilder();
        sub.append(entity.getCategoryName());
        // Example: category "Piano" with ages 4 and 8 gives "Piano  |  适龄4-8岁".
        sub.append("  |  适龄").append(entity.getAgeMin()).append("-").append(entity.getAgeMax()).append("岁");
        String rate = entity.getAuditionsRate();
        // The rate arrives as a string and is appended only when it is non-empty, all digits and
        // above zero: null, "", "0" or "12.5" add nothing, while "80" appends "  |  试听成功率80%". The
        // digit check runs first, so parseInt never sees signs, dots or letters.
        if (!TextUtils.isEmpty(rate) && TextUtils.isDigitsOnly(rate) && Integer.parseInt(rate) > 0) {
            sub.append("  |  试听成功率").append(rate).append("%");
        }
        holder.tvSubTitle.setText(sub.toString());
        holder.tvPrice.setText(Util.transPrice(entity.getTransferPrice()));
        // setFlags replaces every paint flag, so anti-aliasing is set again together with the
        // strike-through; it is set on each bind because the paint belongs to the recycled view.
        holder.tvYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tvYuanjia.setText(Util.transPrice(entity.getCourseFee()));
        holder.tvJigou.setText(entity.getStoreName());
        // Example: transferNum 3 and courseNum 10 give "还剩3(共10课时)".
        holder.tvTime.setText("还剩" + entity.getTransferNum() + "(共" + entity.getCourseNum() + "课时)");
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, CourseTransferDetailActivity.class);
            intent.putExtra("courseTransferId", entity.getCourseTransferId());
            context.startActivity(intent);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPic;
        private TextView tvName;
        private TextView tvSubTitle;
        private TextView tvYuanjia;
        private TextView tvPrice;
        private TextView tvJigou;
        private TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            tvYuanjia = itemView.findViewById(R.id.tv_yuanjia);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvJigou = itemView.findViewById(R.id.tv_jigou);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
