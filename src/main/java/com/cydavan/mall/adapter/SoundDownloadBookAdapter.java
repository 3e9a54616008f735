/*
 * Builds the same cell as the book grid, but from DownloadBook records. Each cell is sized from
 * rwidth and is always marked bought, downloaded and read. The stored, new and playing marks come
 * from the record and the media player. The cover loads through a CustomTarget saved in the
 * thumb's tag, so the next bind of that view clears the earlier load first.
 */
package com.cydavan.mall.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.DownloadBook;
import com.cydavan.mall.utils.DateUtils;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.MediaPlayerManager;
import com.cydavan.mall.widget.bookthumb.SoundBookThumb;

import java.util.List;

public class SoundDownloadBookAdapter extends SoundBookBaseAdapter<DownloadBook, BaseViewHolder> {
    private int rwidth;

    public SoundDownloadBookAdapter(List<DownloadBook> data, int rwidth) {
        super(R.layout.item_view_sound_book, data);
        this.rwidth = rwidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadBook item) {
        View itemView = helper.getView(R.id.item_view);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = rwidth;
        layoutParams.height = rwidth - DisplayUtil.dp2px(10);

        SoundBookThumb thumb = helper.getView(R.id.image_book_thumb);
        if (isShowPlayingSign) {
            // Matches the player's book against the record's getBookId, not against a record id.
            thumb.setPlaying(MediaPlayerManager.getInstance().getBook() != null && MediaPlayerManager.getInstance().getBook().getBookId() == item.getBookId());
        } else {
            thumb.setPlaying(false);
        }
        thumb.setIsStore(item.isStore() == 1);
        // Each item here comes from the download records, so bought, downloaded and read are set
        // to true without any lookup.
        thumb.setIsBuy(true);
        thumb.setIsNew(DateUtils.isNear7day(item.getCreateDate()));
        thumb.setIsDownload(true);
        thumb.setIsRead(true);
        Object previousTarget = thumb.getTag(R.id.image_book_thumb);
        if (previousTarget instanceof CustomTarget) {
            Glide.with(mContext).clear((CustomTarget<?>) previousTarget);
        }
        // into returns the target passed to it. The tag therefore holds the new CustomTarget,
        // which the check above clears on the next bind.
        thumb.setTag(R.id.image_book_thumb, Glide.with(mContext).load("https://res.example/pbook/" + item.getImageUrl()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                thumb.getBookThumbIv().setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        }));
    }
}
