/*
 * Binds user entities to rows of an invite list. An invite button appears only for users whose
 * isSelect is false. Tapping it records that user's id in inviteId and passes it to the owning
 * fragment's sendInviteData. Each row also shows the user's name, identity type, answer and
 * follower counts, level icon and avatar.
 */
package com.pelvezo.knowledge.ktview.adapters.inviteanswer

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.ktview.fragments.inviteanswer.InviteAskFriendFragment
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.interfaceutils.LevelUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R

public class InviteAskFriendRyAdapter(context: Context, fragment : InviteAskFriendFragment, layoutResId : Int, dataList : MutableList<InUserEntity> ) :
    BaseQuickAdapter<InUserEntity, InviteAskFriendRyAdapter.InviteAskViewHolder>(layoutResId, dataList) {

    var dataList = dataList
    var context = context
    var fragment = fragment
    /**
     * Holds the id from the most recent invite tap; it stays empty until a button is tapped.
     */
    var inviteId : String = ""

    override fun convert(holder: InviteAskViewHolder, item: InUserEntity?) {
        // The button is hidden first so a reused holder does not keep the previous row's
        // visibility, then shown again for unselected users.
        holder.inviteBtn.visibility = View.GONE
        if(!item!!.isSelect) {
            holder.inviteBtn.visibility = View.VISIBLE
        }

        holder.inviteBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // item!! above already ensures item is non-null here; the captured item is the one
                // bound when this listener was set.
                inviteId = item.userId
                fragment.sendInviteData(inviteId)
            }

        })

        //设置基本信息的内容
        holder.nameTv.text = item.nickName
        holder.introduceTv.text = item.identityType
        // For answerNums 12 and attentionByUserNums 5 this reads "12回答 · 5关注者".
        holder.numTv.text = "${item.answerNums}回答 · ${item.attentionByUserNums}关注者"

        //设置图片
        Glide.with(mContext).load(LevelUtils.getPic(item.level)).into(holder.levelImg)
        // Options from RequestOptionsUtils are applied only to the avatar, not to the level icon.
        val options: RequestOptions = RequestOptionsUtils.getRequestOptions()
        Glide.with(mContext).load(item.avatar).apply(options).into(holder.headImg)
    }

    inner class InviteAskViewHolder(view: View?) : BaseViewHolder(view!!) {
        var headImg: ImageView = view!!.findViewById(R.id.inviteUserHeadImg)
        var levelImg: ImageView = view!!.findViewById(R.id.inviteUserLevelImg)
        var nameTv: TextView = view!!.findViewById(R.id.inviteUserNameTv)
        var introduceTv: TextView = view!!.findViewById(R.id.inviteUserIntroTv)
        var numTv: TextView = view!!.findViewById(R.id.inviteUserNumTv)
        var inviteBtn: TextView = view!!.findViewById(R.id.inviteUserBtn)
    }
}
