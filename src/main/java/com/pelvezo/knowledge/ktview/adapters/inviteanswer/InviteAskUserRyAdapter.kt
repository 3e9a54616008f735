/*
 * Fills each row of the invite-to-answer list from an InUserEntity, and lets the list send an
 * invite back to the hosting InviteAskUsersFragment. On each bind, convert resets the invite
 * button, fills the text and both images, and attaches a click handler. A tap on the invite button
 * stores that row's userId in the adapter-wide inviteId and then calls fragment.sendInviteData
 * with it. The view holder looks up its child views once, so binding only assigns values to them.
 */
package com.pelvezo.knowledge.ktview.adapters.inviteanswer

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.ktview.fragments.inviteanswer.InviteAskUsersFragment
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.interfaceutils.LevelUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R

/**
 * Content: 邀请回答  --回答者adapter
 */
class InviteAskUserRyAdapter(var conext: Context,
                             var fragment: InviteAskUsersFragment,layoutResId: Int, dataList: List<InUserEntity>)
    : BaseQuickAdapter<InUserEntity, InviteAskUserRyAdapter.InviteAskViewHolder>(layoutResId,dataList){
    /**
     * Holds the same list reference that is handed to the base adapter's constructor.
     */
    var dataList=dataList

    override fun convert(helper: InviteAskViewHolder, item: InUserEntity?) {
        // Rows are recycled, so visibility is reset on every bind. Otherwise a reused row would
        // keep the previous item's button state. isSelect true leaves the button GONE, and false
        // makes it VISIBLE.
        helper.inviteBtn.visibility= View.GONE
        if (!item!!.isSelect){
            helper.inviteBtn.visibility= View.VISIBLE
        }

        helper.inviteBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The value is written to the shared field before the fragment call, so inviteId
                // always holds the id from the most recent click.
                inviteId=item.userId
                fragment.sendInviteData(inviteId)
            }
        })

        helper.nameTv.text=item.nickName
        helper.introduceTv.text=item.identityType
        // For example, answerNums 3 and attentionByUserNums 12 give "3回答 · 12关注者".
        helper.numTv.text="${item.answerNums}回答 · ${item.attentionByUserNums}关注者"

        Glide.with(mContext).load(LevelUtils.getPic(item.level)).into(helper.levelImg)
        Glide.with(mContext).load(item.avatar).apply(RequestOptionsUtils.requestOptions).into(helper.headImg)

    }

    inner class InviteAskViewHolder(v: View?) : BaseViewHolder(v!!) {
        var headImg = v!!.findViewById<ImageView>(R.id.inviteUserHeadImg)
        var levelImg= v!!.findViewById<ImageView>(R.id.inviteUserLevelImg)
        var nameTv=v!!.findViewById<TextView>(R.id.inviteUserNameTv)
        var introduceTv=v!!.findViewById<TextView>(R.id.inviteUserIntroTv)
        var numTv=v!!.findViewById<TextView>(R.id.inviteUserNumTv)
        var inviteBtn=v!!.findViewById<TextView>(R.id.inviteUserBtn)
    }

    /**
     * The value starts empty and is only set by an invite-button click.
     */
    var  inviteId= ""


}
