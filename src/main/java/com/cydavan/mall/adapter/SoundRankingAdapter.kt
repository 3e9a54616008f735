/*
 * Binds each Series into a ranked reading-list row. Each row has a one-based number, a highlight
 * for the top three, an 80dp cover with store, new and free badges, the name, tag chips for age
 * and types, the intro and a reader count. The cover goes through a Glide custom target that is
 * saved in the thumb's tag, and the next bind of the same view clears that target before loading
 * again. Clearing the target also resets the image view to Glide's placeholder.
 */
package com.cydavan.mall.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R
import com.cydavan.mall.bean.Series
import com.cydavan.mall.utils.DateUtils
import com.cydavan.mall.utils.DisplayUtil
import com.cydavan.mall.widget.bookthumb.SoundBookThumb
import com.cydavan.mall.widget.flowlayout.FlowLayout
import com.cydavan.mall.widget.flowlayout.TagAdapter
import com.cydavan.mall.widget.flowlayout.TagFlowLayout

class SoundRankingAdapter(list: MutableList<Series>?) :
    BaseQuickAdapter<Series, BaseViewHolder>(R.layout.item_view_read_ranking_sound, list) {
    override fun convert(helper: BaseViewHolder, item: Series) {

        // The rank is one-based, so adapter position 0 shows "1".
        helper.setText(R.id.index, (helper.adapterPosition + 1).toString() + "")
        // The first three positions get the rank background and white text, and later rows get
        // grey text.
        helper.setVisible(R.id.index_back, helper.adapterPosition < 3)
        if (helper.adapterPosition < 3) {
            helper.setTextColor(R.id.index, mContext.getResources().getColor(R.color.white))
        } else {
            helper.setTextColor(R.id.index, mContext.getResources().getColor(R.color.color_686868))
        }

        val thumb = helper.getView<SoundBookThumb>(R.id.image_book_thumb)
        val layoutParams = thumb.getLayoutParams()
        layoutParams.width = DisplayUtil.dp2px(80)
        // The height is 80dp minus 10dp, so the cover is a little wider than it is tall.
        layoutParams.height = DisplayUtil.dp2px(80f) - DisplayUtil.dp2px(10f)
        thumb.setIsStore(item.isStore == 1)
        thumb.setIsNew(DateUtils.isNear7day(item.createDate))
        // The free badge shows only when isBuy is not 1 and the price is exactly 0f.
        thumb.setIsFree(item.isBuy != 1 && item.price == 0f)
        (thumb.getTag(R.id.image_book_thumb) as? CustomTarget<*>)?.let { Glide.with(mContext).clear(it) }
        // The line above clears the target from this view's previous bind before this load starts.
        val thumbTarget = Glide.with(mContext).load("https://res.bookstore.example/pbook/" + item.imageUrl).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                thumb.getBookThumbIv().setImageDrawable(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // When Glide clears this target, for example from the next bind's clear call, the
                // old drawable is replaced with the placeholder so it is not left behind.
                thumb.getBookThumbIv().setImageDrawable(placeholder)
            }
        })
        // The target is saved so the next bind can cancel it.
        thumb.setTag(R.id.image_book_thumb, thumbTarget)

        helper.setText(R.id.series_name, item.name)
        val mDataList: MutableList<String> = ArrayList<String>()
        // The first chip is the age type with the 岁 suffix, followed by one chip per type.
        mDataList.add(item.ageType + "岁")
        // A null types list throws here.
        mDataList.addAll(item.types!!)
        val mBookSignFl = helper.getView<TagFlowLayout>(R.id.book_sign_flow_layout)
        // Each chip is inflated from the sign layout without being attached, and the flow layout
        // adds it itself.
        val adapter = object : TagAdapter<String>(mDataList) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val textView =
                    LayoutInflater.from(mContext).inflate(R.layout.item_view_book_sign, mBookSignFl, false) as TextView
                textView.text = s
                return textView
            }
        }

        mBookSignFl.setAdapter(adapter)
        helper.setText(R.id.series_desc, item.intro)
        // The reader count is shown with the 人 suffix. For example, a clickNumber of 1200 shows
        // "1200人".
        helper.setText(R.id.reading_volume, item.clickNumber.toString() + "人")
    }
}
