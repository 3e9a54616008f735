/*
 * Binds each new-arrival Series into a ranked row. Each row has a one-based number, a highlight
 * for the top three, an 80dp cover with store, new and free badges, the series name, tag chips for
 * age and types, the intro and a reformatted shelf date. Both date formats are fields that every
 * bind reuses. One parses the timestamp and the other prints year, month and day with Chinese unit
 * characters. The cover's Glide target is kept in the thumb's tag so the next bind on the same
 * view can clear it before starting its own load.
 */
package com.cydavan.mall.adapter

import android.annotation.SuppressLint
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

import java.text.ParseException
import java.text.SimpleDateFormat

class SoundNewArrivalAdapter(list: MutableList<Series>?) :
    BaseQuickAdapter<Series, BaseViewHolder>(R.layout.item_view_new_arrival_sound, list) {
    /**
     * This is the output format, with year, month and day separated by Chinese unit characters.
     */
    @SuppressLint("SimpleDateFormat")
    private val sdf1 = SimpleDateFormat("yyyy年MM月dd日")
    /**
     * This is the input format, matching createDate timestamps that include the time of day.
     */
    @SuppressLint("SimpleDateFormat")
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun convert(helper: BaseViewHolder, item: Series) {

        // The rank is one-based, so adapter position 0 shows "1".
        helper.setText(R.id.index, (helper.adapterPosition + 1).toString() + "")
        // Positions 0, 1 and 2 get the rank background and white text, and every later row gets
        // grey text without a background.
        helper.setVisible(R.id.index_back, helper.adapterPosition < 3)
        if (helper.adapterPosition < 3) {
            helper.setTextColor(R.id.index, mContext.getResources().getColor(R.color.white))
        } else {
            helper.setTextColor(R.id.index, mContext.getResources().getColor(R.color.color_686868))
        }

        val thumb = helper.getView<SoundBookThumb>(R.id.image_book_thumb)
        val layoutParams = thumb.getLayoutParams()
        layoutParams.width = DisplayUtil.dp2px(80)
        // The height is 80dp minus 10dp, so the cover is slightly wider than it is tall.
        layoutParams.height = DisplayUtil.dp2px(80f) - DisplayUtil.dp2px(10f)
        thumb.setIsStore(item.isStore == 1)
        thumb.setIsNew(DateUtils.isNear7day(item.createDate))
        // The free badge appears only when the series is not bought and the price is exactly 0f.
        // For example, isBuy 0 with price 0f is free, while isBuy 1 is not, whatever the price.
        thumb.setIsFree(item.isBuy != 1 && item.price == 0f)
        (thumb.getTag(R.id.image_book_thumb) as? CustomTarget<*>)?.let { Glide.with(mContext).clear(it) }
        // The line above cancels any target left from the previous bind. This new load's target is
        // then stored in the same tag.
        val target = Glide.with(mContext).load("https://res.bookstore.example/pbook/" + item.imageUrl).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                thumb.getBookThumbIv().setImageDrawable(resource)
                val layoutParams = thumb.getLayoutParams()
                layoutParams.width = DisplayUtil.dp2px(80)
                layoutParams.height = DisplayUtil.dp2px(80f) - DisplayUtil.dp2px(10f)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        // Saving the target lets the next bind of this view clear it, so a slow earlier load
        // cannot overwrite the new cover.
        thumb.setTag(R.id.image_book_thumb, target)

        helper.setText(R.id.series_name, item.name)
        val mDataList: MutableList<String> = ArrayList<String>()
        // The first chip is the age type followed by 岁. For example, an ageType of 3 gives "3岁".
        mDataList.add(item.ageType + "岁")
        // types must be non-null, because a null list throws at this point.
        mDataList.addAll(item.types!!)
        val mBookSignFl = helper.getView<TagFlowLayout>(R.id.book_sign_flow_layout)
        // A fresh TagAdapter is built on each bind. Each chip is inflated without being attached,
        // and the flow layout adds it.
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
        try {
            // A timestamp in the input pattern is reprinted as year, month and day only, and the
            // time of day is dropped.
            helper.setText(R.id.shelf_time, sdf1.format(sdf.parse(item.createDate)))
        } catch (e: ParseException) {
            // If createDate does not match the input pattern, the raw string is shown instead.
            helper.setText(R.id.shelf_time, item.createDate)
        }
    }
}
