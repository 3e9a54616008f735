/*
 * Binds each CusBadgeUser into a grid cell. The medal image gets an equal margin on all four
 * sides, a border drawable picked by the badge type, and an image loaded from the item's imageUrl.
 */
package com.cydavan.mall.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R
import com.cydavan.mall.bean.CusBadgeUser
import com.cydavan.mall.utils.DisplayUtil

/**
 * 勋章列表
 */
class MedalAdapter(context: Context, data: List<CusBadgeUser>) :
    BaseQuickAdapter<CusBadgeUser, BaseViewHolder>(R.layout.item_view_medal, data) {
    /**
     * Screen width less 64dp is split into three columns, then scaled by 66/430 in integer steps.
     * For example, 1080 px wide with dp2px(64f) = 192 gives 888 / 3 = 296, then 296 * 66 / 430 =
     * 45.
     */
    private var margin: Int =
        (DisplayUtil.getDisplayMetrics(context).widthPixels - DisplayUtil.dp2px(64f)) / 3 * 66 / 430

    fun getMargin(): Int {
        return margin
    }

    /**
     * Only later binds use the new value; rows already shown keep the old margin until they are
     * rebound.
     */
    fun setMargin(margin: Int) {
        this.margin = margin
    }

    override fun convert(helper: BaseViewHolder, medal: CusBadgeUser) {
        val medalImage: ImageView = helper.getView<View>(R.id.medal_image) as ImageView
        val layoutParams = medalImage.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = margin
        layoutParams.bottomMargin = margin
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin
        // cusBadge must not be null here. Types other than 1, 2 and 3 show no border image.
        if (medal.cusBadge!!.type == 1) {
            helper.setImageResource(R.id.medal_border, R.drawable.ic_qinfen)
        } else if (medal.cusBadge!!.type == 2) {
            helper.setImageResource(R.id.medal_border, R.drawable.ic_zhihui)
        } else if (medal.cusBadge!!.type == 3) {
            helper.setImageResource(R.id.medal_border, R.drawable.ic_tengfei)
        } else {
            helper.getView<ImageView>(R.id.medal_border).setImageDrawable(null)
        }
        Glide.with(mContext)
            .load("https://res.picturebook.example/pbook/" + medal.imageUrl)
            .into(helper.getView<View>(R.id.medal_image) as ImageView)
    }
}
