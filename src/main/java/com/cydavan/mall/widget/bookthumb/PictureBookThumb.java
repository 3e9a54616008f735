/*
 * Compound thumbnail view that inflates a fixed layout into itself and exposes the cover image,
 * plus setters that toggle badge overlays for store, bought, new, read, downloaded and free
 * states. Every constructor routes to initView, so the child references are ready however the view
 * is created, in code or from XML. Hidden badges use INVISIBLE, which keeps their layout space so
 * the cover does not shift.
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

/**
 * Description : 图画书，带收藏，购买，新，已购，免费标识图标
 */
public class PictureBookThumb extends RelativeLayout {

    private ImageView mBookThumbIv;
    private TextView mIsFreeTv;
    private ImageView mIsStoreIv;
    private ImageView mIsBuyIv;
    private ImageView mIsDownloadIv;
    private ImageView mIsNewIv;
    private ImageView mIsReadIv;

    public PictureBookThumb(Context context) {
        super(context);
        initView();
    }

    public PictureBookThumb(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PictureBookThumb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PictureBookThumb(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout's children directly, so the
        // findViewById lookups below search this view's own tree.
        LayoutInflater.from(getContext()).inflate(R.layout.view_picture_book_thumb, this);

        mBookThumbIv = (ImageView) findViewById(R.id.book_thumb);
        mIsFreeTv = (TextView) findViewById(R.id.isFree);
        mIsStoreIv = (ImageView) findViewById(R.id.is_store);
        mIsBuyIv = (ImageView) findViewById(R.id.is_buy);
        mIsDownloadIv = (ImageView) findViewById(R.id.is_download);
        mIsNewIv = (ImageView) findViewById(R.id.is_new);
        mIsReadIv = (ImageView) findViewById(R.id.is_read);
    }

    /**
     * Callers load the cover image into this view themselves; this class never sets its content.
     */
    public ImageView getBookThumbIv() {
        return mBookThumbIv;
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
        // The sense is reversed compared with the other setters: the icon shows when isBuy is
        // false and is hidden when it is true.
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
        // The free badge is a TextView rather than an ImageView, but it toggles the same way.
        if (isFree) {
            mIsFreeTv.setVisibility(View.VISIBLE);
        } else {
            mIsFreeTv.setVisibility(View.INVISIBLE);
        }
    }
}
