package com.cydavan.mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R

/**
 * Shows month numbers with a suffix in a row list. Only the row at checkedIndex gets dark text,
 * and the rest are grey. Index 0 is checked by default.
 */
class EliteMonthAdapter(data: List<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_view_elite_train_month, data) {

    private var checkedIndex = 0

    override fun convert(helper: BaseViewHolder, item: Int?) {
        helper.setText(R.id.month_name, "$item" + "月")

        // adapterPosition is compared, not the item value. For example, index 0 highlights the
        // first row whatever month it holds.
        if (checkedIndex == helper.adapterPosition) {
            helper.setTextColor(R.id.month_name, mContext.resources.getColor(R.color.color_333333))
        } else {
            helper.setTextColor(R.id.month_name, mContext.resources.getColor(R.color.color_999))
        }
    }

    fun setCheckedIndex(checkedIndex: Int) {
        this.checkedIndex = checkedIndex
        // Every row is redrawn so the old and new checked rows both update their colours.
        notifyDataSetChanged()
    }

    fun getCheckedIndex(): Int {
        return checkedIndex
    }

}
