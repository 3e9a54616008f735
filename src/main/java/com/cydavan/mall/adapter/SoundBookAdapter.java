/*
 * Lays out book thumbnails in fixed-width grid cells and marks each as playing, stored, bought,
 * new, downloaded or read. The constructor reads from LitePal, once, every DownloadBook row with
 * book type 2. Each such book id counts as read, and those whose isDownload equals 1 also count as
 * downloaded. convert sets the cell size and the marks, then loads the cover through a
 * CustomTarget kept in the thumb's tag.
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
import com.cydavan.mall.bean.Book;
import com.cydavan.mall.bean.DownloadBook;
import com.cydavan.mall.utils.DateUtils;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.MediaPlayerManager;
import com.cydavan.mall.widget.bookthumb.SoundBookThumb;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SoundBookAdapter extends SoundBookBaseAdapter<Book, BaseViewHolder> {
    private int rwidth;

    /**
     * Both id lists are filled only in the constructor, so reads or downloads made later show only
     * in a newly built adapter.
     */
    private List<Integer> downloadBookIds = new ArrayList<>();
    private List<Integer> readRecordBookIds = new ArrayList<>();

    public SoundBookAdapter(List<Book> data, int rwidth) {
        super(R.layout.item_view_sound_book, data);
        this.rwidth = rwidth;

        // This database query runs on the thread that creates the adapter.
        List<DownloadBook> downloadBooks = LitePal.where("bookType=?", String.valueOf(2)).find(DownloadBook.class);
        for (int i = 0; i < downloadBooks.size(); i++) {
            readRecordBookIds.add(downloadBooks.get(i).getBookId());
            if (downloadBooks.get(i).isDownload() == 1) {
                downloadBookIds.add(downloadBooks.get(i).getBookId());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Book item) {
        View itemView = helper.getView(R.id.item_view);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = rwidth;
        // Height is rwidth minus dp2px(10). If dp2px(10) returns 30, a width of 300 gives a height
        // of 270.
        layoutParams.height = rwidth - DisplayUtil.dp2px(10);

        SoundBookThumb thumb = helper.getView(R.id.image_book_thumb);
        // The playing mark compares the player's current book id with this item's id. It is shown
        // only after setShowPlayingSign(true).
        if (isShowPlayingSign) {
            thumb.setPlaying(MediaPlayerManager.getInstance().getBook() != null && MediaPlayerManager.getInstance().getBook().getBookId() == item.getId());
        } else {
            thumb.setPlaying(false);
        }
        thumb.setIsStore(item.isStore() == 1);
        thumb.setIsBuy(item.isBuy() == 1);
        thumb.setIsNew(DateUtils.isNear7day(item.getCreateDate()));
        thumb.setIsDownload(downloadBookIds.contains(item.getId()));
        thumb.setIsRead(readRecordBookIds.contains(item.getId()));
        // Loads into the thumb's inner image view instead of a view from the holder. The image is
        // reset to the placeholder when the load is cleared.
        Object oldTarget = thumb.getTag(R.id.image_book_thumb);
        if (oldTarget instanceof CustomTarget) {
            Glide.with(mContext).clear((CustomTarget<?>) oldTarget);
        }
        CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                thumb.getBookThumbIv().setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                thumb.getBookThumbIv().setImageDrawable(placeholder);
            }
        };
        thumb.setTag(R.id.image_book_thumb, target);
        Glide.with(mContext).load("https://res.example/pbook/" + item.getImageUrl()).into(target);
    }
}
