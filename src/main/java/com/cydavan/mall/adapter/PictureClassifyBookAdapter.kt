/*
 * Shows each category with its icon, name and a nested three-column grid of books. The grid's
 * adapter is taken from mSeriesAdapterList at the row's position minus the header count, so that
 * list must hold one PictureBookAdapter per data row, in the same order. Taps inside a nested grid
 * are forwarded to the registered OnBookClickListener as a category index and a book index.
 */
package com.cydavan.mall.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R
import com.cydavan.mall.bean.BookClassifySeries

class PictureClassifyBookAdapter(data: List<BookClassifySeries>?, private val mSeriesAdapterList: List<PictureBookAdapter>) : BaseQuickAdapter<BookClassifySeries, BaseViewHolder>(R.layout.item_view_picture_classify_book, data) {
    override fun convert(helper: BaseViewHolder, item: BookClassifySeries) {
        Glide.with(mContext).load("https://res.bookstore.example/pbook/" + item.icon2Url).into(helper.getView<View>(R.id.classify_icon) as ImageView)
        helper.setText(R.id.classify_name, item.name)
        val bookRv = helper.getView<RecyclerView>(R.id.book_recycler_view)
        bookRv.layoutManager = GridLayoutManager(mContext, 3)
        // The listener reads helper.adapterPosition when the tap happens, not at bind time, so the
        // parent index matches the row's current position.
        mSeriesAdapterList[helper.adapterPosition - headerLayoutCount].onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            if (onBookClickListener != null) {
                onBookClickListener!!.onBookClick(helper.adapterPosition - headerLayoutCount, position)
            }
        }
        bookRv.adapter = mSeriesAdapterList[helper.adapterPosition - headerLayoutCount]
    }

    private var onBookClickListener: OnBookClickListener? = null
    fun setOnBookClickListener(onBookClickListener: OnBookClickListener?) {
        this.onBookClickListener = onBookClickListener
    }

    /**
     * parentPosition excludes header rows; childPosition is the tapped index within that
     * category's grid.
     */
    interface OnBookClickListener {
        fun onBookClick(parentPosition: Int, childPosition: Int)
    }
}
