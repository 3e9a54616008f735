/*
 * Binds Answer items into fixed-size cells with a square image. It keeps one selected position,
 * whose image gets the selected background. Any change of selection redraws the whole list.
 */
package com.cydavan.mall.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R
import com.cydavan.mall.bean.Answer

/**
 * 连线题的答案
 */
class LianxianAnswerAdapter(
    data: MutableList<Answer>?,
    private val itemWidth: Int,
    private val itemHeight: Int,
    private val imageWh: Int
) : BaseQuickAdapter<Answer, BaseViewHolder>(R.layout.item_view_lianxian_answer, data) {
    /**
     * -1 means no answer is selected. It is compared with the holder's adapterPosition, so callers
     * must pass that same kind of position.
     */
    private var checkedIndex = -1

    override fun convert(helper: BaseViewHolder, item: Answer) {
        //设置item宽高
        val itemView = helper.getView<View>(R.id.item_view)
        // The cast requires the item root to be a direct child of a RecyclerView.
        val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        layoutParams.width = itemWidth
        layoutParams.height = itemHeight
        //设置image宽高
        val answerImage = helper.getView<View>(R.id.answer_image)
        val tp = answerImage.layoutParams as LinearLayout.LayoutParams
        // Width and height both take imageWh, so the image is always square.
        tp.height = imageWh
        tp.width = imageWh
        answerImage.layoutParams = tp

        Glide.with(mContext)
            .load("https://res.picturebook.example/pbook/" + item.imageUrl)
            .into(helper.getView<View>(R.id.answer_image) as ImageView)
        helper.setText(R.id.answer_text, item.text)

        // Both branches set a background, so a recycled cell never keeps the highlight of its
        // previous position.
        if (checkedIndex == helper.adapterPosition) {
            helper.getView<View>(R.id.answer_image)
                .setBackgroundResource(R.drawable.choice_question_item_back_select)
        } else {
            helper.getView<View>(R.id.answer_image)
                .setBackgroundResource(R.drawable.lianxian_question_item_back_normal)
        }
    }

    fun setCheckedIndex(position: Int) {
        checkedIndex = position
        // A full rebind is how the previously selected row loses its highlight, since its position
        // is not kept.
        notifyDataSetChanged()
    }

    fun getCheckedIndex(): Int {
        return checkedIndex
    }
}
