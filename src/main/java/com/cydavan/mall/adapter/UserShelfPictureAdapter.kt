/*
 * Binds shelf entries, each either a single book or a series, to picture thumbnails. It sets the
 * stored, bought, new, downloaded and read badges and loads the cover bitmap with Glide. Local
 * records of book type "1" are queried once in the constructor, so the download and read badges
 * reflect the database as it was then. Each cover load's target is kept in the thumbnail's tag, so
 * a rebound view clears its earlier load first. When each bitmap arrives, the cell is resized to
 * itemWidth and the bitmap's aspect ratio.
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
import com.cydavan.mall.widget.bookthumb.PictureBookThumb

import org.litepal.LitePal

class UserShelfPictureAdapter(
    list: List<ShelfDetail>?,
    private val itemWidth: Int
) : BaseQuickAdapter<ShelfDetail, BaseViewHolder>(
    R.layout.item_view_picture_book, list
) {

    private var onDeleteClickListener: OnDeleteClickListener? = null
    private var isEditModel: Boolean = false

    /**
     * Holds only records whose isDownload is 1, while readRecordBookIds holds the bookId of every
     * type "1" record.
     */
    private val downloadBookIds = mutableListOf<Int>()
    private val readRecordBookIds = mutableListOf<Int>()

    /**
     * The LitePal query runs on whichever thread constructs the adapter.
     */
    init {
        val bookList = LitePal.where("bookType=?", "1").find(DownloadBook::class.java)
        bookList.forEach {
            readRecordBookIds.add(it.bookId)
            if(it.isDownload == 1){
                downloadBookIds.add(it.bookId)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ShelfDetail) {
        val bookThumb = helper.getView<PictureBookThumb>(R.id.image_book_thumb)
        var imgUrl: String? = null


        // A nonzero bookId takes priority over seriesId. When both are zero, no badge is set and
        // imgUrl stays null.
        if (item.bookId != 0) {
            // Throws if tbBook is null while bookId is nonzero; series entries below have the same
            // rule.
            item.tbBook!!.let {
                imgUrl = it.imageUrl
                bookThumb.setIsStore(it.isStore == 1)
                bookThumb.setIsBuy(it.isBuy == 1)
                bookThumb.setIsNew(DateUtils.isNear7day(it.createDate))
                bookThumb.setIsDownload(downloadBookIds.contains(it.id))
                bookThumb.setIsRead(readRecordBookIds.contains(it.id))
            }
        } else if (item.seriesId != 0) {
            item.series!!.let {
                imgUrl = it.imageUrl
                bookThumb.setIsStore(it.isStore == 1)
                bookThumb.setIsNew(DateUtils.isNear7day(it.createDate))
            }
        }

        // Clearing the earlier target keeps a slow earlier load from painting its cover onto a
        // rebound view.
        val previousTarget = bookThumb.getTag(R.id.image_book_thumb) as? CustomTarget<*>
        if (previousTarget != null) {
            Glide.with(mContext).clear(previousTarget)
        }
        val target = Glide.with(mContext)
            .asBitmap()
            .load("https://res.bookshop.example/pbook/$imgUrl")
            .into(object : CustomTarget<Bitmap>() {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    bookThumb.bookThumbIv.setImageBitmap(resource)
                    val width = resource.width
                    val height = resource.height
                    val layoutParams = bookThumb.layoutParams
                    layoutParams.width = itemWidth
                    // Keeps the bitmap's aspect ratio. With itemWidth 300 and a 600x900 bitmap,
                    // 300*900/600 = 450; the multiply comes before the integer divide.
                    layoutParams.height = itemWidth * height / width
                    bookThumb.layoutParams = layoutParams
                }

                // Left empty, so the bitmap already set on the image view stays after the target
                // is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        // Stored under the same key that the lookup above reads on the next bind.
        bookThumb.setTag(R.id.image_book_thumb, target)

        helper.setVisible(R.id.operate_verify, isEditModel)
        helper.getView<View>(R.id.operate_verify).setOnClickListener {
            // Subtracts header views so the listener gets an index into the data list: adapter
            // position 3 with one header gives 2.
            onDeleteClickListener?.onDeleteClick(helper.adapterPosition - headerLayoutCount)
        }
    }

    fun setOnDeleteClickListener(onDeleteClickListener: OnDeleteClickListener?) {
        this.onDeleteClickListener = onDeleteClickListener
    }

    /**
     * Rebinds every row so each shows or hides operate_verify to match the new mode.
     */
    fun setEditMode(isEditMode: Boolean) {
        this.isEditModel = isEditMode
        notifyDataSetChanged()
    }

    interface OnDeleteClickListener {
        fun onDeleteClick(position: Int)
    }
}
