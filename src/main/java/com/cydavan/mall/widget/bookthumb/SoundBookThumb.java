/*
 * Audio variant of the book thumbnail: it inflates its own layout into itself, exposes the cover
 * ImageView and offers setters that toggle badge overlays, plus a playing marker. Each constructor
 * calls initView, so the child references exist regardless of how the view is built. Badges switch
 * between VISIBLE and INVISIBLE and keep their space in the layout; only the playing marker uses
 * GONE.
 */
package com.cydavan.mall.widget.bookthumb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydavan.mall.R;

public class SoundBookThumb extends RelativeLayout {

    private ImageView mBookThumbIv;
    private ImageView mIsStoreIv;
    private ImageView mPlayingSignIv;
    private ImageView mIsBuyIv;
    private ImageView mIsDownloadIv;
    private ImageView mIsNewIv;
    private ImageView mIsReadIv;
    private TextView mIsFreeTv;

    public SoundBookThumb(Context context) {
        super(context);
        initView();
    }

    public SoundBookThumb(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SoundBookThumb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SoundBookThumb(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // The layout is attached to this view, so every lookup below finds children inside this
        // thumbnail; an id absent from the layout would leave its field null and the matching
        // setter would throw.
        LayoutInflater.from(getContext()).inflate(R.layout.view_sound_book_thumb, this);

        mBookThumbIv = (ImageView) findViewById(R.id.book_thumb);
        mPlayingSignIv = (ImageView) findViewById(R.id.playing_sign);
        mIsStoreIv = (ImageView) findViewById(R.id.is_store);
        mIsBuyIv = (ImageView) findViewById(R.id.is_buy);
        mIsDownloadIv = (ImageView) findViewById(R.id.is_download);
        mIsNewIv = (ImageView) findViewById(R.id.is_new);
        mIsReadIv = (ImageView) findViewById(R.id.is_read);
        mIsFreeTv = (TextView) findViewById(R.id.isFree);
    }

    /**
     * Returns the cover view so callers can load an image into it; nothing here sets its content.
     */
    public ImageView getBookThumbIv() {
        return mBookThumbIv;
    }

    /**
     * 是否正在播放
     * @param isPlaying
     */
    public void setPlaying(boolean isPlaying) {
        // GONE, unlike the INVISIBLE used by the badges, drops the marker from layout, so siblings
        // positioned relative to it may move when playback stops.
        if (isPlaying) {
            mPlayingSignIv.setVisibility(View.VISIBLE);
        } else {
            mPlayingSignIv.setVisibility(View.GONE);
        }
    }

    /**
     * 是否收藏
     * @param isStore
     */
    public void setIsStore(boolean isStore) {
        if (isStore) {
            mIsStoreIv.setVisibility(View.VISIBLE);
        } else {
            mIsStoreIv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 是否购买
     * @param isBuy
     */
    public void setIsBuy(boolean isBuy) {
        // Reversed sense: passing true hides the bought icon, passing false shows it.
        if (isBuy) {
            mIsBuyIv.setVisibility(View.INVISIBLE);
        } else {
            mIsBuyIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否最新
     * @param isNew
     */
    public void setIsNew(boolean isNew) {
        if (isNew) {
            mIsNewIv.setVisibility(View.VISIBLE);
        } else {
            mIsNewIv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 是否阅读
     * @param isRead
     */
    public void setIsRead(boolean isRead) {
        if (isRead) {
            mIsReadIv.setVisibility(View.VISIBLE);
        } else {
            mIsReadIv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 是否下载
     * @param isDownload
     */
    public void setIsDownload(boolean isDownload) {
        if (isDownload) {
            mIsDownloadIv.setVisibility(View.VISIBLE);
        } else {
            mIsDownloadIv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 是否免费
     * @param isFree
     */
    public void setIsFree(boolean isFree) {
        // The free marker is text, not an image, yet follows the same visible/invisible rule.
        if (isFree) {
            mIsFreeTv.setVisibility(View.VISIBLE);
        } else {
            mIsFreeTv.setVisibility(View.INVISIBLE);
        }
    }
}
