/*
 * Lists card voucher records in a RecyclerView, each row showing title, content, a signed amount
 * and the formatted creation time. Rows with use type 2 get a green amount prefixed with "-". Any
 * other use type gets a red amount prefixed with "+". Both colors are resolved once in the
 * constructor.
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
import com.cydavan.mall.entity.VkaEntity;
import com.cydavan.mall.util.CommonUtils;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 *卡券
 */
public class VKaAdapter extends BaseRecyclerViewAdapter<VkaEntity, VKaAdapter.VkViewHolder> {

	public VKaAdapter(Context context) {
		super(context);
		// Colors are read once here so binding doesn't look them up for every row.
		colorRed = context.getResources().getColor(R.color.text_money_red);
		colorGreen = context.getResources().getColor(R.color.colorPrimary);
	}
	private int colorRed;
	private int colorGreen;

	@Override
	public VkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_hongbao, parent, false);
		VkViewHolder viewHolder = new VkViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(VkViewHolder holder, final int position) {
		VkaEntity vkaBean = listData.get(position);
		holder.tvType.setText(vkaBean.getVcardTitle());
		holder.tvDetail.setText(vkaBean.getVcardContent());
		// The fee is turned into a string before Util.transPrice formats it; with use type 2 the
		// text is "-" followed by that formatted value, shown in green.
		int totalFee = vkaBean.getTotalFee();
		if(vkaBean.getUseType()== 2){
			holder.tvPrice.setTextColor(colorGreen);
			holder.tvPrice.setText("-"+Util.transPrice(totalFee + ""));
		}else{
			holder.tvPrice.setTextColor(colorRed);
			holder.tvPrice.setText("+"+Util.transPrice(totalFee+""));
		}
		holder.tvTime.setText(CommonUtils.stampToDate2(vkaBean.getCreateTime()));

	}
	

	
	/**
	 * 卡券
	 *
	 */
	public class VkViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Child views are found once per holder and reused on each bind.
		 */
		private TextView tvDetail;
		private TextView tvTime;
		private TextView tvPrice;
		private TextView tvType;

		public VkViewHolder(View itemView) {
			super(itemView);
			tvDetail = (TextView) itemView.findViewById(R.id.tv_detail);
			tvTime = (TextView) itemView.findViewById(R.id.tv_time);
			tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
			tvType = (TextView) itemView.findViewById(R.id.tv_type);
		}
	}
}
