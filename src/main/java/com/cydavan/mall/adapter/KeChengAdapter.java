/*
 * Shows a store's courses from the adapter's own list, which refreshData replaces as a whole. Each
 * bind builds one subtitle line from the category, the age range and an optional audition rate,
 * plus one or two price texts. Tapping a row starts CourseDetailActivity with the course's
 * "storeCourseId".
 */
package com.cydavan.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.CourseDetailActivity;
import com.cydavan.mall.entity.StoreDetailEntity;
import com.cydavan.mall.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses of a store, in the same row as the course list: logo, title, category, age range,
 * audition success rate and price. Tapping a course opens it. The context must be an Activity,
 * because image loading casts it.
 */
public class KeChengAdapter extends RecyclerView.Adapter<KeChengAdapter.ViewHolder> {

    private Context context;
    private List<StoreDetailEntity.CourseListBean> data = new ArrayList<>();

    public KeChengAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows; null shows an empty list.
     */
    public void refreshData(List<StoreDetailEntity.CourseListBean> list) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // don't reach the rows until refreshData is called again.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_kecheng, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StoreDetailEntity.CourseListBean course = data.get(position);
        ImageLoader.display(course.getCourseLogo(), holder.ivPic, (Activity) context);
        holder.tvName.setText(course.getTitle());
        StringBuilder sub = new StringBuilder();
        sub.append(course.getCategoryName());
        // Ages are printed as given, e.g. 3 and 6 give "  |  适龄3-6岁".
        sub.append("  |  适龄").append(course.getAgeMin()).append("-").append(course.getAgeMax()).append("岁");
        String rate = course.getAuditionsRate();
        // The rate is added only for a non-empty string of digits above zero: "85" adds "  |
        // 试听成功率85%", while "0", "" or "85.5" add nothing.
        if (!TextUtils.isEmpty(rate) && TextUtils.isDigitsOnly(rate) && Integer.parseInt(rate) > 0) {
            sub.append("  |  试听成功率").append(rate).append("%");
        }
        holder.tvSubTitle.setText(sub.toString());
        // The start price is turned into a string before Util.transPrice formats it.
        holder.tvPrice.setText(Util.transPrice(course.getStartPrice() + ""));
        // charge type 1: also the price per hour, e.g. 3000 for 90 minutes gives 2000 an hour.
        if (course.getChargeType() == 1 && course.getTimeLen() > 0) {
            // The timeLen check keeps this division from dividing by zero; the hourly figure
            // follows " | ￥" and ends with "/时".
            holder.tvPrice1.setText(" | ￥" + Util.transPriceOnly((double) course.getStartPrice() / course.getTimeLen() * 60.0 + "") + "/时");
        } else {
            // Cleared in every other case, so a reused row doesn't keep the hourly price of the
            // course it showed before.
            holder.tvPrice1.setText("");
        }
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, CourseDetailActivity.class);
            intent.putExtra("storeCourseId", course.getStoreCourseId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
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
