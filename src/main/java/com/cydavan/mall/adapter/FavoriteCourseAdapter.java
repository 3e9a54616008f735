/*
 * Each bind fills an item_kecheng row from one FavoriteCourseEntity in listData. It also sets a
 * click handler that opens CourseDetailActivity with the course's storeCourseId as the
 * "storeCourseId" extra. The subtitle and the per-hour price are built here from several entity
 * fields, separately for each row.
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
import com.cydavan.mall.activity.CourseDetailActivity;
import com.cydavan.mall.entity.FavoriteCourseEntity;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * The user's favourite courses, in the row of the course lists: logo, title, category and ages,
 * start price. Tapping a course opens it. The context must be an Activity, because image loading
 * casts it.
 */
public class FavoriteCourseAdapter extends BaseRecyclerViewAdapter<FavoriteCourseEntity, FavoriteCourseAdapter.ViewHolder> {

    public FavoriteCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_kecheng, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FavoriteCourseEntity course = listData.get(position);
        ImageLoader.display(course.getCourseLogo(), holder.ivPic, (Activity) context);
        holder.tvName.setText(course.getTitle());
        // Example: category "钢琴", ages 4 to 12 and a trial success rate of 85 give "钢琴  |  适龄4-12岁
        // |  试听成功率85%". A rate of 0 or less leaves the last part out.
        StringBuilder sub = new StringBuilder();
        sub.append(course.getCategoryName());
        sub.append("  |  适龄").append(course.getAgeMin()).append("-").append(course.getAgeMax()).append("岁");
        if (course.getAuditionsRate() > 0) {
            sub.append("  |  试听成功率").append(course.getAuditionsRate()).append("%");
        }
        holder.tvSubTitle.setText(sub.toString());
        holder.tvPrice.setText(Util.transPrice(course.getStartPrice()));
        // Charge type 1 is by the lesson: the price of one lesson of getTimeLen minutes is also
        // shown per hour.
        if (course.getChargeType() == 1 && course.getTimeLen() > 0) {
            // Example: a start price of 120 for 40-minute lessons gives 120 / 40 * 60 = 180 per
            // hour. The cast to double keeps the division from truncating, and the timeLen > 0
            // test rules out dividing by zero.
            holder.tvPrice1.setText(" | ￥" + Util.transPriceOnly((double) course.getStartPrice() / course.getTimeLen() * 60.0) + "/时");
        } else {
            // Cleared explicitly so that a recycled row which showed a per-lesson course does not
            // keep its old per-hour text.
            holder.tvPrice1.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDetailActivity.class);
                intent.putExtra("storeCourseId", course.getStoreCourseId());
                context.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPic;
        private TextView tvName;
        private TextView tvSubTitle;
        private TextView tvPrice;
        private TextView tvPrice1;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPrice1 = itemView.findViewById(R.id.tv_price1);
        }
    }
}
