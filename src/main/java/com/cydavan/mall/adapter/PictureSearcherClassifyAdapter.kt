/*
 * Binds each BookClassify to a cell showing its name and an icon that Glide loads from the
 * resource base plus iconUrl; the category rows elsewhere use icon2Url instead.
 */
package com.cydavan.mall.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R
import com.cydavan.mall.bean.BookClassify

class PictureSearcherClassifyAdapter(mBookClassifyList: List<BookClassify>?) : BaseQuickAdapter<BookClassify, BaseViewHolder>(R.layout.item_view_search_picture_book_classify, mBookClassifyList) {
    override fun convert(helper: BaseViewHolder, item: BookClassify) {
        Glide.with(mContext).load("https://res.bookstore.example/pbook/" + item.iconUrl).into(helper.getView<View>(R.id.classify_icon) as ImageView)
        helper.setText(R.id.classify_name, item.name)
    }
}
