/*
 * Renders a user list on BaseQuickAdapter. Each row has an avatar, a level badge, a name, identity
 * text, a count line and a check image. Tapping a row flips the item's isSelect flag, repaints the
 * check image through setLayoutBg, and adds the item to selectList or removes it.
 * ClickBackInterface.setBoolean then reports whether selectList holds any users.
 */
package com.pelvezo.knowledge.ktview.adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.interfaceutils.ClickBackInterface
import com.pelvezo.knowledge.utils.interfaceutils.LevelUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R

/**
 * @explain:用户（底部）适配器
 */

class UserRyAdapter(context:Context,mInterface:ClickBackInterface, layoutResId: Int, dataList: List<InUserEntity>):BaseQuickAdapter<InUserEntity, UserRyAdapter.TopicViewHolder>(layoutResId,dataList) {
    var context:Context
    var mInterface:ClickBackInterface
    var dataList:List<InUserEntity>
    /**
     * The list starts empty even if some items arrive with isSelect already true. Only taps fill
     * it, so the reported boolean counts only users tapped while this adapter exists.
     */
    var selectList:MutableList<InUserEntity> = ArrayList<InUserEntity>()
    /**
     * The explicit JVM name avoids a signature clash with the getSelectList getter that Kotlin
     * generates for the selectList property.
     */
    @JvmName("selectListOf") fun getSelectList() = selectList // getter form called by InterestUserFragment
        init {
            this.context = context
            this.dataList = dataList
            this.mInterface = mInterface
        }

    override fun convert(holder: TopicViewHolder, item: InUserEntity) {
        val select = item.isSelect
        val checkBtn = holder.checkBtn
        setLayoutBg(select,checkBtn)
        holder.nameTv.text = item.nickName
        // Example: answerNums 3 and attentionByUserNums 12 give "3回答 ·12关注者", meaning answers and
        // followers.
        holder.inUserNum.text = item.answerNums.toString() + "回答 ·" + item.attentionByUserNums + "关注者"
        holder.introduceTv.text = item.identityType
        Glide.with(context).load(item.avatar).apply(RequestOptionsUtils.getRequestOptions()).into(holder.headImg)
        Glide.with(context).load(LevelUtils.getPic(item.level)).into(holder.levelImg)
        holder.layout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // The new state is the inverse of the item's stored flag. It is painted first and
                // then written back to the item.
                val boolean = !item.isSelect
                setLayoutBg(boolean,holder.checkBtn)
                item.isSelect = boolean
                if(!boolean){
                    // Removing an item that was never added, such as one bound already selected,
                    // leaves the list unchanged.
                    selectList.remove(item)
                }else if(boolean){
                    selectList.add(item)
                }

                // A size can't be negative, so this branch is simply the empty case.
                if (selectList.size <= 0) {
                    mInterface.setBoolean(false)
                } else {
                    mInterface.setBoolean(true)
                }
            }

        })
    }


    /**
     * Sets the check image's background, not its image source, to the selected or unselected icon.
     * Binding and tapping both go through here, so the icon always matches the flag they pass.
     */
    fun setLayoutBg(selected: Boolean, img: ImageView) {
        if (selected){
            img.background = context.resources.getDrawable(R.mipmap.icon_inuserscb)
        }else{
            img.background = context.resources.getDrawable(R.mipmap.icon_inuserncb)
        }
    }


    inner class TopicViewHolder : BaseViewHolder {
        var nameTv: TextView
        var headImg:ImageView
        var levelImg:ImageView
        var inUserNum:TextView
        var introduceTv:TextView
        var checkBtn:ImageView
        var layout: RelativeLayout
        constructor(view:View):super(view){
            nameTv = view.findViewById(R.id.inUserName)
            headImg = view.findViewById(R.id.inUserHeadImg)
            levelImg = view.findViewById(R.id.inUserLevelImg)
            inUserNum = view.findViewById(R.id.inUserNum)
            introduceTv = view.findViewById(R.id.inUserIntroTv)
            checkBtn = view.findViewById(R.id.inUserCheckBtn)
            layout=view.findViewById(R.id.inUserLayout)
        }
    }
}
