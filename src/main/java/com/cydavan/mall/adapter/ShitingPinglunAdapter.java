/*
 * Binds each AuditionCommentCategory row by setting its title and rebuilding its flexbox of option
 * chips from item_select_text, coloring each chip by its select flag. Selection lives only in the
 * option beans, not in the views: a chip click rewrites the flags of that category's option list
 * and then refreshes the whole adapter, which rebinds every row and recreates the chips from the
 * new flags.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.entity.AuditionCommentCategory;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * Comment categories, each a title over its options as chips. One option per category can be
 * chosen: tapping it marks it selected and clears the others of that category; tapping the
 * selected one clears it. The screen reads the choices back from getData().
 */
public class ShitingPinglunAdapter extends BaseRecyclerViewAdapter<AuditionCommentCategory, ShitingPinglunAdapter.ViewHolder> {

    /**
     * Text colors for selected and unselected chips, read once from resources in the constructor.
     */
    private int colorSelected;
    private int colorNormal;

    public ShitingPinglunAdapter(Context context) {
        super(context);
        colorSelected = context.getResources().getColor(R.color.colorPrimary);
        colorNormal = context.getResources().getColor(R.color.color_666);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shiting_pinglun, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AuditionCommentCategory category = listData.get(position);
        holder.tvCategoryName.setText(category.getCommentCategoryName());
        // Needed because holders are recycled: without it, chips of an earlier category would pile
        // up next to the new ones, and a category without options would keep stale chips.
        holder.flexboxLayout.removeAllViews();
        final List<AuditionCommentCategory.SelectionRespListBean> options = category.getSelectionRespList();
        // A category whose option list is null shows only its title.
        if (options == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // 3dp converted to pixels for the screen density, used as the margin on all four sides of
        // each chip.
        int margin = Util.dip2px(context, 3);
        for (final AuditionCommentCategory.SelectionRespListBean option : options) {
            TextView chip = (TextView) inflater.inflate(R.layout.item_select_text, holder.flexboxLayout, false);
            chip.setText(option.getCommentSelectionName());
            chip.setSelected(option.isSelect());
            chip.setTextColor(option.isSelect() ? colorSelected : colorNormal);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            holder.flexboxLayout.addView(chip, params);
            chip.setOnClickListener(v -> {
                // The new state is read before the loop clears every flag, otherwise tapping the
                // chosen option could never turn it off. Example: with B selected, tapping B gives
                // select false, so all are cleared and B stays off; tapping A gives select true, B
                // is cleared and A is marked.
                boolean select = !option.isSelect();
                for (AuditionCommentCategory.SelectionRespListBean other : options) {
                    other.setSelect(false);
                }
                option.setSelect(select);
                // Rebinds all rows rather than this one; that also recreates this category's chips
                // from the changed flags.
                notifyDataSetChanged();
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCategoryName;
        private FlexboxLayout flexboxLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tv_category_name);
            flexboxLayout = itemView.findViewById(R.id.flex_box_layout);
        }
    }
}
