/*
 * Binds each Series search result to a PictureBookThumb, setting stored, new and free badges from
 * the item's fields. Glide loads the cover as a Bitmap into a custom target that sizes the thumb
 * to itemWidth. That target is kept in the thumb's view tag under the thumb's own id. When a
 * recycled holder is rebound, the earlier request is cleared first, so a late callback from the
 * previous item cannot replace the new cover or size.
 */
package com.cydavan.mall.adapter

import android.graphics.Bitmap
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
 * itemWidth is the pixel width every thumb gets; its height is derived from each cover's ratio.
 */
class PictureBookSearchResultAdapter(
    list: List<Series>?,
    private val itemWidth: Int
) : BaseQuickAdapter<Series, BaseViewHolder>(R.layout.item_view_picture_book, list) {
    override fun convert(helper: BaseViewHolder, item: Series) {
        val bookThumb = helper.getView<PictureBookThumb>(R.id.image_book_thumb)
        bookThumb.setIsStore(item.isStore == 1)
        bookThumb.setIsNew(DateUtils.isNear7day(item.createDate))
        // Free only when not bought and the price is exactly 0f; a bought zero-price item shows no
        // free badge.
        bookThumb.setIsFree(item.isBuy != 1 && item.price == 0f)
        (bookThumb.getTag(R.id.image_book_thumb) as? CustomTarget<*>)?.let { Glide.with(mContext).clear(it) }
        val target = Glide.with(mContext).asBitmap().load(
            "https://res.bookstore.example/pbook/" + item.imageUrl
        ).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                bookThumb.bookThumbIv.setImageBitmap(resource)
                val imgWidth = resource.width
                val imgHeight = resource.height
                // Fit the thumb to the item width, keeping the cover's aspect ratio
                val lp = bookThumb.layoutParams
                lp.width = itemWidth
                // Multiplication runs before integer division, e.g. a 300x450 cover with itemWidth
                // 200 gives 450*200/300 = 300.
                lp.height = imgHeight * itemWidth / imgWidth
                bookThumb.layoutParams = lp
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // Once Glide releases the bitmap, the placeholder replaces it so the view stops
                // drawing the released resource.
                bookThumb.bookThumbIv.setImageDrawable(placeholder)
            }
        })
        bookThumb.setTag(R.id.image_book_thumb, target)
    }
}
