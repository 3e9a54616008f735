/*
 * Binds question entities to the rows of a ranked hot list. convert() resets each recycled holder,
 * then shows either a rank picture or a rank number, the question text, its heat and the first
 * attachment if it is an image. Each row also gets a click handler that opens QuestionsDetailsKt.
 * Glide loads use the constructor's context, while the click handler starts the activity from the
 * base adapter's mContext.
 */
package com.pelvezo.knowledge.ktview.adapters.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.kt.questions.QuestionsDetailsKt
import com.pelvezo.knowledge.utils.interfaceutils.LevelUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

public class HomeHotListRyAdapter(context: Context, layoutResId : Int, dataList : List<QuestionEntity>) :
    BaseQuickAdapter<QuestionEntity, HomeHotListRyAdapter.HomeHotlistViewHolder>(layoutResId, dataList) {

    var dataList = dataList
    var context = context

    /**
     * Stores a new context in tContext and redraws every row through notifyDataSetChanged.
     */
    fun  setTheContext(context: Context) : Unit {
        tContext = context
        this.notifyDataSetChanged()
    }

    private lateinit var tContext : Context

    override fun convert(holder: HomeHotlistViewHolder, item: QuestionEntity?) {

        //控制排名
        holder.orderTv.visibility = View.INVISIBLE
        // Both rank views are hidden first because a holder may still show the previous item's
        // rank. Only one of them is then made visible.
        holder.orderImg.visibility = View.INVISIBLE
        // item!! throws if the adapter is given a null entry. For example, pos 3 loads
        // LevelUtils.getOrderPic(3) into the image, while pos 6 writes "6" into the text view.
        if (item!!.pos <= 5) { // show a pic
            holder.orderImg.visibility = View.VISIBLE
            Glide.with(context).load(LevelUtils.getOrderPic(item.pos)).into(holder.orderImg)
        } else { //show the number
            holder.orderTv.visibility = View.VISIBLE
            holder.orderTv.setText(item.pos.toString())
        }

        //问题
        holder.questionsTv.text = item.questionName

        //热度
        holder.heatTv.text = "${item.degreeHeat} 热度"

        //图片
        if (item.enclosures.size > 0) {
            // Only the first enclosure is checked. It is drawn only when its type equals the
            // application's image enclosure type.
            if (item.enclosures.get(0).enclosureType.equals(BaseApplication.getInstance().enclosureType_img)) {
                holder.img.visibility = View.VISIBLE
                Log.d("enclosureRoute", item.enclosures.get(0).enclosureRoute.toString())

                // Corners are rounded with radius 20 and margin 0 on all four corners.
                Glide.with(context).load(item.enclosures.get(0).enclosureRoute)
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(20, 0,RoundedCornersTransformation.CornerType.ALL)))
                    .into(holder.img)
            } else {
                // GONE, not INVISIBLE, so the row collapses and a reused holder does not keep an
                // older picture.
                holder.img.visibility = View.GONE
            }
        } else {
            holder.img.visibility = View.GONE
        }


        // The listener is replaced on every bind, so it always captures the item currently shown
        // in this row.
        holder.layout.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {

                var intent = Intent()
                intent.putExtra("questionId", item.id)
                intent.putExtra("userId", item.userId)
                // This cast requires the base adapter's mContext to be an Activity; any other
                // context type throws here.
                intent.setClass(mContext as Activity, QuestionsDetailsKt::class.java)
                mContext.startActivity(intent)

            }

        })
    }

    /**
     * Views are looked up once per holder; view!! throws if no view is supplied.
     */
    inner class HomeHotlistViewHolder(view: View?) : BaseViewHolder(view!!) {
        var orderTv: TextView = view!!.findViewById(R.id.hotlistItemOrderTv)
        var orderImg: ImageView = view!!.findViewById(R.id.hotlistItemOrderImg)

        var questionsTv: TextView = view!!.findViewById(R.id.hotlistItemQuestionTv)
        var heatTv: TextView = view!!.findViewById(R.id.hotlistItemHeatTv)

        var img: ImageView = view!!.findViewById(R.id.hotlistItemPic)

        var layout: RelativeLayout = view!!.findViewById(R.id.hotlistItemLayout)
    }
}
