/*
 * Binds EliteTrainPlan items to a BaseQuickAdapter row. convert loads the plan image with Glide
 * from a fixed base address joined with the item's image path, and sets the name and keywords. It
 * registers both the whole item view and its detail view as child-click targets, so clicks reach
 * whoever set the adapter's child-click listener instead of being handled here.
 */
package com.cydavan.mall.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.EliteTrainPlan;

import java.util.List;

public class EliteTrainPlanAdapter extends BaseQuickAdapter<EliteTrainPlan, BaseViewHolder> {
    public EliteTrainPlanAdapter(List<EliteTrainPlan> data) {
        super(R.layout.item_view_elite_train_plan,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,EliteTrainPlan item) {
        Glide.with(mContext).load("https://res.shop.example/pbook/"+item.getImageUrl()).into((ImageView) helper.getView(R.id.plan_image));
        helper.setText(R.id.plan_title,item.getName());
        helper.setText(R.id.keyword,item.getKeywords());
        helper.addOnClickListener(R.id.item_view,R.id.plan_detail);
    }


}
