/*
 * Lists stored DownloadBook reading records as picture book thumbs. In edit mode, each thumb shows
 * a delete control that reports the item's data index to a listener. Every record is shown as
 * bought and read, while the download flag and cover come from the record. Cover loading cancels
 * the view's earlier Glide target kept in a tag, then sizes the thumb from the bitmap's ratio.
 */
package com.cydavan.mall.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R
import com.cydavan.mall.bean.DownloadBook
import com.cydavan.mall.utils.DateUtils
import com.cydavan.mall.widget.bookthumb.PictureBookThumb

/**
 * 绘本阅读记录native列表
 */
class PictureBookReadHistoryAdapter(list: MutableList<DownloadBook>, private val itemWidth: Int) :
    BaseQuickAdapter<DownloadBook, BaseViewHolder>(R.layout.item_view_picture_book, list) {
    /**
     * Read on every bind, so setEditMode rebinds all rows to show or hide the delete control.
     */
    private var isEditModel = false
    private var onDeleteClickListener: OnDeleteClickListener? = null

    override fun convert(helper: BaseViewHolder, item: DownloadBook) {
        val bookThumb: PictureBookThumb = helper.getView(R.id.image_book_thumb)
        bookThumb.setIsStore(item.isStore == 1)
        bookThumb.setIsBuy(true)
        bookThumb.setIsNew(DateUtils.isNear7day(item.createDate))
        bookThumb.setIsDownload(item.isDownload == 1)
        bookThumb.setIsRead(true)
        val oldTarget = bookThumb.getTag(R.id.image_book_thumb) as? CustomTarget<*>
        if (oldTarget != null) Glide.with(mContext).clear(oldTarget)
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
                    flParams.width = itemWidth
                    // itemWidth 240 with a 480x320 bitmap gives a height of 240*320/480 = 160.
                    flParams.height = itemWidth * h / w
                    bookThumb.layoutParams = flParams
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    bookThumb.bookThumbIv.setImageDrawable(placeholder)
                }
            })
        bookThumb.setTag(R.id.image_book_thumb, target)
        helper.setVisible(R.id.operate_verify, isEditModel)
        // The click handler is set again on each bind and reads the position at click time. A row
        // moved since binding therefore still reports its current index.
        helper.getView<View>(R.id.operate_verify).setOnClickListener {
            // Subtracting the header count turns the adapter position into a data index: with one
            // header, adapter position 3 reports 2. Nothing happens when no listener is set.
            onDeleteClickListener?.onDeleteClick(helper.adapterPosition - headerLayoutCount)
        }
    }

    fun setOnDeleteClickListener(onDeleteClickListener: OnDeleteClickListener?) {
        this.onDeleteClickListener = onDeleteClickListener
    }

    fun setEditMode(isEditMode: Boolean) {
        isEditModel = isEditMode
        notifyDataSetChanged()
    }

    interface OnDeleteClickListener {
        fun onDeleteClick(position: Int)
    }
}
