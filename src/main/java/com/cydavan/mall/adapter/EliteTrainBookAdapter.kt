/*
 * Binds each Book to a PictureBookThumb row. Badge flags come from the book itself and from two id
 * lists loaded once from LitePal. Glide fetches the cover as a bitmap, and the bitmap's aspect
 * ratio sets the thumb's height. The Glide target from each bind is stored as a view tag, so the
 * next bind of the same recycled view can cancel it first.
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
import com.cydavan.mall.bean.Book
import com.cydavan.mall.bean.DownloadBook
import com.cydavan.mall.utils.DateUtils
import com.cydavan.mall.widget.bookthumb.PictureBookThumb

import org.litepal.LitePal

/**
 * 精品绘本native列表
 */
class EliteTrainBookAdapter(list: MutableList<Book>, private val rwidth: Int) :
    BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_view_elite_train_picture, list) {

    /**
     * Holds ids of stored records whose isDownload is 1, a subset of readRecordBookIds. Both lists
     * are filled once in init, so records saved later show only in a new adapter.
     */
    private val downloadBookIds: MutableList<Int> = mutableListOf()
    private val readRecordBookIds: MutableList<Int> = mutableListOf()

    init {
        // Every row with bookType "1" counts as read, whatever its isDownload value.
        val downloadReadRecords =
            LitePal.where("bookType=?", "1").find<DownloadBook>(DownloadBook::class.java)
        downloadReadRecords.forEach {
            readRecordBookIds.add(it.bookId)
            if (it.isDownload == 1) downloadBookIds.add(it.bookId)
        }
    }

    override fun convert(helper: BaseViewHolder, item: Book) {
        val bookThumb: PictureBookThumb = helper.getView(R.id.image_book_thumb)
        bookThumb.setIsStore(item.isStore == 1)
        bookThumb.setIsBuy(item.isBuy == 1)
        bookThumb.setIsNew(DateUtils.isNear7day(item.createDate))
        bookThumb.setIsDownload(downloadBookIds.contains(item.id))
        bookThumb.setIsRead(readRecordBookIds.contains(item.id))
        // Cancelling the earlier request stops a late cover of the book this recycled view held
        // before from landing on the current book.
        val previousTarget = bookThumb.getTag(R.id.image_book_thumb) as? CustomTarget<*>
        if (previousTarget != null) Glide.with(mContext).clear(previousTarget)
        val target = Glide.with(mContext).asBitmap().load("https://res.picturebook.example/pbook/${item.imageUrl}")
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    bookThumb.bookThumbIv.setImageBitmap(resource)
                    val w = resource.width
                    val h = resource.height
                    //重新计算容器的尺寸
                    val flParams = bookThumb.layoutParams
                    flParams.width = rwidth
                    // Width is fixed and height keeps the bitmap's ratio in integer math: rwidth
                    // 300 with a 600x800 bitmap gives 300*800/600 = 400.
                    flParams.height = rwidth * h / w
                    bookThumb.layoutParams = flParams
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    bookThumb.bookThumbIv.setImageDrawable(placeholder)
                }
            })
        bookThumb.setTag(R.id.image_book_thumb, target)
    }
}
