/*
 * Shows one sound-book series: a blurred cover background, a header with description, age and type
 * tags, interest tags and one top comment, and a three-column grid of its books, plus buy,
 * collect, share and add-to-books actions. Each request goes through mPresenter with a parameter
 * map, and each result comes back through one of the ISeriesDetailView callbacks, which update the
 * shared series, vipInfo and checkedCoupon fields and the views. Buying runs parent verification,
 * then a coupon list, then a bottom payment dialog. Alipay results return through mHandler and
 * WeChat results through a sticky EventBus event, and a success on either refreshes the series
 * detail. mPresenter is created in loadData, so no request helper may run before it.
 */
package com.cydavan.mall.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.adapter.BookCouponSpinnerAdapter;
import com.cydavan.mall.adapter.SoundBookAdapter;
import com.cydavan.mall.bean.AliPayResult;
import com.cydavan.mall.bean.Book;
import com.cydavan.mall.bean.BookBanner;
import com.cydavan.mall.bean.Comment;
import com.cydavan.mall.bean.Series;
import com.cydavan.mall.bean.ShareParams;
import com.cydavan.mall.bean.SystemSettings;
import com.cydavan.mall.bean.TeacherBooks;
import com.cydavan.mall.bean.UserCoupon;
import com.cydavan.mall.bean.VerifyQuestion;
import com.cydavan.mall.bean.VipInfo;
import com.cydavan.mall.bean.WechatPayInfo;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.dialog.VerifyDialog;
import com.cydavan.mall.eventbus.WechatPayResult;
import com.cydavan.mall.presenter.ISoundSeriesDetailPresenter;
import com.cydavan.mall.presenter.impl.SoundSeriesDetailPresenterImpl;
import com.cydavan.mall.utils.DateUtils;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.ShareUtils;
import com.cydavan.mall.utils.StringUtils;
import com.cydavan.mall.utils.WechatUtils;
import com.cydavan.mall.view.iview.ISeriesDetailView;
import com.cydavan.mall.widget.bookthumb.SoundBookThumb;
import com.cydavan.mall.widget.flowlayout.FlowLayout;
import com.cydavan.mall.widget.flowlayout.TagAdapter;
import com.cydavan.mall.widget.flowlayout.TagFlowLayout;
import com.cydavan.mall.widget.ratingbar.MaterialRatingBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 听书系列详情页
 */
public class SoundSeriesDetailActivity extends BaseActivity implements ISeriesDetailView, View.OnClickListener {

    /**
     * Value of Message.what that marks an Alipay result sent from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Id read from the launch extras. getIntentData closes the screen when it is 0, so every
     * request built here carries a non-zero id.
     */
    private int seriesId;
    private ISoundSeriesDetailPresenter mPresenter;
    private static final String EXTRA_SERIES_ID = "extra_series_id";
    /**
     * Stays null until the first onGetSeriesDetailSuccess, and is replaced by each later detail
     * refresh. Handlers that read it before then are only the ones guarded by a null check.
     */
    private Series series;
    private TextView mSeriesDescTv;
    private TextView mScoreVolumeTv;
    private TextView mCommentTv;
    private MaterialRatingBar mScoreRatingRb;
    private TagFlowLayout mBookSignTfl;
    private TagFlowLayout mBookInterestTfl;
    private TagAdapter mBookSignAdapter;
    private TagAdapter mBookInterestAdapter;
    private List<String> mBookSignList;
    private List<String> mBookInterestList;
    private SoundBookAdapter mBookAdapter;
    private List<Book> mBookList;
    /**
     * Views below are bound by ButterKnife. Header views are looked up by hand in initView because
     * the header is inflated separately.
     */
    @BindView(R.id.series_thumb_back)
    ImageView mSeriesThumbBackIv;
    @BindView(R.id.book_recycler_view)
    RecyclerView mBookRv;
    @BindView(R.id.buy_series)
    View mBuySeriesV;
    @BindView(R.id.buy_series_text)
    TextView mBuySeriesTv;
    @BindView(R.id.collection)
    ImageView mCollectionIv;
    @BindView(R.id.add_series_to_books)
    ImageView mAddSeries2BooksIv;
    @BindView(R.id.toolbar_content)
    LinearLayout mToolbarContentLl;
    @BindView(R.id.tipView)
    View tipView;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sound_series_detail);
    }

    @Override
    protected boolean getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            seriesId = bundle.getInt(EXTRA_SERIES_ID);
        }
        if (seriesId == 0) {
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        mBookRv.setLayoutManager(new GridLayoutManager(this, 3));
        View mHeaderView = LayoutInflater.from(this).inflate(R.layout.view_header_series_detail, mBookRv, false);
        mSeriesDescTv = mHeaderView.findViewById(R.id.series_desc);
        mScoreRatingRb = mHeaderView.findViewById(R.id.score_rating);
        mScoreVolumeTv = mHeaderView.findViewById(R.id.score_text);
        mCommentTv = mHeaderView.findViewById(R.id.comment);
        // more1 and more2 live in the header, which ButterKnife does not bind, so they are wired
        // to this activity's onClick by hand and share its detailed_introduction case.
        mHeaderView.findViewById(R.id.more1).setOnClickListener(this);
        mHeaderView.findViewById(R.id.more2).setOnClickListener(this);
        mBookSignTfl = (TagFlowLayout) viewById(mHeaderView, R.id.book_sign_flow_layout);
        mBookInterestTfl = (TagFlowLayout) viewById(mHeaderView, R.id.interest_flow_layout);

        mBookSignList = new ArrayList<>();
        mBookSignAdapter = new TagAdapter<String>(mBookSignList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SoundSeriesDetailActivity.this).inflate(R.layout.item_view_series_sign, mBookSignTfl, false);
                tv.setText(s);
                return tv;
            }
        };
        mBookSignTfl.setAdapter(mBookSignAdapter);

        mBookInterestList = new ArrayList<>();
        mBookInterestAdapter = new TagAdapter<String>(mBookInterestList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SoundSeriesDetailActivity.this).inflate(R.layout.item_view_series_interest, mBookSignTfl, false);
                tv.setText(s);
                return tv;
            }
        };
        mBookInterestTfl.setAdapter(mBookInterestAdapter);
        // Tapping an interest tag opens a picture search for that tag's text. Returning true
        // consumes the tap.
        mBookInterestTfl.setOnTagClickListener((view, position, parent) -> {
            startActivity(PictureSearchResultActivity.class, PictureSearchResultActivity.setBundle(0, mBookInterestList.get(position), -1));
            return true;
        });

        mBookList = new ArrayList<>();
        // Each grid cell width is the screen width minus 32dp, split three ways. For example, on a
        // 1080px screen where 32dp is 96px, the width is (1080 - 96) / 3 = 328px.
        mBookAdapter = new SoundBookAdapter(mBookList, (DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dp2px(32)) / 3);
        mBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Decides what a book tap does: play it directly when the series is bought, buy
            // through the VIP membership when vipInfo is known, let the first book play as a trial
            // while the trial counter has not passed the value of system setting 6, and otherwise
            // call checkUser.
            if (series.isBuy() == 1) {// 已经购买该系列
                startActivity(SoundBookPlayActivity.class, SoundBookPlayActivity.setBundle(series.getId(), mBookList.get(position).getId(), 1));
            } else {
                if (vipInfo != null) {
                    // VIP用户使用会员购买该系列
                    useVipBuySeries(vipInfo, position);
                } else {
                    // Only position 0 can be a trial. Any other book taps falls through to
                    // checkUser when the series is not bought and no VIP info is held.
                    if (position == 0) {
                        if (series.getTryRead() <= SPreferencesUtil.getInstance().getSystemSetting(6).getValue()) {
                            startActivity(SoundBookPlayActivity.class, SoundBookPlayActivity.setBundle(series.getId(), mBookList.get(position).getId(), 1));
                        } else {
                            checkUser();
                        }
                    } else {
                        checkUser();
                    }
                }
            }
        });
        mBookAdapter.addHeaderView(mHeaderView);
        mBookRv.setAdapter(mBookAdapter);

        // The add-to-books button shows only for a logged-in user whose type is not 1. loadData
        // uses the same test before fetching the teacher book list.
        if (SPreferencesUtil.getInstance().getUserinfo() == null
                || SPreferencesUtil.getInstance().getUserinfo().getType() == 1) {
            mAddSeries2BooksIv.setVisibility(View.GONE);
        } else {
            mAddSeries2BooksIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initTitle() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        ImmersionBar.setTitleBar(this, mToolbarContentLl);
    }

    @Override
    protected void loadData() {
        // The presenter must exist before any select or insert helper runs. Registering here also
        // delivers any sticky WechatPayResult already posted to event at once.
        mPresenter = new SoundSeriesDetailPresenterImpl(this);
        EventBus.getDefault().register(this);
        selectSeriesDetail();
        // Asks about the current user. The book-tap handler depends on vipInfo, which is set only
        // when onGetVipInfoSuccess fires.
        checkUser();
        if (SPreferencesUtil.getInstance().getUserinfo() != null
                && SPreferencesUtil.getInstance().getUserinfo().getType() != 1) {
            selectBookList();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps EventBus from holding this finished activity
        // and from delivering further payment results to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.add_series_to_books, R.id.back, R.id.buy_series, R.id.share, R.id.share_view, R.id.collection, R.id.detailed_introduction, R.id.tipView})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tipView:
                // Dismissing the tip clears the first-visit flag and stores today's date.
                // onGetTeacherBooksListSuccess reads both to keep the tip hidden for the rest of
                // the day.
                SPreferencesUtil.getInstance().setFirstEnterSeries(false);
                SPreferencesUtil.getInstance().setGetFirstEnterSeriesDate(DateUtils.yyyyMMddSdf.format(new Date()));
                tipView.setVisibility(View.GONE);
                break;
            case R.id.add_series_to_books:
                if (series == null) {
                    return;
                }
                AddSeriesBooksActivity.goIntent(this, series.getId());
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.more1:
            case R.id.more2:
            case R.id.detailed_introduction:
                startActivity(SoundSeriesIntroActivity.class, SoundSeriesIntroActivity.setBundle(series));
                break;
            case R.id.share_view:
                addSeriesShareTotal();
                break;
            case R.id.buy_series:
                // Buy flow: a login check first, then a guard for an unloaded series, then a guard
                // for an already bought one. A price of 0 creates the order at once. Any other
                // price starts parent verification, whose success leads to the coupon request and
                // then the payment dialog.
                if (SPreferencesUtil.getInstance().getUserId() <= 0){
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                if (series == null) {
                    return;
                }
                if (series.isBuy() == 1) {
                    showToast("您已经购买过该系列哦");
                    return;
                }
                if (series.getPrice() == 0) {
                    insertAlipayInfo();
                } else {
                    selectVerify();
                }
                break;
            case R.id.share:
                if (SPreferencesUtil.getInstance().getUserinfo() == null){
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                // Needs the logged-in user's invite code, which is why a null user is sent to
                // login first.
                WebViewActivity.goIntent(SoundSeriesDetailActivity.this, "好书同享", "https://h5.example/#/shareBook?isPhone=1&inviteCode=" + SPreferencesUtil.getInstance().getUserinfo().getInviteCode(), "https://cdn.example/pbook/share_9.png");
                break;
            case R.id.collection:
                if (SPreferencesUtil.getInstance().getUserId() <= 0){
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                if (series == null) {
                    return;
                }
                // Toggles by the current isStore flag. The success callbacks flip the flag
                // locally, so a second tap sends the opposite request without refetching the
                // detail.
                if (series.isStore() == 1) {
                    deleteCollection();
                } else {
                    addCollection();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sticky delivery means the most recent WechatPayResult reaches this method on registration as
     * well as when it is posted. A null result is reported as a failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(WechatPayResult result) {
        if (result != null && result.isSuccess()) {
            showToast("支付成功");
            selectSeriesDetail();
        } else {
            showToast("支付失败");
        }
    }

    @Override
    public void onGetSeriesDetailSuccess(Series data) {
        // A null detail closes the screen after dismiss(), so nothing below runs with a null
        // series.
        if (data == null) {
            dismiss();
            finish();
            return;
        }
        this.series = data;
        mBookSignList.clear();
        // The age tag always comes first. For example, ageType 3 yields "3岁", followed by any type
        // strings from the server.
        mBookSignList.add(data.getAgeType() + "岁");
        if (data.getTypes() != null) {
            mBookSignList.addAll(data.getTypes());
        }
        mBookSignAdapter.notifyDataChanged();
        mBookInterestList.clear();
        if (data.getInterest() != null) {
            mBookInterestList.addAll(data.getInterest());
        }
        mBookInterestAdapter.notifyDataChanged();
        // The cover image path is appended to the CDN base and blurred to fill the background
        // view.
        Glide.with(SoundSeriesDetailActivity.this)
                .load("https://cdn.example/pbook/" + data.getImageUrl())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                .into(mSeriesThumbBackIv);
        mSeriesDescTv.setText(data.getIntro());
        // The button has three states: bought, free (price 0), or priced. The same isBuy and price
        // checks decide the onClick buy branch.
        if (data.isBuy() == 1) {
            mBuySeriesV.setBackgroundResource(R.drawable.elite_training_immediate_have_opened_back);
            mBuySeriesTv.setText("已订购");
        } else {
            mBuySeriesV.setBackgroundResource(R.drawable.elite_training_immediate_opening_back);
            if (data.getPrice() == 0.0f) {
                mBuySeriesTv.setText("限时免费订购");
            } else {
                mBuySeriesTv.setText("订购");
            }
        }

        if (data.isStore() == 1) {
            mCollectionIv.setImageResource(R.drawable.ic_sound_book_player_collection_checked);
        } else {
            mCollectionIv.setImageResource(R.drawable.ic_sound_book_player_collection_normal);
        }

        mBookList.clear();
        if (data.getBookList() != null) {
            mBookList.addAll(data.getBookList());
        }
        mBookAdapter.notifyDataSetChanged();

        // The top comment is requested only after the detail arrives, so each refresh after a
        // payment also reloads it.
        selectComment();
    }

    @Override
    public void onGetHighCommentSuccess(Comment data) {
        // With no comment returned, the rating shows a default of 5 and the comment text keeps
        // what it had.
        if (data != null) {
            mScoreRatingRb.setRating(data.getScore());
            mScoreVolumeTv.setText(String.valueOf(data.getScore()));
            mCommentTv.setText(data.getContent());
        } else {
            mScoreRatingRb.setRating(5.0f);
            mScoreVolumeTv.setText("5");
        }
    }

    @Override
    public void onAddCollectionSuccess() {
        // Assumes series is loaded. The collection button that leads here returns early while it
        // is null.
        series.setStore(1);
        mCollectionIv.setImageResource(R.drawable.ic_sound_book_player_collection_checked);
    }

    @Override
    public void onDeleteCollectionSuccess() {
        series.setStore(0);
        mCollectionIv.setImageResource(R.drawable.ic_sound_book_player_collection_normal);
    }

    @Override
    public void onGetBookCouponSuccess(List<UserCoupon> data) {
        // Reached after verification succeeds. It rebuilds the payment dialog from the fresh
        // coupon list each time.
        buildPaySeriesDialog(data);
    }

    @Override
    public void onGetAlipayInfoSuccess(String string) {
        alipay(string);
    }

    @Override
    public void onGetWechatPayInfoSuccess(WechatPayInfo data) {
        wechatPay(data);
    }

    /**
     * Closes the payment dialog if it is open, broadcasts the "refresh_crl" string for other
     * EventBus subscribers, and reloads the detail so the buy button shows as bought.
     */
    @Override
    public void onPayOrderWithZeroMoney() {
        if (mPaySeriesDialog != null && mPaySeriesDialog.isShowing()) {
            mPaySeriesDialog.dismiss();
        }
        EventBus.getDefault().post("refresh_crl");
        showToast("订单成功支付");
        selectSeriesDetail();
    }

    @Override
    public void onGetVerifyQuestionSuccess(VerifyQuestion data) {
        if (data == null) {
            return;
        }
        // A correct answer moves on to the coupon request. Asking for a new question re-runs
        // selectVerify, which calls this method again with a new dialog. Closing does nothing, so
        // the purchase simply stops.
        VerifyDialog.buildOperateVerifyDialog(SoundSeriesDetailActivity.this, "家长验证", data, new VerifyDialog.OnVerifyListener() {
            @Override
            public void onVerifySuccess() {
                showToast("验证成功");
                selectBookCoupon();
            }

            @Override
            public void onVerifyFail() {
                showToast("答案错误");
            }

            @Override
            public void onChangeQuestion() {
                selectVerify();
            }

            @Override
            public void onCloseClick() {
            }
        });
    }

    @Override
    public void onShareTotalAddSuccess(int data) {
        // The share link is built from the series cover path, the share count returned by the
        // server and the series id. The same link is used for the Sina text and the share URL.
        String shareUrl = "https://h5.example/#/shareListen?imgUrl=https://cdn.example/pbook/" + series.getImageUrl() + "&num=" + data + "&seriesId=" + series.getId();
        ShareParams sharParam = new ShareParams();
        sharParam.setTitle(series.getName());
        sharParam.setText(series.getIntro());
        sharParam.setSinaText("我很喜欢【" + series.getName() + "】，你也快来听听吧（分享自#示例书屋#）" + shareUrl);
        sharParam.setImageUrl("https://cdn.example/pbook/" + series.getImageUrl());
        sharParam.setUrl(shareUrl);
        ShareUtils.buildShareDialog(SoundSeriesDetailActivity.this, sharParam);
    }

    @Override
    public void onAddReadCountSuccess() {
        // Keeps the local trial counter in step with the server, so later first-book taps compare
        // the raised count against system setting 6.
        series.setTryRead(series.getTryRead() + 1);
    }

    @Override
    public void onGetVipInfoSuccess(VipInfo vipInfo) {
        // Once set, book taps on an unbought series use the VIP purchase path instead of the trial
        // and checkUser path.
        this.vipInfo = vipInfo;
    }

    @Override
    public void onUseVipBuySeriesSuccess(int position) {
        series.setBuy(1);
        for (int i = 0; i < mBookList.size(); i++) {
            mBookList.get(i).setBuy(1);
        }
        mBookAdapter.notifyDataSetChanged();
        startActivity(SoundBookPlayActivity.class, SoundBookPlayActivity.setBundle(series.getId(), mBookList.get(position).getId(), 1));
    }

    @Override
    public void onGetTeacherBooksListSuccess(List<? extends TeacherBooks> list) {
        // The tip shows on a first visit. After that it shows only in week one of the month, only
        // when the user has no books, and only if it was not dismissed earlier today.
        if(SPreferencesUtil.getInstance().isFirstEnterSeries()){
            tipView.setVisibility(View.VISIBLE);
        }else {
            if (Calendar.getInstance().get(Calendar.WEEK_OF_MONTH) == 1){
                if (list.size() == 0){
                    // 本月第一周且用户没有任何课程时，若今天尚未关闭过提示则显示
                    if (SPreferencesUtil.getInstance().getGetFirstEnterSeriesDate() == null || !DateUtils.isToday(SPreferencesUtil.getInstance().getGetFirstEnterSeriesDate())){
                        tipView.setVisibility(View.VISIBLE);
                    }else {
                        tipView.setVisibility(View.GONE);
                    }
                }else {
                    tipView.setVisibility(View.GONE);
                }
            }else {
                tipView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetBookBannerSuccess(List<BookBanner> list, SystemSettings systemSettings) {
        // A linear search keeps the first banner whose id equals the setting's value. If there is
        // no match or the list is null, a "not found" toast is shown instead of opening a page.
        BookBanner bb = null;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == systemSettings.getValue()) {
                    bb = list.get(i);
                    break;
                }
            }
        }
        if (bb != null) {
            WebViewActivity.goIntent(this, bb.getUnitName(), bb.getLinkUrl(), bb.getImageUrl());
        } else {
            showToast("未发现目标");
        }
    }

    /**
     * Sends the current user id, which may be 0 or less when logged out, so the detail's isBuy and
     * isStore reflect that user.
     */
    private void selectSeriesDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("seriesId", String.valueOf(seriesId));
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectSeriesDetail(params);
    }

    private void selectComment() {
        Map<String, String> params = new HashMap<>();
        params.put("seriesId", String.valueOf(seriesId));
        // Page 0 with size 1 asks for a single comment, which onGetHighCommentSuccess displays.
        params.put("pageNo", "0");
        params.put("pageSize", "1");
        mPresenter.selectComment(params);
    }

    private void addCollection() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        params.put("type", "1");
        params.put("seriesId", String.valueOf(seriesId));
        mPresenter.addCollection(params);
    }

    private void deleteCollection() {
        // Unlike addCollection, this map is untyped and keys the series under "id" as an Integer
        // rather than a String.
        Map params = new HashMap<>();
        params.put("id", seriesId);
        params.put("type", "2");
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.deleteCollection(params);
    }

    /**
     * Coupon chosen in the payment dialog's spinner, or null for none. buildPaySeriesDialog resets
     * it, and every order builder below adds voucherId only when it is set.
     */
    private UserCoupon checkedCoupon;

    private void selectBookCoupon() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectBookCoupon(params);
    }

    /**
     * Also used directly by onClick for a zero-price series, where no dialog has been built this
     * time and checkedCoupon keeps any value left from an earlier dialog.
     */
    private void insertAlipayInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("tableId", String.valueOf(seriesId));
        params.put("orderType", "1");// 订单类型
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        if (checkedCoupon != null) {
            params.put("voucherId", String.valueOf(checkedCoupon.getId()));
        }
        mPresenter.insertAlipayInfo(params);
    }

    private void insertWechatPayInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("tableId", String.valueOf(seriesId));
        params.put("orderType", "1");// 订单类型
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        if (checkedCoupon != null) {
            params.put("voucherId", String.valueOf(checkedCoupon.getId()));
        }
        mPresenter.insertWechatPayInfo(params);
    }

    private void sxCardPay() {
        Map<String, String> params = new HashMap<>();
        params.put("tableId", String.valueOf(seriesId));
        params.put("orderType", "1");// 订单类型
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        if (checkedCoupon != null) {
            params.put("voucherId", String.valueOf(checkedCoupon.getId()));
        }
        mPresenter.sxCardPay(params);
    }

    private void vCardPay() {
        Map<String, String> params = new HashMap<>();
        params.put("tableId", String.valueOf(seriesId));
        params.put("orderType", "1");// 订单类型
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        if (checkedCoupon != null) {
            params.put("voucherId", String.valueOf(checkedCoupon.getId()));
        }
        mPresenter.vCardPay(params);
    }

    /**
     * Latest payment dialog. The pay-button lambdas and onPayOrderWithZeroMoney dismiss it through
     * this field.
     */
    private ApplicationDialog mPaySeriesDialog;

    private void buildPaySeriesDialog(List<UserCoupon> userCoupons) {
        // Clearing the coupon first means a new dialog starts with no coupon, matching the
        // spinner's initial position 0.
        checkedCoupon = null;
        View mPaySeriesView = LayoutInflater.from(this).inflate(R.layout.dialog_view_series_pay_sound, null);
        ImageView mBannerIv = mPaySeriesView.findViewById(R.id.banner_image);
        final SoundBookThumb mThumb = mPaySeriesView.findViewById(R.id.image_book_thumb);
        TextView mSeriesNameTv = mPaySeriesView.findViewById(R.id.series_name);
        TextView mSeriesPriceTv = mPaySeriesView.findViewById(R.id.series_price);
        Spinner mSpinner = mPaySeriesView.findViewById(R.id.book_coupon_spinner);
        TextView mTotalPriceTv = mPaySeriesView.findViewById(R.id.total_price);
        View mAlipayV = mPaySeriesView.findViewById(R.id.alipay);
        View mWechatPayV = mPaySeriesView.findViewById(R.id.wechat_pay);
        View mVCardPayV = mPaySeriesView.findViewById(R.id.vCardPay);
        TextView vCardTxt = mPaySeriesView.findViewById(R.id.v_card_balance);
        View mSxCardPayV = mPaySeriesView.findViewById(R.id.sxCardPay);
        TextView mSxCardTxt = mPaySeriesView.findViewById(R.id.sx_card_balance);
        View mFreePayV = mPaySeriesView.findViewById(R.id.freePay);

        // System setting 23 supplies an optional banner image. The banner is hidden when the
        // setting or its url is empty.
        SystemSettings systemSettings = SPreferencesUtil.getInstance().getSystemSetting(23);
        if (systemSettings != null && !TextUtils.isEmpty(systemSettings.getUrl())) {
            mBannerIv.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams vlp = (LinearLayout.LayoutParams) mBannerIv.getLayoutParams();
            vlp.width = DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dp2px(40);
            // Height comes from the width at a fixed ratio. For example, a width of 1000px gives
            // (int)(1000 / 2.7272…) = 366px.
            vlp.height = (int) (vlp.width / 2.727272727272727);
            Glide.with(this).load("https://cdn.example/pbook/" + systemSettings.getUrl()).into(mBannerIv);
        } else {
            mBannerIv.setVisibility(View.GONE);
        }

        // The cover is loaded into a custom target so the thumb can be resized to 90x80dp once the
        // image is ready. Nothing is done when the load is cleared.
        Glide.with(this).load("https://cdn.example/pbook/" + series.getImageUrl())
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mThumb.getBookThumbIv().setImageDrawable(resource);
                        ViewGroup.LayoutParams vlp = mThumb.getLayoutParams();
                        vlp.width = DisplayUtil.dp2px(90);
                        vlp.height = DisplayUtil.dp2px(80);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        mSeriesNameTv.setText("听书系列：" + series.getName());
        mSeriesPriceTv.setText("￥" + series.getPrice() / 100);
        mTotalPriceTv.setText("￥" + series.getPrice() / 100);

        // A zero price offers only the free option. Otherwise Alipay and WeChat always show, and
        // each card option shows only while its balance is above 0.
        if (series.getPrice() == 0) {
            mAlipayV.setVisibility(View.GONE);
            mWechatPayV.setVisibility(View.GONE);
            mVCardPayV.setVisibility(View.GONE);
            mSxCardPayV.setVisibility(View.GONE);
            mFreePayV.setVisibility(View.VISIBLE);
        } else {
            mAlipayV.setVisibility(View.VISIBLE);
            mWechatPayV.setVisibility(View.VISIBLE);
            if (SPreferencesUtil.getInstance().getUserinfo().getBalanceVcard() > 0) {
                mVCardPayV.setVisibility(View.VISIBLE);
            } else {
                mVCardPayV.setVisibility(View.GONE);
            }
            if (SPreferencesUtil.getInstance().getUserinfo().getBalance() > 0) {
                mSxCardPayV.setVisibility(View.VISIBLE);
            } else {
                mSxCardPayV.setVisibility(View.GONE);
            }
            mFreePayV.setVisibility(View.GONE);
        }

        // Balances are divided by 100f for display. For example, a stored balance of 2550 shows as
        // 25.5 after moneyFormat.
        vCardTxt.setText("V卡  ￥" + StringUtils.moneyFormat((float) SPreferencesUtil.getInstance().getUserinfo().getBalanceVcard() / 100f));
        mSxCardTxt.setText("书香卡  ￥" + StringUtils.moneyFormat((float) SPreferencesUtil.getInstance().getUserinfo().getBalance() / 100f));

        final List<UserCoupon> userCouponList = new ArrayList<>();
        if (userCoupons != null) {
            userCouponList.addAll(userCoupons);
        }

        BookCouponSpinnerAdapter bookCouponSpinnerAdapter = new BookCouponSpinnerAdapter(this, userCouponList);
        mSpinner.setAdapter(bookCouponSpinnerAdapter);
        mSpinner.setDropDownVerticalOffset(200);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is treated as no coupon, so the coupon at list index i sits at
                // spinner position i + 1. The total is the price minus the coupon money, clamped
                // at 0. For example, price 1990 with a coupon of 500 gives 14.9, and with a coupon
                // of 2500 gives 0, which leaves only the free option visible.
                float price = series.getPrice() / 100f;
                if (position == 0) {
                    checkedCoupon = null;
                } else {
                    checkedCoupon = userCouponList.get(position - 1);
                    if (series.getPrice() - checkedCoupon.getBookVoucher().getMoney() < 0) {
                        price = 0f;
                    } else {
                        price = (series.getPrice() - checkedCoupon.getBookVoucher().getMoney()) / 100f;
                    }
                }
                mTotalPriceTv.setText("￥" + StringUtils.moneyFormat(price));
                if (price == 0) {
                    mAlipayV.setVisibility(View.GONE);
                    mWechatPayV.setVisibility(View.GONE);
                    mVCardPayV.setVisibility(View.GONE);
                    mSxCardPayV.setVisibility(View.GONE);
                    mFreePayV.setVisibility(View.VISIBLE);
                } else {
                    mAlipayV.setVisibility(View.VISIBLE);
                    mWechatPayV.setVisibility(View.VISIBLE);
                    if (SPreferencesUtil.getInstance().getUserinfo().getBalanceVcard() > 0) {
                        mVCardPayV.setVisibility(View.VISIBLE);
                    } else {
                        mVCardPayV.setVisibility(View.GONE);
                    }
                    if (SPreferencesUtil.getInstance().getUserinfo().getBalance() > 0) {
                        mSxCardPayV.setVisibility(View.VISIBLE);
                    } else {
                        mSxCardPayV.setVisibility(View.GONE);
                    }
                    mFreePayV.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Both third-party payment buttons close the dialog before requesting an order. The order
        // string or WechatPayInfo comes back through onGetAlipayInfoSuccess or
        // onGetWechatPayInfoSuccess.
        mAlipayV.setOnClickListener(v -> {
            mPaySeriesDialog.dismiss();
            insertAlipayInfo();
        });
        mWechatPayV.setOnClickListener(v -> {
            mPaySeriesDialog.dismiss();
            insertWechatPayInfo();
        });
        mVCardPayV.setOnClickListener(v -> {
            vCardPay();
        });
        mSxCardPayV.setOnClickListener(v -> {
            sxCardPay();
        });
        mFreePayV.setOnClickListener(v -> {
            sxCardPay();
        });
        // A banner tap loads the banner list and opens the one matching this setting in
        // onGetBookBannerSuccess.
        mBannerIv.setOnClickListener(view -> {
            selectHomeBanner(systemSettings);
        });
        mPaySeriesDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(mPaySeriesView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .fromBottom(true)
                .show();
    }

    private void selectVerify() {
        mPresenter.selectVerify();
    }

    private void addSeriesShareTotal() {
        Map<String, String> params = new HashMap<>();
        params.put("seriesId", String.valueOf(seriesId));
        mPresenter.addSeriesShareTotal(params);
    }

    private void checkUser() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.checkUser(params);
    }

    private void useVipBuySeries(VipInfo vipInfo, int position) {
        // Values stay typed here (not strings, unlike the other helpers). position is handed
        // through so onUseVipBuySeriesSuccess knows which book to play.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPreferencesUtil.getInstance().getUserId());
        params.put("seriesId", series.getId());
        params.put("userVipId", vipInfo.getId());
        mPresenter.useVipBuySeries(params, position);
    }

    /**
     * Set only by onGetVipInfoSuccess. When non-null, it switches book taps on an unbought series
     * to the VIP purchase path.
     */
    private VipInfo vipInfo;

    private void selectBookList() {
        // The result drives only the tip view through onGetTeacherBooksListSuccess. loadData
        // requests it just for logged-in users whose type is not 1.
        Map<String, String> param = new HashMap<>();
        param.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectTeacherBookList(param);
    }

    /**
     * 加载横幅列表，用于打开与系统配置对应的横幅
     */
    private void selectHomeBanner(SystemSettings systemSettings) {
        HashMap<String, String> params = new HashMap<>();
        mPresenter.selectBookBanner(params, systemSettings);
    }

    private void alipay(final String string) {
        // payV2 runs on a new thread because it blocks until the Alipay flow ends. Its result map
        // is posted to mHandler so the toast and refresh happen on the main thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(SoundSeriesDetailActivity.this);
            Map<String, String> result = alipay.payV2(string, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wechatPay(WechatPayInfo payInfo) {
        // Copies the server-signed fields into a PayReq unchanged and sends it through the shared
        // WeChat API. This screen learns of the outcome only through event(WechatPayResult).
        PayReq request = new PayReq();
        request.appId = payInfo.getAppid();
        request.partnerId = payInfo.getPartnerid();
        request.prepayId = payInfo.getPrepayid();
        request.nonceStr = payInfo.getNoncestr();
        request.timeStamp = payInfo.getTimestamp();
        request.sign = payInfo.getSign();
        request.packageValue = payInfo.getMpackage();
        WechatUtils.getWechatApi().sendReq(request);
    }

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled on
     * the main looper. It handles only SDK_PAY_FLAG and ignores other messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                /*
                  对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付成功");
                        // Reloads the detail so isBuy and the buy button reflect the purchase. A
                        // failure leaves the screen unchanged apart from the toast.
                        selectSeriesDetail();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public static final Bundle setBundle(int seriesId) {
        Bundle bundle = new Bundle();
        // putSerializable boxes the id as an Integer, which getIntentData reads back with getInt.
        // Other screens call this to build the launch extras.
        bundle.putSerializable(EXTRA_SERIES_ID, seriesId);
        return bundle;
    }

}
