/*
 * Shows a book's cover and actions before reading. Once the intent extras give a nonzero book id,
 * loadData creates the presenter and requests the book details with the stored user id. The
 * presenter answers through the IReadBookPrepareView callbacks, and onGetBookDetailSuccess stores
 * the result in mBook, which the click handlers, the collection callbacks, the download toggle and
 * the share flow read afterwards. Collection and download state is kept in three places at once:
 * the mBook object, the icon resource and the local LitePal DownloadBook rows matched by bookId.
 * Starting to read hands the book id, screen type, series and trial flag to ReadBookActivity and
 * closes this screen.
 */
package com.cydavan.mall.view;

import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.bean.DownloadBook;
import com.cydavan.mall.bean.Series;
import com.cydavan.mall.bean.ShareParams;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.presenter.IReadBookPreparePresenter;
import com.cydavan.mall.presenter.impl.ReadBookPreparePresenterImpl;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.ShareUtils;
import com.cydavan.mall.view.iview.IReadBookPrepareView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class ReadBookPrepareActivity extends BaseActivity implements IReadBookPrepareView {

    /**
     * Extra keys written by setBundle and read by getIntentData; both sides must use these same
     * constants.
     */
    private static final String EXTRA_BOOK_ID = "extra_book_id";
    private static final String EXTRA_TRY_RED = "extra_try_red";
    private static final String EXTRA_SERIES = "extra_series";

    @BindView(R.id.station_bar)
    View mStationBarV;
    @BindView(R.id.thumb_view)
    RelativeLayout mThumbView;
    @BindView(R.id.book_thumb)
    ImageView mBookThumbIv;
    @BindView(R.id.start_read)
    ImageView mStartReadIv;
    @BindView(R.id.start_text)
    TextView mStartTextTv;
    @BindView(R.id.collection)
    ImageView mCollectionIv;
    @BindView(R.id.download)
    ImageView mDownloadIv;

    private ApplicationDialog requestDialog;
    private TextView mProgressTextTv;
    private View mProgressV;
    private RelativeLayout.LayoutParams mProgressParams;

    private IReadBookPreparePresenter mPresenter;
    private int bookId;
    /**
     * Trial-read flag taken from the extras and passed unchanged to ReadBookActivity.
     */
    private boolean isTryRead = false;
    /**
     * Null until onGetBookDetailSuccess receives a non-null book; the click handlers and callbacks
     * dereference it.
     */
    private DownloadBook mBook;
    private Series series;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_read_book_prepare);
    }

    @Override
    protected void initView() {

    }

    /**
     * Bundle.getInt returns 0 for a missing key, so an absent id and an explicit 0 both close the
     * screen and return false.
     */
    @Override
    protected boolean getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bookId = bundle.getInt(EXTRA_BOOK_ID);
            series = (Series) bundle.getSerializable(EXTRA_SERIES);
            isTryRead = bundle.getBoolean(EXTRA_TRY_RED);
        }
        if (bookId == 0) {
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initTitle() {
        // Only a landscape request adjusts the status-bar spacer; a notched screen gets it shown
        // with the notification height as its width, otherwise it is hidden.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this).init();
            if (ImmersionBar.getNotchHeight(this) != 0) {
                LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) mStationBarV.getLayoutParams();
                topParams.width = DisplayUtil.getNotificationHeight();
                mStationBarV.setVisibility(View.VISIBLE);
            } else {
                mStationBarV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void loadData() {
        // The presenter must exist before selectBookDetail, which calls it immediately.
        mPresenter = new ReadBookPreparePresenterImpl(this);
        selectBookDetail();
    }

    @OnClick({R.id.back, R.id.start_read, R.id.collection, R.id.download, R.id.share_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_view:
                addBookShareTotal();
                break;
            case R.id.start_read:
                // Finishing right after launching the reader means pressing back from the reader
                // does not return to this screen.
                startActivity(ReadBookActivity.class, ReadBookActivity.setBundle(mBook.getBookId(), mBook.getScreenType(), series, isTryRead));
                finish();
                break;
            case R.id.collection:
                // A user id above 0 counts as logged in; the current isStore value decides whether
                // this click removes or adds the collection.
                if (SPreferencesUtil.getInstance().getUserId() > 0) {
                    if (mBook.isStore() == 1) {
                        deleteCollection();
                    } else {
                        addCollection();
                    }
                } else {
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.download:
                // Same login check as collection; the download toggle itself also requires a
                // bought book.
                if (SPreferencesUtil.getInstance().getUserId() > 0) {
                    downloadWholeBook();
                } else {
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示一个阻塞的dialog
     */
    public void showDialog() {
        // Returns early while a dialog is showing, so at most one is open; a new dialog rebinds
        // the progress views that onDownloadProgressChange writes to.
        if (requestDialog != null && requestDialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_load_book, null);
        ImageView loadingImg = view.findViewById(R.id.loading_image);
        mProgressTextTv = view.findViewById(R.id.progress_text);
        mProgressV = view.findViewById(R.id.progress_view);
        mProgressParams = (RelativeLayout.LayoutParams) mProgressV.getLayoutParams();

        Glide.with(this).asGif().load(R.drawable.ic_loading).into(loadingImg);

        // The dialog cannot be cancelled by the user, so it closes only through dismiss().
        requestDialog = new ApplicationDialog.Builder(this, R.style.LoadingDialogStyle)
                .setContentView(view).setCancelAble(false)
                .show();
    }

    /**
     * 隐藏阻塞dialog
     */
    @Override
    public void dismiss() {
        // Skips all dialog work once the activity is destroyed.
        if (isDestroyed()) return;
        super.dismiss();
        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
        }
    }

    @Override
    public void onGetBookDetailSuccess(DownloadBook downloadBook) {
        if (isDestroyed()) return;
        // A null result shows a load-failure toast and closes the screen instead of leaving mBook
        // unset.
        if (downloadBook == null) {
            showToast("书本信息加载失败了");
            finish();
            return;
        }
        // Tells EventBus subscribers to this string event to refresh the reading history.
        EventBus.getDefault().post("picture_book_refresh_reading_history");
        this.mBook = downloadBook;
        mThumbView.setVisibility(View.VISIBLE);
        int maxDisplayWi = DisplayUtil.getDisplayMetrics(this).widthPixels;
        int maxDisplayHe = DisplayUtil.getDisplayMetrics(this).heightPixels;
        // Landscape takes the height limit from the width minus 50dp and the width limit from the
        // height; portrait keeps the width and subtracts 100dp from the height.
        if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            int screenHeight = maxDisplayHe;
            maxDisplayHe = maxDisplayWi - DisplayUtil.dp2px(50);
            maxDisplayWi = screenHeight;
        }else{
            maxDisplayHe = maxDisplayHe - DisplayUtil.dp2px(100);
        }

        if(mBook.isStore() == 1){
            mCollectionIv.setImageResource(R.drawable.ic_sound_book_player_collection_checked);
        }else{
            mCollectionIv.setImageResource(R.drawable.ic_sound_book_player_collection_normal);
        }

        if(mBook.isDownload() == 1){
            mDownloadIv.setImageResource(R.drawable.ic_have_download);
        }else{
            mDownloadIv.setImageResource(R.drawable.ic_sound_book_player_download);
        }

        // Final copies so the anonymous Glide target can read the limits.
        final int maxWi = maxDisplayWi;
        final int maxHe = maxDisplayHe;
        Glide.with(this).load("https://res.bookmall.example/pbook/" + mBook.getImageUrl()).into(new CustomTarget<Drawable>() {

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                mBookThumbIv.setImageDrawable(resource);

                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();

                int finalWidth = maxWi;
                int finalHeight = maxHe;
                // Aspect-fit into the box, e.g. box 1080x1620 (ratio 0.667) and image 800x600
                // (ratio 1.333): boxRatio is smaller, so the width stays 1080 and the height
                // becomes 1080/1.333 = 810.
                float boxRatio = (float) maxWi / (float) maxHe;
                float originRatio = (float) width / (float) height;
                if (boxRatio > originRatio) {
                    finalWidth = (int) (maxHe * originRatio);
                } else if (boxRatio < originRatio) {
                    finalHeight = (int) (maxWi / originRatio);
                } else {
                    finalHeight = maxHe;
                }

                // The container's existing params object is edited in place with the fitted size.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mThumbView.getLayoutParams();
                layoutParams.width = finalWidth;
                layoutParams.height = finalHeight;
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    @Override
    public void onDownloadProgressChange(final float progress) {
        if (isDestroyed()) return;
        // Posts the update to the UI thread so the callback may arrive from any thread; e.g.
        // progress 0.5 gives a 115px bar and the text value 50.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressParams.height = (int) (230 * progress);
                mProgressV.setLayoutParams(mProgressParams);
                mProgressTextTv.setText("已加载" + (int) (progress * 100) + "%");
            }
        });
    }

    @Override
    public void onAddCollectionSuccess() {
        // Marks the book as collected in memory, on the icon and in every local DownloadBook row
        // with this bookId.
        mBook.setStore(1);
        mCollectionIv.setImageResource(R.drawable.ic_sound_book_player_collection_checked);
        ContentValues values = new ContentValues();
        values.put("isStore", 1);
        LitePal.updateAll(DownloadBook.class, values, "bookId=?", String.valueOf(mBook.getBookId()));
    }

    @Override
    public void onDeleteCollectionSuccess() {
        // Reverse of onAddCollectionSuccess: clears isStore in memory, on the icon and in the
        // local rows.
        mBook.setStore(0);
        mCollectionIv.setImageResource(R.drawable.ic_sound_book_player_collection_normal);
        ContentValues values = new ContentValues();
        values.put("isStore", 0);
        LitePal.updateAll(DownloadBook.class, values, "bookId=?", String.valueOf(mBook.getBookId()));
    }

    @Override
    public void onShareTotalAddSuccess(int total) {
        // The share link embeds the cover path, the share count returned by the server and the
        // book id.
        String shareUrl = "https://books.bookmall.example/#/share?imgUrl=https://res.bookmall.example/pbook/" + mBook.getImageUrl() + "&num=" + total + "&bookId=" + mBook.getBookId();
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(mBook.getBookName());
        shareParams.setText("我很喜欢" + mBook.getBookName());
        shareParams.setSinaText("我很喜欢【" + mBook.getBookName() + "】这本书，你也快来一起看看吧（分享自#童书小镇#）" + shareUrl);
        shareParams.setImageUrl("https://res.bookmall.example/pbook/" + mBook.getImageUrl());
        shareParams.setUrl(shareUrl);
        ShareUtils.buildShareDialog(this, shareParams);
    }

    /**
     * Request parameters are all sent as strings; the user id comes from the stored preferences.
     */
    private void selectBookDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(bookId));
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectBookDetail(params);
    }

    private void addCollection() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        params.put("type", "1");
        params.put("bookId", String.valueOf(bookId));
        mPresenter.addCollection(params);
    }

    private void deleteCollection() {
        // Unlike addCollection, this map holds Object values and sends the book id as an Integer
        // under "id" rather than "bookId".
        Map<String, Object> params = new HashMap<>();
        params.put("id", bookId);
        params.put("type", "1");
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.deleteCollection(params);
    }

    /**
     * Only bought books can be toggled. The toggle flips isDownload locally and in the database
     * without any network call, and only marking as downloaded stores downloadTime in epoch
     * milliseconds.
     */
    private void downloadWholeBook() {
        if (mBook.isBuy() != 1) {
            showToast("未订购不能下载");
            return;
        }
        ContentValues values = new ContentValues();
        if (mBook.isDownload() == 1) {
            values.put("isDownload", 0);
            mBook.setDownload(0);
            mDownloadIv.setImageResource(R.drawable.ic_sound_book_player_download);
        } else {
            values.put("isDownload", 1);
            mBook.setDownload(1);
            values.put("downloadTime", new Date().getTime());
            mDownloadIv.setImageResource(R.drawable.ic_have_download);
        }
        LitePal.updateAll(DownloadBook.class, values, "bookId=?", String.valueOf(mBook.getBookId()));
    }

    /**
     * Only asks the presenter to bump the share count; the share dialog opens later in
     * onShareTotalAddSuccess.
     */
    private void addBookShareTotal() {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(mBook.getBookId()));
        mPresenter.addBookShareTotal(params);
    }

    /**
     * Builds the extras this activity reads; the argument order differs from
     * ReadBookActivity.setBundle, which takes the series before the trial flag.
     */
    public static final Bundle setBundle(int bookId, boolean isTryRead, Series series) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_BOOK_ID, bookId);
        bundle.putBoolean(EXTRA_TRY_RED, isTryRead);
        bundle.putSerializable(EXTRA_SERIES, series);
        return bundle;
    }
}
