package com.cydavan.mall.view;

import android.app.Activity;
import android.content.Intent;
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
import com.cydavan.mall.presenter.IPictureSeriesIntroPresenter;
import com.cydavan.mall.presenter.impl.PictureSeriesIntroPresenterImpl;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.ShareUtils;
import com.cydavan.mall.view.iview.ISeriesIntroView;
import com.cydavan.mall.widget.bookthumb.PictureBookThumb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictureSeriesIntroActivity extends BaseActivity implements ISeriesIntroView {

    /**
     * Key under which setBundle stores the series and getIntentData reads it back.
     */
    private static final String EXTRA_SERIES = "extra_series";
    /**
     * Matched in onActivityResult to recognise the return from SeriesCommentActivity.
     */
    private static final int REQUEST_CODE_SEND_COMMENT = 17;

    @BindView(R.id.toolbar_content)
    LinearLayout mToolbarContentLl;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.series_comment_recycler_view)
    RecyclerView mSeriesCommentRv;

    /**
     * These header views live in the inflated header rather than the activity layout, so initView
     * looks them up by hand instead of binding them by annotation.
     */
    PictureBookThumb mBookThumb;
    TextView mSeriesNameTv;
    RatingBar mSeriesScoreRb;
    TextView mScoreTv;
    TextView mSeriesIntroTv;
    TextView mAuthorTv;
    TextView mCopyrightOwnerTv;
    TextView mPriceTv;
    ImageView mPriceIv;

    private Series mSeries;
    private SeriesCommentAdapter mCommentAdapter;
    /**
     * Backing list shared with mCommentAdapter; changes to it appear only after
     * notifyDataSetChanged.
     */
    private List<Comment> mCommentList;
    /**
     * Placeholder header shown while there are no comments.
     */
    private View mEmptyView;

    private IPictureSeriesIntroPresenter mPresenter;
    /**
     * Zero-based page index sent with each comment request; reset to 0 on refresh and incremented
     * on load-more.
     */
    private int pageNo = 0;
    /**
     * A reply with fewer items than this ends load-more.
     */
    private int pageSize = 10;

    /**
     * Builds the extras for launching this activity; the series travels as a Serializable under
     * EXTRA_SERIES.
     */
    public static final Bundle setBundle(Series series) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_SERIES, series);
        return bundle;
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_series_intro_picture);
    }

    @Override
    protected boolean getIntentData() {
        // getExtras returns null when the intent carries no extras, hence the check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mSeries = (Series) bundle.getSerializable(EXTRA_SERIES);
        }
        // Without a series neither the header nor any request can be built, so the activity closes
        // itself and returns false.
        if (mSeries == null) {
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Refresh drops the loaded comments and restarts from page 0; clearing before the request
        // keeps the new first page from being appended after stale items.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 0;
                mCommentList.clear();
                mCommentAdapter.notifyDataSetChanged();
                selectComment();
            }
        });

        mSeriesCommentRv.setLayoutManager(new LinearLayoutManager(this));

        // Inflated with the RecyclerView as parent only for layout params and not attached
        // (false); the adapter attaches it as a header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_header_picture_series_intro, mSeriesCommentRv, false);

        mBookThumb = headerView.findViewById(R.id.image_book_thumb);
        mSeriesNameTv = headerView.findViewById(R.id.series_name);
        mSeriesScoreRb = headerView.findViewById(R.id.score_rating);
        mScoreTv = headerView.findViewById(R.id.score_text);
        mSeriesIntroTv = headerView.findViewById(R.id.brief_intro);
        mAuthorTv = headerView.findViewById(R.id.author);
        mCopyrightOwnerTv = headerView.findViewById(R.id.copyright_owner);
        mPriceTv = headerView.findViewById(R.id.price);
        mPriceIv = headerView.findViewById(R.id.price_icon);
        LinearLayout imageParent = headerView.findViewById(R.id.imageParent);
        // The description holds comma-separated image names, each shown as a full-width image
        if (!TextUtils.isEmpty(mSeries.getDescription())) {
            // Names are used as split, untrimmed: "a.jpg,b.jpg" gives two images whose URLs are
            // the same resource base path plus each name, added in order.
            List<String> imgNames = Arrays.asList(mSeries.getDescription().split(","));
            for (int i = 0; i < imgNames.size(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);
                // With match_parent width and wrap_content height, adjustViewBounds lets each
                // image fill the width while keeping its aspect ratio.
                imageView.setAdjustViewBounds(true);
                Glide.with(this).load("https://res.picturebook.example/pbook/" + imgNames.get(i)).into(imageView);
                imageParent.addView(imageView);
            }
        }

        mCommentList = new ArrayList<>();
        mCommentAdapter = new SeriesCommentAdapter(mCommentList);
        // Load-more asks for the next page; onGetCommentSuccess appends it rather than replacing
        // the list.
        mCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                selectComment();
            }
        }, mSeriesCommentRv);
        // The series header stays above all comments; showErrorPage may add the empty view as a
        // second header.
        mCommentAdapter.addHeaderView(headerView);
        mSeriesCommentRv.setAdapter(mCommentAdapter);

        // Loaded into a CustomTarget instead of straight into the ImageView so the thumb size can
        // be set from the drawable's intrinsic size.
        Glide.with(PictureSeriesIntroActivity.this).load("https://res.picturebook.example/pbook/" + mSeries.getImageUrl()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                mBookThumb.getBookThumbIv().setImageDrawable(resource);
                int bookIvWidth = resource.getIntrinsicWidth();
                int bookIvHeight = resource.getIntrinsicHeight();
                ViewGroup.LayoutParams layoutParams = mBookThumb.getLayoutParams();
                layoutParams.width = DisplayUtil.dp2px(90);
                // Width is fixed at 90dp and height follows the cover's aspect ratio: a 300x400
                // cover gives height = width * 400 / 300, the pixels of 120dp.
                layoutParams.height = layoutParams.width * bookIvHeight / bookIvWidth;
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
        mSeriesNameTv.setText(mSeries.getName());
        mSeriesScoreRb.setRating(mSeries.getScore());
        mScoreTv.setText(String.valueOf(mSeries.getScore()));
        mAuthorTv.setText("作者：" + mSeries.getAuthor());
        // The press may be absent or nameless; both cases fall back to the "unknown" label.
        if (mSeries.getBookPress() != null && !TextUtils.isEmpty(mSeries.getBookPress().getName())) {
            mCopyrightOwnerTv.setText("版权方：" + mSeries.getBookPress().getName());
        } else {
            mCopyrightOwnerTv.setText("版权方：未知");
        }
        // Price is held in hundredths: 1250 shows as 12.5, while 0 shows the free label and hides
        // the price icon.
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
        // Dark status-bar icons; setTitleBar offsets the toolbar content by the status-bar height.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        ImmersionBar.setTitleBar(this, mToolbarContentLl);
    }

    @Override
    protected void loadData() {
        // The presenter is created here, so every selectComment and addSeriesShareTotal call
        // relies on loadData having run first.
        mPresenter = new PictureSeriesIntroPresenterImpl(this);
        selectComment();
    }

    @OnClick({R.id.back, R.id.comment_input, R.id.share_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.comment_input:
                // 判断是否登录
                if (SPreferencesUtil.getInstance().getUserId() <= 0) {
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                    return;
                }

                // Started for a result so onActivityResult can insert the newly sent comment.
                startActivity(SeriesCommentActivity.class, SeriesCommentActivity.setBundle(mSeries.getId()), REQUEST_CODE_SEND_COMMENT);
                break;
            case R.id.share_view:
                // Only asks for the share count to be raised; the dialog opens from
                // onShareTotalAddSuccess with the returned total.
                addSeriesShareTotal();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SEND_COMMENT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                Comment sendComment = (Comment) data.getSerializableExtra("extra_comment");
                // Index 0 puts the new comment first, right under the header; showErrorPage then
                // drops the empty placeholder now that the list is not empty.
                mCommentList.add(0, sendComment);
                mCommentAdapter.notifyDataSetChanged();
                showErrorPage();
            }
        }
    }

    /**
     * 隐藏加载框，用于重写方法
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the swipe spinner whenever the base class hides its loading indicator, so a
        // refresh ends after its request returns.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetCommentSuccess(List<Comment> commentList) {
        // A null list counts as zero items.
        int count = 0;
        if (commentList != null) {
            count = commentList.size();
            mCommentList.addAll(commentList);
        }
        // A short page (say 7 of 10) or an empty one means no more pages, so loadMoreEnd stops
        // further requests; a full page of 10 keeps load-more active.
        if (count < pageSize) {
            mCommentAdapter.loadMoreEnd(false);
        } else {
            mCommentAdapter.loadMoreComplete();
        }
        mCommentAdapter.notifyDataSetChanged();
        showErrorPage();
    }

    @Override
    public void onShareTotalAddSuccess(int total) {
        // The share link carries the cover URL, the new share total and the series id as query
        // parameters.
        String shareUrl = "https://books.picturebook.example/#/share?imgUrl="
                + "https://res.picturebook.example/pbook/" + mSeries.getImageUrl()
                + "&num=" + total
                + "&seriesId=" + mSeries.getId();

        ShareParams params = new ShareParams();
        params.setTitle(mSeries.getName());
        params.setText(mSeries.getIntro());
        // Text for the Sina share target: the series name followed by the share link.
        params.setSinaText("我很喜欢【" + mSeries.getName() + "】，你也快来看看吧（分享自#示例绘本馆#）" + shareUrl);
        params.setImageUrl("https://res.picturebook.example/pbook/" + mSeries.getImageUrl());
        params.setUrl(shareUrl);

        ShareUtils.buildShareDialog(this, params);
    }

    /**
     * Asks for one page of this series' comments using the current pageNo and pageSize; results
     * come back through onGetCommentSuccess.
     */
    private void selectComment() {
        Map<String, String> params = new HashMap<>();
        params.put("seriesId", String.valueOf(mSeries.getId()));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        mPresenter.selectComment(params);
    }

    private void addSeriesShareTotal() {
        Map<String, String> params = new HashMap<>();
        params.put("seriesId", String.valueOf(mSeries.getId()));
        mPresenter.addSeriesShareTotal(params);
    }

    private void showErrorPage() {
        // The empty view is removed first so repeated calls never add it twice, then re-added only
        // while the adapter holds no comments.
        mCommentAdapter.removeHeaderView(mEmptyView);
        if (mCommentAdapter.getData().size() == 0) {
            // Inflated once on first need and reused afterwards.
            if (mEmptyView == null) {
                mEmptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mSeriesCommentRv, false);
                ((TextView) mEmptyView.findViewById(R.id.title_text)).setText("暂无评论~");
            }
            mCommentAdapter.addHeaderView(mEmptyView);
        }
    }
}
