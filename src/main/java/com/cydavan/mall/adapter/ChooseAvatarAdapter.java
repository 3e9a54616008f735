/*
 * Lists selectable avatars with BaseQuickAdapter, loading each UserAvatar's image with Glide into
 * the row's avatar view.
 */
package com.cydavan.mall.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.UserAvatar;

import java.util.List;

public class ChooseAvatarAdapter extends BaseQuickAdapter<UserAvatar, BaseViewHolder> {
    public ChooseAvatarAdapter(List<UserAvatar> data) {
        super(R.layout.item_view_choose_avatar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAvatar item) {
        // The load address is a fixed base followed by getImageUrl(), so that value must be a
        // relative path.
        Glide.with(mContext)
                .load("https://images.example/pbook/" + item.getImageUrl()).into((ImageView) helper.getView(R.id.avatar));
    }
}
