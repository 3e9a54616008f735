/*
 * Fills each row of a followed-users list from an InUserEntity. It shows the name, identity type,
 * the answer and follower counts, the avatar, and a level icon chosen by LevelUtils.getPic. A tap
 * anywhere on the row layout calls TextViewContentUtils.toUserInfoKt with the constructor context
 * and that row's userId. The view holder finds its views once, and convert rebinds all of them on
 * every call.
 */
package com.pelvezo.knowledge.ktview.adapters.myqa

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.TextViewContentUtils
import com.pelvezo.knowledge.utils.interfaceutils.LevelUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R

/**
 * Content: 我关注的用户- 适配器
 */
class ConcernMeRyAdapter(var context: Context,layoutResId: Int, var dataList:List<InUserEntity>) : BaseQuickAdapter<InUserEntity, ConcernMeRyAdapter.ConcerMeViewHolder>(layoutResId,dataList) {
    override fun convert(helper: ConcerMeViewHolder, item: InUserEntity?) {
        // The code assumes a non-null item. Every later line reads from it without a further
        // check.
        helper.nameTv.text=item!!.nickName
        helper.introduceTv.text=item.identityType
        helper.inUserNum.text="${item.answerNums}回答 · ${item.attentionByUserNums}关注者"
        Glide.with(mContext).load(item.avatar).apply(RequestOptionsUtils.requestOptions).into(helper.headImg)
        // The level icon loads through the constructor's context, while the avatar uses the base
        // adapter's mContext.
        Glide.with(context).load(LevelUtils.getPic(item.level)).into(helper.levelImg)
        // The listener is replaced on every bind, so a recycled row opens the profile of the item
        // it currently shows.
        helper.layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                TextViewContentUtils.toUserInfoKt(context,item.userId)
            }
        })

    }

    inner class ConcerMeViewHolder(v: View?) : BaseViewHolder(v!!) {
        var nameTv= v!!.findViewById<TextView>(R.id.userNameTv)
        var headImg =v!!.findViewById<ImageView>(R.id.userHeadImg)
        var levelImg= v!!.findViewById<ImageView>(R.id.userLevelImg)
        var inUserNum= v!!.findViewById<TextView>(R.id.userNumTv)
        var introduceTv=v!!.findViewById<TextView>(R.id.userIntroTv)
        var layout=v!!.findViewById<LinearLayout>(R.id.userLayout)
     }
}
