/*
 * Turns each DownloadBook into a SoundBookThumb cell and loads its cover as a bitmap through Glide
 * into a custom target. The store and new badges come from the item, while the buy, download and
 * read flags are always switched on. A single edit flag controls whether every row shows the
 * delete control. setEditMode changes that flag and rebinds the rows, and a delete tap reports a
 * data index to the listener registered with setOnDeleteClickListener.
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
import com.cydavan.mall.utils.DisplayUtil
import com.cydavan.mall.widget.bookthumb.SoundBookThumb

class SoundBookReadHistoryAdapter(list: List<DownloadBook>?, private val itemWidth: Int) :
    BaseQuickAdapter<DownloadBook, BaseViewHolder>(R.layout.item_view_sound_book, list) {
    private var isEditModel = false

    override fun convert(helper: BaseViewHolder, item: DownloadBook) {
        val thumb = helper.getView<SoundBookThumb>(R.id.image_book_thumb)

        thumb.setIsStore(item.isStore == 1)
        thumb.setIsBuy(true)
        thumb.setIsNew(DateUtils.isNear7day(item.createDate))
        thumb.setIsDownload(true)
        thumb.setIsRead(true)
        val coverUrl = "https://res.bookstore.example/pbook/" + item.imageUrl
        // The cover URL is stored as a tag so the async callback can tell whether this recycled
        // view has since been bound to another row.
        thumb.setTag(R.id.image_book_thumb, coverUrl)
        Glide.with(mContext).asBitmap().load(coverUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // If the tag no longer matches, the view now belongs to a different item, so this
                // late bitmap is dropped instead of showing the wrong cover.
                if (thumb.getTag(R.id.image_book_thumb) != coverUrl) return
                thumb.getBookThumbIv().setImageBitmap(resource)
                val layoutParams = thumb.getLayoutParams()
                layoutParams.width = itemWidth
                // The height is itemWidth minus 10dp. For example, if itemWidth is 300 and
                // dp2px(10f) returns 30, the cell becomes 300 by 270.
                layoutParams.height = itemWidth - DisplayUtil.dp2px(10f)
                // The params are set back on the view so the changed size is applied.
                thumb.setLayoutParams(layoutParams)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })

        // Visibility follows isEditModel at bind time, which is why setEditMode has to rebind the
        // rows.
        helper.setVisible(R.id.operate_verify, isEditModel)
        helper.getView<View>(R.id.operate_verify).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (onDeleteClickListener != null) {
                    // Header rows are subtracted so the listener gets a data index. For example,
                    // adapter position 3 with one header reports 2. The listener is read at click
                    // time, so one registered after binding still receives clicks.
                    onDeleteClickListener!!.onDeleteClick(helper.adapterPosition - getHeaderLayoutCount())
                }
            }
        })
    }

    private var onDeleteClickListener: OnDeleteClickListener? = null

    fun setOnDeleteClickListener(onDeleteClickListener: OnDeleteClickListener?) {
        this.onDeleteClickListener = onDeleteClickListener
    }

    fun setEditMode(isEditMode: Boolean) {
        isEditModel = isEditMode
        // A full rebind switches the delete control on every visible row at once.
        notifyDataSetChanged()
    }

    interface OnDeleteClickListener {
        fun onDeleteClick(position: Int)
    }
}
