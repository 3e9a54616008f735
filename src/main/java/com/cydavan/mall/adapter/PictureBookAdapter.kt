/*
 * Binds Series items to PictureBookThumb cells with store, new and free flags. The cover is loaded
 * as a Drawable, and its intrinsic size sets the cell height at a fixed width. A view tag holds
 * the last Glide target, so a recycled cell cancels its earlier load before starting a new one.
 */
package com.cydavan.mall.adapter

import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R
import com.cydavan.mall.bean.Series
import com.cydavan.mall.utils.DateUtils
import com.cydavan.mall.widget.bookthumb.PictureBookThumb

/**
 * 绘本系列native列表
 */
class PictureBookAdapter(list: MutableList<Series>, private val itemWidth: Int) :
    BaseQuickAdapter<Series, BaseViewHolder>(R.layout.item_view_picture_book, list) {

    override fun convert(helper: BaseViewHolder, item: Series) {
        val bookThumb = helper.getView<PictureBookThumb>(R.id.image_book_thumb)
        bookThumb.setIsStore(item.isStore == 1)
        bookThumb.setIsNew(
            DateUtils.isNear7day(
                item.createDate
            )
        )
        // Free means not bought and a price of exactly 0f. isBuy 0 with price 0f is free; isBuy 1
        // with price 0f is not.
        bookThumb.setIsFree(item.isBuy != 1 && item.price == 0f)
        (bookThumb.getTag(R.id.image_book_thumb) as? CustomTarget<*>)?.let {
            Glide.with(mContext).clear(it)
        }
        val target = Glide.with(mContext).load("https://res.picturebook.example/pbook/${item.imageUrl}")
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    bookThumb.bookThumbIv.setImageDrawable(resource)
                    val w = resource.intrinsicWidth
                    val h = resource.intrinsicHeight
                    //重新计算容器的尺寸
                    val flParams = bookThumb.layoutParams
                    flParams.width = itemWidth
                    // Integer math keeps the cover's ratio: itemWidth 200 and a 400x600 drawable
                    // give 200*600/400 = 300.
                    flParams.height = itemWidth * h / w
                    bookThumb.layoutParams = flParams
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        bookThumb.setTag(R.id.image_book_thumb, target)
    }
}
