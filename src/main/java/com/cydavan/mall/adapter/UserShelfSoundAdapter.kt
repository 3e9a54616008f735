/*
 * Binds shelf entries, each either a single book or a series, to sound-book thumbnails laid out in
 * fixed-size cells. Local records of book type "2" are read once at construction to fill the
 * download and read badge sets. Cover loading through Glide follows the same tag-keyed
 * clear-then-load sequence as the picture adapter. Unlike that adapter, it never resizes cells
 * from the bitmap. setEditMode redraws all rows to show or hide the delete control.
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
import com.cydavan.mall.bean.ShelfDetail
import com.cydavan.mall.utils.DateUtils
import com.cydavan.mall.utils.DisplayUtil
import com.cydavan.mall.widget.bookthumb.SoundBookThumb

import org.litepal.LitePal

class UserShelfSoundAdapter(
    data: List<ShelfDetail>?,
    private val rwidth: Int
) : BaseQuickAdapter<ShelfDetail, BaseViewHolder>(R.layout.item_view_sound_book, data) {


    //判断是否是编辑模式 我这里默认为不是编辑模式
    private var isEditModel: Boolean = false
    private var onDeleteClickListener: OnDeleteClickListener? = null
    /**
     * Only records with isDownload 1 go here, while readRecordBookIds gets every type "2" record's
     * bookId.
     */
    private val downloadBookIds = mutableListOf<Int>()
    private val readRecordBookIds = mutableListOf<Int>()
    /**
     * The LitePal query runs on whichever thread constructs the adapter.
     */
    init {
        val bookList = LitePal.where("bookType=?", "2").find(DownloadBook::class.java)
        bookList.forEach {
            readRecordBookIds.add(it.bookId)
            if(it.isDownload == 1){
                downloadBookIds.add(it.bookId)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ShelfDetail) {
        val layout: View = helper.getView(R.id.item_view)
        // Edits the existing params object directly on every bind, so each cell gets the same size
        // whatever its data.
        val params = layout.layoutParams
        params.width = rwidth
        // Height is the width minus 10dp from DisplayUtil.dp2px. For example, rwidth 200 with 10dp
        // at 30px gives 170.
        params.height = rwidth - DisplayUtil.dp2px(10F)
        val bookThumb = helper.getView<SoundBookThumb>(R.id.image_book_thumb)


        var imgUrl:String?=null

        // Only the first matching branch runs, so bookId wins over seriesId. When both are zero,
        // imgUrl stays null and no badge is set.
        when {
            item.bookId != 0 -> {
                // Throws if tbBook is null while bookId is nonzero, and likewise for series below.
                item.tbBook!!.let {
                    imgUrl = it.imageUrl
                    bookThumb.setIsStore(it.isStore == 1)
                    bookThumb.setIsBuy(it.isBuy == 1)
                    bookThumb.setIsNew(DateUtils.isNear7day(it.createDate))
                    bookThumb.setIsDownload(downloadBookIds.contains(it.id))
                    bookThumb.setIsRead(readRecordBookIds.contains(it.id))
                }
            }
            item.seriesId != 0 -> {
                item.series!!.let {
                    imgUrl = it.imageUrl
                    bookThumb.setIsStore(it.isStore == 1)
                    bookThumb.setIsNew(DateUtils.isNear7day(it.createDate))
                }
            }
        }

        // Clears the earlier cover load on this view, so a late result cannot overwrite the new
        // cover.
        val previousTarget = bookThumb.getTag(R.id.image_book_thumb) as? CustomTarget<*>
        if (previousTarget != null) {
            Glide.with(mContext).clear(previousTarget)
        }
        val coverTarget = Glide.with(mContext)
            .asBitmap()
            .load("https://res.bookshop.example/pbook/${imgUrl}")
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Only sets the bitmap, because the cell size is already fixed by the layout
                    // params above.
                    bookThumb.bookThumbIv.setImageBitmap(resource)
                }
            })
        bookThumb.setTag(R.id.image_book_thumb, coverTarget)
        helper.setVisible(R.id.operate_verify, isEditModel)
        helper.getView<View>(R.id.operate_verify).setOnClickListener {
            // Subtracts header views so the listener receives the index within the data list, not
            // the adapter position.
            onDeleteClickListener?.onDeleteClick(helper.adapterPosition - headerLayoutCount)
        }
    }

    fun setOnDeleteClickListener(onDeleteClickListener: OnDeleteClickListener?) {
        this.onDeleteClickListener = onDeleteClickListener
    }

    /**
     * Calls notifyDataSetChanged so every bound row reapplies operate_verify visibility.
     */
    fun setEditMode(isEditMode: Boolean) {
        this.isEditModel = isEditMode
        notifyDataSetChanged()
    }

    interface OnDeleteClickListener {
        fun onDeleteClick(position: Int)
    }

}
