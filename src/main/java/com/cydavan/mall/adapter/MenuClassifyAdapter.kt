/*
 * Binds MenuClassify entries to an icon and a label, and drives a point on the last row from the
 * VIP flag and the stored user's type.
 */
package com.cydavan.mall.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R
import com.cydavan.mall.bean.MenuClassify
import com.cydavan.mall.constant.SPreferencesUtil

/**
 * 分类菜单列表(adapter)
 */
class MenuClassifyAdapter(list: MutableList<MenuClassify>) :
    BaseQuickAdapter<MenuClassify, BaseViewHolder>(R.layout.item_view_menu_classify, list) {
    /**
     * Starts false, so no point shows until setHaveVip(true) is called.
     */
    private var isHaveVip = false

    override fun convert(helper: BaseViewHolder, item: MenuClassify) {
        Glide.with(mContext)
            .load("https://res.picturebook.example/pbook/" + item.iconUrl)
            .placeholder(item.placeHolder)
            .into(helper.getView<View>(R.id.menu_icon) as ImageView)
        helper.setText(R.id.menu_text, item.name)
        // 最后一项在有VIP且用户不是VIP类型时显示提示点
        helper.setGone(
            R.id.vip_point,
            helper.adapterPosition == data.size - 1 && isHaveVip && SPreferencesUtil.instance.getUserinfo()!!.type != 1
        )
    }

    /**
     * Rebinds all rows, since the point depends on this flag. In convert, user info is read only
     * for the last row and only while this flag is true, because && short-circuits; at that point
     * it must be non-null.
     */
    fun setHaveVip(haveVip: Boolean) {
        isHaveVip = haveVip
        notifyDataSetChanged()
    }
}
