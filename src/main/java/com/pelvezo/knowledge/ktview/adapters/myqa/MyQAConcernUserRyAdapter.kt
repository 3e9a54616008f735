/*
 * Fills each row of a followed-users list from an InUserEntity. The intro line shows identityType,
 * but falls back to the user's introduce text when StringUtils.isNUll flags identityType. Counts,
 * avatar and level icon are filled as in the other user lists. A tap on the row layout passes the
 * row's userId to TextViewContentUtils.toUserInfoKt. The view holder resolves its views once per
 * row.
 */
package com.pelvezo.knowledge.ktview.adapters.myqa

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.TextViewContentUtils
import com.pelvezo.knowledge.utils.interfaceutils.LevelUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R

/**
 * Content: 我关注的用户 -适配器
 */
class MyQAConcernUserRyAdapter(var context: Context,layoutResId: Int, var dataList: List<InUserEntity>)
    : BaseQuickAdapter<InUserEntity, MyQAConcernUserRyAdapter.MyQAConcernViewHolder>(layoutResId,dataList) {
    override fun convert(helper: MyQAConcernViewHolder, item: InUserEntity?) {
        helper.nameTv.text=item!!.nickName
        // Both branches assign the text, so a recycled row never keeps the previous item's intro.
        // For example, when identityType is flagged, introduce is shown instead.
        if (!StringUtils.isNUll(item.identityType)){
            helper.introduceTv.text=item.identityType
        }else{
            helper.introduceTv.text=item.introduce              //简介
        }
        helper.inUserNum.text="${item.answerNums}回答 · ${item.attentionByUserNums}关注者"
        Glide.with(mContext).load(item.avatar).apply(RequestOptionsUtils.requestOptions).into(helper.headImg)
        Glide.with(mContext).load(LevelUtils.getPic(item.level)).into(helper.levelImg)
        // The listener is rebound on every call, so the captured item always matches the row's
        // current data.
        helper.layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                TextViewContentUtils.toUserInfoKt(context,item.userId)
            }
        })
    }

    /**
     * Declared inner so it can be built by the enclosing adapter. Each lookup happens once, when
     * the row view is created.
     */
    inner class MyQAConcernViewHolder(v: View?) : BaseViewHolder(v!!) {
        var nameTv= v!!.findViewById<TextView>(R.id.userNameTv)
        var headImg =v!!.findViewById<ImageView>(R.id.userHeadImg)
        var inUserNum= v!!.findViewById<TextView>(R.id.userNumTv)
        var introduceTv=v!!.findViewById<TextView>(R.id.userIntroTv)
        var levelImg= v!!.findViewById<ImageView>(R.id.userLevelImg)
        var layout=v!!.findViewById<LinearLayout>(R.id.userLayout)
    }

}
