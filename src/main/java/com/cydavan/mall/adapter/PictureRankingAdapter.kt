/*
 * Binds each Series into a ranked row with a 1-based rank, a badge for the top three, a cover
 * thumb with store/new/free flags, the name, tags, intro and click count. Glide loads the cover as
 * a Drawable into a custom target that fixes the thumb at 80dp wide, with height following the
 * image ratio. The target is stored in the thumb's view tag, so a rebind clears the old request
 * before starting a new one. Tags are an age label followed by the item's types, shown through a
 * new TagAdapter on each bind.
 */
package com.cydavan.mall.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R
import com.cydavan.mall.bean.Series
import com.cydavan.mall.utils.DateUtils
import com.cydavan.mall.utils.DisplayUtil
import com.cydavan.mall.widget.bookthumb.PictureBookThumb
import com.cydavan.mall.widget.flowlayout.FlowLayout
import com.cydavan.mall.widget.flowlayout.TagAdapter
import com.cydavan.mall.widget.flowlayout.TagFlowLayout

class PictureRankingAdapter(list: List<Series>?) : BaseQuickAdapter<Series, BaseViewHolder>(R.layout.item_view_read_ranking_book, list) {
    override fun convert(helper: BaseViewHolder, item: Series) {
        // The rank is adapterPosition plus one with no header offset, so position 0 shows 1.
        helper.setText(R.id.index, (helper.adapterPosition + 1).toString())
        helper.setVisible(R.id.index_back, helper.adapterPosition < 3)
        // Positions 0 to 2 get white digits over the badge. Both branches set a colour, so a
        // recycled holder never keeps the other style.
        if (helper.adapterPosition < 3) {
            helper.setTextColor(R.id.index, mContext.resources.getColor(R.color.white))
        } else {
            helper.setTextColor(R.id.index, mContext.resources.getColor(R.color.color_686868))
        }
        val view = helper.getView<PictureBookThumb>(R.id.image_book_thumb)
        view.setIsStore(item.isStore == 1)
        view.setIsNew(DateUtils.isNear7day(item.createDate))
        view.setIsFree(item.isBuy != 1 && item.price == 0f)
        (view.getTag(R.id.image_book_thumb) as? CustomTarget<*>)?.let { Glide.with(mContext).clear(it) }
        val target = Glide.with(mContext).load("https://res.bookstore.example/pbook/" + item.imageUrl)
                .into(object : CustomTarget<Drawable?>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                        view.bookThumbIv.setImageDrawable(resource)
                        val width = resource.intrinsicWidth
                        val height = resource.intrinsicHeight
                        val lp = view.layoutParams
                        lp.width = DisplayUtil.dp2px(80f)
                        // Example: if dp2px(80f) returns 240, a 300x400 cover becomes 240*400/300
                        // = 320 px tall.
                        lp.height = DisplayUtil.dp2px(80f) * height / width
                        view.layoutParams = lp
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        view.bookThumbIv.setImageDrawable(placeholder)
                    }
                })
        view.setTag(R.id.image_book_thumb, target)
        helper.setText(R.id.series_name, item.name)
        val mDataList: MutableList<String> = ArrayList()
        // The age label is added unconditionally here, whereas the new-arrival list skips it when
        // ageType is empty.
        mDataList.add(item.ageType + "岁")
        // The !! throws if types is null; an empty list leaves only the age tag.
        mDataList.addAll(item.types!!)
        val mBookSignFl = helper.getView<TagFlowLayout>(R.id.book_sign_flow_layout)
        val adapter: TagAdapter<String> = object : TagAdapter<String>(mDataList) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                // Each tag view is inflated against the flow layout for its layout params but not
                // attached; the TagFlowLayout adds it.
                val tv = LayoutInflater.from(mContext).inflate(R.layout.item_view_book_sign, mBookSignFl, false) as TextView
                tv.text = s
                return tv
            }
        }
        mBookSignFl.adapter = adapter
        helper.setText(R.id.series_desc, item.intro)
        // The click count is shown with a fixed suffix.
        helper.setText(R.id.reading_volume, item.clickNumber.toString() + "人")
    }
}
