/*
 * Shows book thumbnails for a BaseQuickAdapter list. Each thumbnail carries store, bought, new,
 * downloaded and read badges, and its cover is sized to a fixed width. At construction the adapter
 * reads the local DownloadBook rows with bookType 1 once. Later database changes show up only in a
 * newly built adapter. Each cover load is kept as a view tag so that a recycled view cancels its
 * earlier load first.
 */
package com.cydavan.mall.adapter

import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R
import com.cydavan.mall.bean.Book
import com.cydavan.mall.bean.DownloadBook
import com.cydavan.mall.utils.DateUtils
import com.cydavan.mall.widget.bookthumb.PictureBookThumb

import org.litepal.LitePal

/**
 * rwidth is the pixel width every thumbnail is given. Height follows the cover's aspect ratio.
 */
class BookAdapter(data: List<Book>, private val rwidth: Int) : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_view_book, data) {

    private val downloadBookIds = mutableListOf<Int>()
    private val readRecordBookIds = mutableListOf<Int>()

    init {
        val downloadBooks = LitePal.where("bookType=?", 1.toString()).find(DownloadBook::class.java)
        (0 until downloadBooks.size).forEach {
            // Any stored row counts as read, but only rows with isDownload == 1 also count as
            // downloaded.
            readRecordBookIds.add(downloadBooks[it].bookId)
            if (downloadBooks[it].isDownload == 1) {
                downloadBookIds.add(downloadBooks[it].bookId)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: Book) {
        val thumbView = helper.getView<PictureBookThumb>(R.id.image_book_thumb)
        thumbView.setIsStore(item.isStore == 1)
        thumbView.setIsBuy(item.isBuy == 1)
        thumbView.setIsNew(DateUtils.isNear7day(item.createDate))
        thumbView.setIsDownload(downloadBookIds.contains(item.id))
        thumbView.setIsRead(readRecordBookIds.contains(item.id))

        // Recycled views may still have a pending load for another book. Clearing it stops that
        // cover from landing in this view later.
        val previousTarget = thumbView.getTag(R.id.image_book_thumb) as? CustomTarget<*>
        if (previousTarget != null) {
            Glide.with(mContext).clear(previousTarget)
        }

        val target = Glide.with(mContext)
                .load("https://res.bookstore.example/pbook/${item.imageUrl}")
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        thumbView.getBookThumbIv().setImageDrawable(resource)

                        val dw = resource.intrinsicWidth
                        val dh = resource.intrinsicHeight

                        val vlp = thumbView.getLayoutParams()
                        vlp.width = rwidth
                        // Height keeps the image ratio with integer division. For example, rwidth
                        // 300 and a 200x300 cover give 300*300/200 = 450.
                        vlp.height = rwidth * dh / dw
                        thumbView.layoutParams = vlp
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        thumbView.getBookThumbIv().setImageDrawable(placeholder)
                    }
                })
        // Stored so the next convert on this view can find and clear this request.
        thumbView.setTag(R.id.image_book_thumb, target)
    }

}
