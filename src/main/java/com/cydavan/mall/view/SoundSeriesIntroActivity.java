/*
 * Shows the details of one audio series and a paged list of its comments in a single RecyclerView.
 * The series arrives as a Serializable extra written by setBundle and read by getIntentData.
 * initView fills a header view with the series info and any description images, and loadData
 * creates the presenter and asks for the first page. The presenter replies through
 * onGetCommentSuccess and onShareTotalAddSuccess. pageNo is the state shared by pull-to-refresh,
 * load-more and each request, and showErrorPage switches an empty-state header on or off after the
 * list changes.
 */
package com.cydavan.mall.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.adapter.SeriesCommentAdapter;
import com.cydavan.mall.bean.Comment;
import com.cydavan.mall.bean.Series;
import com.cydavan.mall.bean.ShareParams;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.ISoundSeriesIntroPresenter;
import com.cydavan.mall.presenter.impl.SoundSeriesIntroPresenterImpl;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.ShareUtils;
import com.cydavan.mall.view.iview.ISeriesIntroView;
import com.cydavan.mall.widget.bookthumb.SoundBookThumb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoundSeriesIntroActivity extends BaseActivity implements ISeriesIntroView {

    /**
     * Passed when the comment screen is started and checked in onActivityResult, so only that
     * screen's result adds a comment here.
     */
    private static final int REQUEST_CODE_SEND_COMMENT = 0x11;
    /**
     * The one key shared by setBundle, which writes the series, and getIntentData, which reads it
     * back.
     */
    private static final String EXTRA_SERIES = "extra_series";

    @BindView(R.id.toolbar_content)
    LinearLayout mToolbarContentLl;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.series_comment_recycler_view)
    RecyclerView mSeriesCommentRv;

    /**
     * These views live in the inflated list header rather than the activity layout, so initView
     * looks them up by hand instead of binding them.
     */
    private SoundBookThumb mBookThumb;
    private TextView mSeriesNameTv;
    private RatingBar mSeriesScoreRb;
    private TextView mScoreTv;
    private TextView mSeriesIntroTv;
    private TextView mAuthorTv;
    private TextView mCopyrightOwnerTv;
    private TextView mPriceTv;
    private ImageView mPriceIv;

    private ISoundSeriesIntroPresenter mPresenter;
    private Series mSeries;
    private View mEmptyView;

    private List<Comment> mCommentList;
    private SeriesCommentAdapter mCommentAdapter;
    /**
     * Zero-based page index: refresh resets it to 0 and load-more adds 1 before each request.
     * pageSize is both the requested page length and the threshold that decides whether more pages
     * exist.
     */
    private int pageNo = 0;
    private int pageSize = 10;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_series_intro_sound);
    }

    @Override
    protected boolean getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mSeries = (Series) bundle.getSerializable(EXTRA_SERIES);
        }
        // With no extras or no series the screen closes and returns false. initView and every
        // request builder read mSeries without a null check, so they rely on this.
        if (mSeries == null) {
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset and the old rows are cleared and redrawn before the request,
                // so the first page does not get appended to stale comments.
                pageNo = 0;
                mCommentList.clear();
                mCommentAdapter.notifyDataSetChanged();
                selectComment();
            }
        });
        mSeriesCommentRv.setLayoutManager(new LinearLayoutManager(this));
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_header_sound_series_intro, mSeriesCommentRv, false);
        mBookThumb = headerView.findViewById(R.id.image_book_thumb);
        mSeriesNameTv = headerView.findViewById(R.id.series_name);
        mSeriesScoreRb = headerView.findViewById(R.id.score_rating);
        mScoreTv = headerView.findViewById(R.id.score_text);
        mSeriesIntroTv = headerView.findViewById(R.id.brief_intro);
        mAuthorTv = headerView.findViewById(R.id.author);
        mCopyrightOwnerTv = headerView.findViewById(R.id.copyright_owner);
        mPriceTv = headerView.findViewById(R.id.price);
        mPriceIv = headerView.findViewById(R.id.price_icon);

        LinearLayout parent = headerView.findViewById(R.id.imageParent);
        // The description holds comma-separated relative image paths. For example "a.jpg,b.jpg"
        // gives two full-width ImageViews stacked in order, and adjustViewBounds with a wrapped
        // height keeps each image's aspect ratio.
        if (!TextUtils.isEmpty(mSeries.getDescription())) {
            List<String> imagePaths = Arrays.asList(mSeries.getDescription().split(","));
            for (int i=0;i<imagePaths.size();i++){
                LinearLayout.LayoutParams params1 =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params1);
                imageView.setAdjustViewBounds(true);
                // Each path is appended to the same fixed image-host prefix that is used for the
                // cover and the share image.
                Glide.with(this).load("https://res.mall.example/pbook/"+imagePaths.get(i)).into(imageView);
                parent.addView(imageView);
            }
        }

        // 评论列表
        mCommentList = new ArrayList<>();
        mCommentAdapter = new SeriesCommentAdapter(mCommentList);
        // The series header is set first, so the empty-state view that showErrorPage adds later as
        // another header appears below the series info.
        mCommentAdapter.setHeaderView(headerView);
        mCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request, and onGetCommentSuccess appends the
                // result to the rows already shown.
                pageNo++;
                selectComment();
            }
        }, mSeriesCommentRv);
        mSeriesCommentRv.setAdapter(mCommentAdapter);

        // The cover is loaded as a raw bitmap into a custom target so the thumb is resized to 90
        // by 80 dp only once the image is ready.
        Glide.with(this).asBitmap().load("https://res.mall.example/pbook/"+mSeries.getImageUrl()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                mBookThumb.getBookThumbIv().setImageBitmap(resource);
                ViewGroup.LayoutParams layoutParams = mBookThumb.getLayoutParams();
                layoutParams.width = DisplayUtil.dp2px(90);
                layoutParams.height = DisplayUtil.dp2px(80);
                mBookThumb.setLayoutParams(layoutParams);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
        mSeriesNameTv.setText(mSeries.getName());
        // The same score drives both the star bar and its numeric label.
        mSeriesScoreRb.setRating(mSeries.getScore());
        mScoreTv.setText(String.valueOf(mSeries.getScore()));
        mAuthorTv.setText("作者：" + mSeries.getAuthor());
        // When there is no press object or it has an empty name, a fixed "unknown" label is shown
        // instead.
        if (mSeries.getBookPress() != null && !TextUtils.isEmpty(mSeries.getBookPress().getName())) {
            mCopyrightOwnerTv.setText("版权方：" + mSeries.getBookPress().getName());
        } else {
            mCopyrightOwnerTv.setText("版权方：未知");
        }
        // The price is divided by 100 for display, so 1250 shows "12.5" and 990 shows "9.9". A
        // zero price shows the free label and hides the price icon.
        if (mSeries.getPrice() != 0) {
            mPriceTv.setText(String.valueOf(mSeries.getPrice() / 100f));
            mPriceIv.setVisibility(View.VISIBLE);
        } else {
            mPriceTv.setText("免费");
            mPriceIv.setVisibility(View.GONE);
        }
        mSeriesIntroTv.setText(mSeries.getIntro());
    }

    @Override
    protected void initTitle() {
        // The status bar text is made dark, and the toolbar content is offset so it sits below the
        // status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        ImmersionBar.setTitleBar(this, mToolbarContentLl);
    }

    @Override
    protected void loadData() {
        // The presenter is only assigned here, and selectComment and addSeriesShareTotal both call
        // it. This call requests page 0.
        mPresenter = new SoundSeriesIntroPresenterImpl(this);
        selectComment();
    }

    @OnClick({R.id.back, R.id.comment_input, R.id.share_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.comment_input:
                // A stored user id of 0 or below counts as not logged in: a prompt is shown, the
                // login screen opens, and the comment screen does not.
                if (SPreferencesUtil.getInstance().getUserId() <= 0) {
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                    return;
                }

                // The comment screen is opened for a result with the series id. The posted comment
                // comes back through onActivityResult.
                startActivity(SeriesCommentActivity.class, SeriesCommentActivity.setBundle(mSeries.getId()), REQUEST_CODE_SEND_COMMENT);
                break;
            case R.id.share_view:
                // 获取分享参数
                addSeriesShareTotal();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data is handled. The comment under "extra_comment" is
        // inserted at index 0 so it shows first, and then the empty state is checked again.
        if (requestCode == REQUEST_CODE_SEND_COMMENT && resultCode == RESULT_OK) {
            if (data != null) {
                Comment comment = (Comment) data.getSerializableExtra("extra_comment");
                mCommentList.add(0, comment);
                mCommentAdapter.notifyDataSetChanged();
                showErrorPage();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Besides the base dismissal, this stops the pull-to-refresh spinner. The null check
        // covers calls made before the view is bound.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetCommentSuccess(List<Comment> commentList) {
        // A null list counts as an empty page. A page shorter than pageSize, for example 7 of 10
        // or 0, ends paging with loadMoreEnd(false). A full page of 10 calls loadMoreComplete so
        // another load can be triggered.
        int size = 0;
        if (commentList != null) {
            size = commentList.size();
            mCommentList.addAll(commentList);
        }
        if (size < pageSize) {
            mCommentAdapter.loadMoreEnd(false);
        } else {
            mCommentAdapter.loadMoreComplete();
        }
        mCommentAdapter.notifyDataSetChanged();
        // The empty state is checked again after every page, because the list may now have rows or
        // still have none.
        showErrorPage();
    }

    @Override
    public void onShareTotalAddSuccess(int num) {
        // The share link carries the cover path, the count returned by the server and the series
        // id. The same link ends the Sina text and is the shared URL.
        String shareUrl = "https://books.mall.example/#/shareListen?imgUrl=https://res.mall.example/pbook/" + mSeries.getImageUrl() + "&num=" + num + "&seriesId=" + mSeries.getId();
        ShareParams params = new ShareParams();
        params.setTitle(mSeries.getName());
        params.setText(mSeries.getIntro());
        params.setSinaText("我很喜欢【" + mSeries.getName() + "】，你也快来听听吧（分享自#示例商城#）" + shareUrl);
        params.setImageUrl("https://res.mall.example/pbook/" + mSeries.getImageUrl());
        params.setUrl(shareUrl);
        // The dialog only opens after the share count has come back, so every share click first
        // makes a server request.
        ShareUtils.buildShareDialog(this, params);
    }

    private void selectComment() {
        // Every value is sent as a string, and pageNo is whatever refresh or load-more last set.
        Map<String, String> params = new HashMap<String, String>();
        params.put("seriesId", String.valueOf(mSeries.getId()));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        mPresenter.selectComment(params);
    }

    private void addSeriesShareTotal() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("seriesId", String.valueOf(mSeries.getId()));
        mPresenter.addSeriesShareTotal(params);
    }

    private void showErrorPage() {
        // The empty view is always removed first so it is never added twice. It is inflated once,
        // reused afterwards, and added back only while the adapter has no comments.
        mCommentAdapter.removeHeaderView(mEmptyView);
        if (mCommentAdapter.getData().size() == 0) {
            if (mEmptyView == null) {
                mEmptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mSeriesCommentRv, false);
                TextView titleTv = mEmptyView.findViewById(R.id.title_text);
                titleTv.setText("暂无评论~");
            }
            mCommentAdapter.addHeaderView(mEmptyView);
        }
    }

    /**
     * Callers pass this bundle when starting the screen. The series goes under the same key that
     * getIntentData reads.
     */
    public static final Bundle setBundle(Series series) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_SERIES, series);
        return bundle;
    }

}
