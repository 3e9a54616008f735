/*
 * Binding shows one package and its chosen mark, read from item.isChoose(). A tap rewrites the
 * choose flag of every entity in listData so the tapped one is the only one chosen, redraws the
 * list, then reports the tap. The selection state lives in the entities, not in the adapter, so it
 * survives recycling. Both public label fields are read on every bind, so changes to them show on
 * the next redraw.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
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
import com.cydavan.mall.entity.GroupItemEntity;
import com.cydavan.mall.listener.AdapterListener;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * Group-buying packages: group price, the struck-through original price and the advance payment.
 * Tapping a row marks it chosen (and no other) and reports it to the listener.
 */
public class GroupItemAdapter extends BaseRecyclerViewAdapter<GroupItemEntity, GroupItemAdapter.ViewHolder> {

    /**
     * What the store sells ("课程" or a service name); labels the package name.
     */
    public String storeCategoryContentName;
    /**
     * Unit of the package size, e.g. "课时".
     */
    public String courseChargeTypeName;

    private AdapterListener<GroupItemEntity> onItemClickListener;

    public GroupItemAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(AdapterListener<GroupItemEntity> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GroupItemEntity item = listData.get(position);
        // Empty or null labels fall back to "课程" and "课时". Example: name "钢琴" with length name
        // "45分钟" gives "课程：钢琴（45分钟）"; without a length name the brackets are left out.
        String label = TextUtils.isEmpty(storeCategoryContentName) ? "课程" : storeCategoryContentName;
        String name = item.getItemName();
        if (!TextUtils.isEmpty(item.getItemLengthName())) {
            name = name + "（" + item.getItemLengthName() + "）";
        }
        holder.tvName.setText(label + "：" + name);
        String unit = TextUtils.isEmpty(courseChargeTypeName) ? "课时" : courseChargeTypeName;
        // Example: 20 lessons with no unit set gives "共20课时".
        holder.tvNum.setText("共" + item.getCourseNum() + unit);
        holder.tvPrice.setText(Util.transPrice(item.getGroupPrice()));
        // setFlags replaces all paint flags with these two, so anti-aliasing has to be set again
        // here next to the strike-through. It is reapplied on every bind with the same result each
        // time.
        holder.tvYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tvYuanjia.setText(Util.transPrice(item.getItemPrice()));
        holder.tvAdvance.setText("预付款" + Util.transPrice(item.getAdvancePrice()));
        holder.ivChoose.setImageResource(item.isChoose() ? R.mipmap.choosetrue : R.mipmap.choosefalse);
        holder.itemView.setOnClickListener(v -> {
            // The comparison is by reference, so only the exact tapped object is chosen, even if
            // two packages have equal fields. notifyDataSetChanged then rebinds every row, which
            // clears the old mark and shows the new one.
            for (GroupItemEntity entity : listData) {
                entity.setChoose(entity == item);
            }
            notifyDataSetChanged();
            // The listener runs after the flags change, so it already sees the new choice in
            // listData.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item, position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvNum;
        private TextView tvPrice;
        private TextView tvYuanjia;
        private TextView tvAdvance;
        private ImageView ivChoose;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvYuanjia = itemView.findViewById(R.id.tv_yuanjia);
            tvAdvance = itemView.findViewById(R.id.tv_advance);
            ivChoose = itemView.findViewById(R.id.iv_choose);
        }
    }
}
