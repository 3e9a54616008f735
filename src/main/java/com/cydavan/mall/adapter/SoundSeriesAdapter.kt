/*
 * Binds each Series into a grid cell rwidth wide and rwidth minus 10dp tall, with store, new and
 * free badges on the thumb. The cover is loaded straight into the thumb's image view.
 * SoundClassifyBookAdapter uses instances of this class as its nested grid adapters.
 */
package com.cydavan.mall.adapter

import android.view.View

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R
import com.cydavan.mall.bean.Series
import com.cydavan.mall.utils.DateUtils
import com.cydavan.mall.utils.DisplayUtil
import com.cydavan.mall.widget.bookthumb.SoundBookThumb

class SoundSeriesAdapter(list: MutableList<Series>?, private val rwidth: Int) :
    BaseQuickAdapter<Series, BaseViewHolder>(R.layout.item_view_sound_book, list) {
    override fun convert(helper: BaseViewHolder, item: Series) {
        run {
            val layoutParams = helper.getView<View>(R.id.item_view).layoutParams
            layoutParams.width = this.rwidth
            // For example, an rwidth of 300 with dp2px(10f) returning 30 gives a 300 by 270 cell.
            layoutParams.height = this.rwidth - DisplayUtil.dp2px(10f)
        }

        val thumb = helper.getView<SoundBookThumb>(R.id.image_book_thumb)
        thumb.setIsStore(item.isStore == 1)
        thumb.setIsNew(DateUtils.isNear7day(item.createDate))
        // The free badge shows only when the series is not bought and its price is exactly 0f.
        thumb.setIsFree(item.isBuy != 1 && item.price == 0f)
        // Loading into the ImageView itself lets Glide cancel that view's earlier request when the
        // cell is rebound.
        Glide.with(mContext)
            .load("https://res.bookstore.example/pbook/" + item.imageUrl)
            .into(thumb.getBookThumbIv())
    }
}
