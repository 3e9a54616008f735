/*
 * Shows each BookClassifySeries as a section with an icon, a name and a nested three-column grid
 * of books. The grid's adapter is taken from mSeriesAdapterList at the section's data index, so
 * that list must hold at least one SoundSeriesAdapter per item, in the same order. Taps in a
 * nested grid are passed to OnBookClickListener with the section index and the book's position
 * inside that grid.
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

class SoundClassifyBookAdapter(
    data: List<BookClassifySeries>?,
    private val mSeriesAdapterList: List<SoundSeriesAdapter>
) :
    BaseQuickAdapter<BookClassifySeries, BaseViewHolder>(R.layout.item_view_sound_classify_book, data) {
    override fun convert(helper: BaseViewHolder, item: BookClassifySeries) {
        run {
            Glide.with(mContext)
                .load("https://res.bookstore.example/pbook/" + item.icon2Url)
                .into(helper.getView<View>(R.id.classify_icon) as ImageView)
        }
        helper.setText(R.id.classify_name, item.name)
        val recyclerView = helper.getView<RecyclerView>(R.id.book_recycler_view)
        // A new GridLayoutManager is created on every bind and replaces any earlier one on this
        // recycled view.
        recyclerView.setLayoutManager(GridLayoutManager(mContext, 3))
        // The index is the adapter position minus header rows. If the adapter list is shorter than
        // the data, this throws IndexOutOfBoundsException.
        mSeriesAdapterList[helper.adapterPosition - getHeaderLayoutCount()].onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (onBookClickListener != null) {
                    // The section index is recomputed when the tap happens, so it reflects the
                    // holder's position at that moment, not at bind time.
                    onBookClickListener!!.onBookClick(helper.adapterPosition - getHeaderLayoutCount(), position)
                }
            }
        }
        recyclerView.setAdapter(mSeriesAdapterList[helper.adapterPosition - getHeaderLayoutCount()])
    }

    private var onBookClickListener: OnBookClickListener? = null

    fun setOnBookClickListener(onBookClickListener: OnBookClickListener?) {
        this.onBookClickListener = onBookClickListener
    }

    interface OnBookClickListener {
        fun onBookClick(parentPosition: Int, childPosition: Int)
    }

}
