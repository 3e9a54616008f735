/*
 * Lists a course's purchasable packages and keeps a single choice across them. The name and size
 * labels take the store's wording from the two public fields, falling back to "课程" and "课时" when
 * empty. Binding reads those fields, so they must be set before the rows bind, or the list rebound
 * afterwards. The choice lives in each entity's choose flag. A tap sets it on the tapped entity
 * and clears it on the rest, rebinds every row, then notifies the listener.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.entity.CourseItemEntity;
import com.cydavan.mall.listener.AdapterListener;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * Packages of a course to buy, chosen one at a time: tapping a row marks it chosen (and no other)
 * and reports it to the listener.
 */
public class CourseItemAdapter extends BaseRecyclerViewAdapter<CourseItemEntity, CourseItemAdapter.ViewHolder> {

    /**
     * What the store sells ("课程" or a service name); labels the package name.
     */
    public String storeCategoryContentName;
    /**
     * Unit of the package size, e.g. "课时".
     */
    public String courseChargeTypeName;

    /**
     * Optional. Until it is set, taps still change the choice but report nothing.
     */
    private AdapterListener<CourseItemEntity> onItemClickListener;

    public CourseItemAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(AdapterListener<CourseItemEntity> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CourseItemEntity item = listData.get(position);
        String label = TextUtils.isEmpty(storeCategoryContentName) ? "课程" : storeCategoryContentName;
        holder.tvName.setText(label + "：" + item.getItemName());
        // For example 12 and "课时" give "共12课时".
        String unit = TextUtils.isEmpty(courseChargeTypeName) ? "课时" : courseChargeTypeName;
        holder.tvNum.setText("共" + item.getCourseNum() + unit);
        holder.tvPrice.setText(Util.transPrice(item.getItemPrice()));
        holder.tvRemarks.setText(item.getRemarks());
        holder.tvRemarks.setVisibility(TextUtils.isEmpty(item.getRemarks()) ? View.GONE : View.VISIBLE);
        // The icon comes from the entity's flag, not from the view, so a recycled row shows the
        // right choice.
        holder.ivChoose.setImageResource(item.isChoose() ? R.mipmap.choosetrue : R.mipmap.choosefalse);
        holder.itemView.setOnClickListener(v -> {
            // The check is by reference, so only the tapped object is chosen even if two packages
            // hold equal fields. For example, with three packages, tapping the second leaves the
            // flags false, true, false.
            for (CourseItemEntity entity : listData) {
                entity.setChoose(entity == item);
            }
            // A full rebind is needed because the previously chosen row must also redraw its icon.
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                // The listener runs after the flags change, so a callback that reads listData sees
                // the new choice.
                onItemClickListener.onItemClick(item, position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvNum;
        private TextView tvPrice;
        private TextView tvRemarks;
        private ImageView ivChoose;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvRemarks = itemView.findViewById(R.id.tv_remarks);
            ivChoose = itemView.findViewById(R.id.iv_choose);
        }
    }
}
