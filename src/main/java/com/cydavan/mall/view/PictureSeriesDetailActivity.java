/*
 * Shows one picture-book series and sells it. The screen loads the series by id, then fills a
 * header and a three-column grid of the series' books. loadData creates the presenter, registers
 * for events and asks for the series, the user's VIP info and, for some users, the bookshelf; the
 * presenter answers through the on...Success callbacks. Those callbacks store series and vipInfo,
 * which the click handlers then read. Buying goes from the parent check to the coupon list, then
 * to a bottom payment dialog and a payment request. An Alipay result comes back through mHandler
 * and a WeChat result through a sticky EventBus event; both reload the series.
 */
package com.cydavan.mall.view;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.adapter.BookAdapter;
import com.cydavan.mall.adapter.BookCouponSpinnerAdapter;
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
import com.cydavan.mall.presenter.IPictureSeriesDetailPresenter;
import com.cydavan.mall.presenter.impl.PictureSeriesDetailPresenterImpl;
import com.cydavan.mall.utils.DateUtils;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.ShareUtils;
import com.cydavan.mall.utils.StringUtils;
import com.cydavan.mall.utils.WechatUtils;
import com.cydavan.mall.view.iview.ISeriesDetailView;
import com.cydavan.mall.widget.bookthumb.PictureBookThumb;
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
 * 图书系列详情
 */
public class PictureSeriesDetailActivity extends BaseActivity implements ISeriesDetailView, View.OnClickListener {

    /**
     * These views are bound by ButterKnife from the activity layout. The header widgets further
     * down are looked up by hand in initView, because they live in a separately inflated header
     * view.
     */
    @BindView(R.id.series_thumb_back)
    ImageView mSeriesThumbBackIv;
    @BindView(R.id.toolbar_content)
    LinearLayout mToolbarContentLl;
    @BindView(R.id.book_recycler_view)
    RecyclerView mBookRv;
    @BindView(R.id.buy_series_text)
    TextView mBuySeriesTv;
    @BindView(R.id.buy_series)
    View mBuySeriesV;
    @BindView(R.id.collection)
    ImageView mCollectionIv;
    @BindView(R.id.add_series_to_books)
    ImageView mAddSeries2BooksIv;
    @BindView(R.id.tipView)
    View tipView;
    /**
     * Header widgets. They are assigned in initView from the inflated header and filled each time
     * onGetSeriesDetailSuccess runs.
     */
    private MaterialRatingBar mScoreRatingRb;
    private TextView mScoreVolumeTv;
    private TextView mSeriesDescTv;
    private TagFlowLayout mBookSignTfl;
    private TagAdapter mBookSignAdapter;
    /**
     * Backing list of the age and type tags. It is cleared and refilled in place on every detail
     * load before notifyDataChanged.
     */
    private List<String> mBookSignList;
    private TagFlowLayout mBookInterestTfl;
    private TagAdapter mBookInterestAdapter;
    private List<String> mBookInterestList;
    /**
     * Books of the current series. onGetSeriesDetailSuccess refills it in place and
     * onUseVipBuySeriesSuccess marks its items bought. Positions from grid clicks index into it.
     */
    private List<Book> mBookList;
    private BookAdapter mBookAdapter;
    private TextView mCommentTv;

    /**
     * Key shared by setBundle, which writes the id, and getIntentData, which reads it.
     */
    private static final String EXTRA_SERIES_ID = "extra_series_id";
    //支付宝
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Stays null until the first successful detail callback. The buy, collection and
     * add-to-bookshelf clicks therefore check it first. The grid click reads it directly, because
     * the grid only has items after a detail callback has set it.
     */
    private Series series;
    /**
     * A value of 0 means no id was passed, and getIntentData then closes the screen.
     */
    private int seriesId;
    private IPictureSeriesDetailPresenter mPresenter;
    /**
     * The coupon chosen in the payment dialog's spinner, or null for none. buildPaySeriesDialog
     * resets it, and the four order requests send it as voucherId.
     */
    private UserCoupon checkedCoupon = null;
    private ApplicationDialog mPaySeriesDialog;

    /**
     * Set by the checkUser response. When it is non-null, tapping an unbought book buys the whole
     * series with the VIP instead of offering a trial.
     */
    private VipInfo vipInfo;

    /**
     * Created as a field during construction, so it is bound to the main thread's looper. It
     * carries the Alipay result from the payment thread back to the UI thread, where the toasts
     * and the reload can run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map that payV2 returned in alipay().
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付成功");
                        // Reloads the series so that isBuy, the buy button and the book access
                        // reflect the server's state after paying.
                        selectSeriesDetail();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast("支付失败");
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_picture_series_detail);
    }

    @Override
    protected boolean getIntentData() {
        // If there are no extras, or the key is absent, seriesId stays 0. The screen then finishes
        // and returning false tells the base class the intent is unusable.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            seriesId = bundle.getInt(EXTRA_SERIES_ID);
        }
        if (seriesId == 0) {
            finish();
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void initView() {
        // Three columns. This matches the item width passed to BookAdapter below.
        mBookRv.setLayoutManager(new GridLayoutManager(this, 3));
        // Inflated against mBookRv without attaching, so its layout params resolve against the
        // list. It becomes the adapter header further down.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_header_series_detail, mBookRv, false);
        mSeriesDescTv = headerView.findViewById(R.id.series_desc);
        mScoreRatingRb = headerView.findViewById(R.id.score_rating);
        mScoreVolumeTv = headerView.findViewById(R.id.score_text);
        mCommentTv = headerView.findViewById(R.id.comment);
        // more1 and more2 sit in the header, not in the activity layout, so ButterKnife cannot
        // bind them. They get this listener by hand and are handled by the same onClick switch.
        headerView.findViewById(R.id.more1).setOnClickListener(this);
        headerView.findViewById(R.id.more2).setOnClickListener(this);
        mBookSignTfl = viewById(headerView, R.id.book_sign_flow_layout);
        mBookInterestTfl = viewById(headerView, R.id.interest_flow_layout);
        mBookSignList = new ArrayList<>();
        mBookSignAdapter = new TagAdapter<String>(mBookSignList) {

            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView tv = (TextView) LayoutInflater.from(PictureSeriesDetailActivity.this).inflate(R.layout.item_view_series_sign, mBookSignTfl, false);
                tv.setText(item);
                return tv;
            }
        };
        mBookSignTfl.setAdapter(mBookSignAdapter);
        mBookInterestList = new ArrayList<>();
        mBookInterestAdapter = new TagAdapter<String>(mBookInterestList) {

            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView tv = (TextView) LayoutInflater.from(PictureSeriesDetailActivity.this).inflate(R.layout.item_view_series_interest, mBookSignTfl, false);
                tv.setText(item);
                return tv;
            }
        };
        mBookInterestTfl.setAdapter(mBookInterestAdapter);
        // Tapping an interest tag opens a search for that tag's text.
        mBookInterestTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                startActivity(PictureSearchResultActivity.class, PictureSearchResultActivity.setBundle(0, mBookInterestList.get(position), -1));
                return true;
            }
        });

        mBookList = new ArrayList<>();
        // Item width is the screen width minus 32dp, split three ways. For example, 1080px minus
        // 96px at density 3 gives 984 / 3 = 328px per book.
        mBookAdapter = new BookAdapter(mBookList, (DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dp2px(32)) / 3);
        mBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Access rules. If the series or the tapped book is bought, the book opens
                // normally. Otherwise a VIP user buys the series, and the book opens once the
                // purchase succeeds. Otherwise only the first book can be tried; taps on any other
                // position do nothing.
                if (series.isBuy() == 1) {
                    startActivity(ReadBookPrepareActivity.class, ReadBookPrepareActivity.setBundle(mBookList.get(position).getId(), false, series));
                } else {
                    if (mBookList.get(position).isBuy() == 1) {
                        startActivity(ReadBookPrepareActivity.class, ReadBookPrepareActivity.setBundle(mBookList.get(position).getId(), false, series));
                    } else {
                        if (vipInfo != null) {//vip用户
                            useVipBuySeries(vipInfo, position);
                        } else if (position == 0) {
                            // A series of two books or fewer opens its first book with the trial
                            // flag set and is not counted. Longer series use a counted trial,
                            // capped by a system setting.
                            if (series.getBookList().size() <= 2) {
                                startActivity(ReadBookPrepareActivity.class, ReadBookPrepareActivity.setBundle(mBookList.get(position).getId(), true, series));
                            } else {
                                // The local tryRead is compared with the limit. It only increases
                                // when onAddReadCountSuccess confirms the server count. The book
                                // opens before that request is answered.
                                if (series.getTryRead() < SPreferencesUtil.getInstance().getSystemSetting(6).getValue()) {
                                    startActivity(ReadBookPrepareActivity.class, ReadBookPrepareActivity.setBundle(mBookList.get(position).getId(), false, series));
                                    addTryReadCount();
                                } else {
                                    showToast("试读次数已达上限");
                                }
                            }
                        }
                    }
                }
            }
        });
        mBookAdapter.addHeaderView(headerView);
        mBookRv.setAdapter(mBookAdapter);
        // The add-to-bookshelf button shows only for a logged-in user whose type is not 1.
        // loadData uses the same condition to decide whether to fetch the bookshelf.
        if (SPreferencesUtil.getInstance().getUserinfo() != null && SPreferencesUtil.getInstance().getUserinfo().getType() != 1) {
            mAddSeries2BooksIv.setVisibility(View.VISIBLE);
        } else {
            mAddSeries2BooksIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initTitle() {
        // Dark status-bar icons. setTitleBar pads the toolbar so it sits below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        ImmersionBar.setTitleBar(this, mToolbarContentLl);
    }

    @Override
    protected void loadData() {
        // The presenter must exist before any request method runs, since each one calls
        // mPresenter. Registering with EventBus delivers any WechatPayResult that was posted as
        // sticky earlier, straight away.
        mPresenter = new PictureSeriesDetailPresenterImpl(this);
        EventBus.getDefault().register(this);
        selectSeriesDetail();
        checkUser();
        // Only these users get the bookshelf request, so the tip view logic in
        // onGetTeacherBooksListSuccess runs only for them.
        if (SPreferencesUtil.getInstance().getUserinfo() != null && SPreferencesUtil.getInstance().getUserinfo().getType() != 1) {
            selectBookList();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so that payment events are no longer delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.add_series_to_books, R.id.back, R.id.buy_series, R.id.collection, R.id.share, R.id.share_view, R.id.tipView, R.id.detailed_introduction})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_series_to_books:
                if (series == null) return;
                AddSeriesBooksActivity.goIntent(this, series.getId());
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.buy_series:
                // A user id of 0 or below is treated as not logged in.
                if (SPreferencesUtil.getInstance().getUserId() <= 0) {
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                if (series == null) return;
                if (series.isBuy() == 1) {
                    showToast("您已经购买过该系列哦");
                } else {
                    // A free series skips the parent check and the payment dialog and requests an
                    // order at once. No dialog exists yet in this path.
                    if (series.getPrice() == 0) {
                        insertAlipayInfo();
                    } else {
                        // For a paid series the chain is: verify question, then
                        // onGetVerifyQuestionSuccess, then selectBookCoupon, then
                        // onGetBookCouponSuccess, then buildPaySeriesDialog.
                        selectVerify();
                    }
                }
                break;
            case R.id.collection:
                if (SPreferencesUtil.getInstance().getUserId() <= 0) {
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                if (series == null) return;
                // Toggles on the current isStore value. The matching success callback updates the
                // flag and the icon without reloading.
                if (series.isStore() == 1) {
                    deleteCollection();
                } else {
                    addCollection();
                }
                break;
            case R.id.more1:
            case R.id.more2:
            case R.id.detailed_introduction:
                startActivity(PictureSeriesIntroActivity.class, PictureSeriesIntroActivity.setBundle(series));
                break;
            case R.id.share:
                if (SPreferencesUtil.getInstance().getUserinfo() == null) {
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                // The shared page carries the user's invite code, so this path needs user info
                // rather than just a user id.
                WebViewActivity.goIntent(this, "好书同享", "https://books.shop.example/#/shareBook?isPhone=1&inviteCode=" + SPreferencesUtil.getInstance().getUserinfo().getInviteCode(), "https://res.shop.example/pbook/share_9.png");
                break;
            case R.id.share_view:
                // Asks the server to count the share first. The share dialog is built in
                // onShareTotalAddSuccess with the returned count.
                addSeriesShareTotal();
                break;
            case R.id.tipView:
                // Dismissing the tip stores today's date. onGetTeacherBooksListSuccess compares
                // that date with isToday.
                SPreferencesUtil.getInstance().setFirstEnterSeries(false);
                SPreferencesUtil.getInstance().setGetFirstEnterSeriesDate(DateUtils.yyyyMMddSdf.format(new Date()));
                tipView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Posted after a WeChat payment finishes. Because it is sticky, it can also arrive during
     * register in loadData. A null event or a failed one shows the failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(WechatPayResult wechatPayResult) {
        if (wechatPayResult != null && wechatPayResult.isSuccess()) {
            showToast("支付成功");
            selectSeriesDetail();
        } else {
            showToast("支付失败");
        }
    }

    @Override
    public void onGetSeriesDetailSuccess(Series data) {
        // Guards against the response arriving while the bound views are null.
        if (mSeriesThumbBackIv == null) return;
        // No series data means nothing can be shown, so the screen closes.
        if (data == null) {
            dismiss();
            finish();
            return;
        }
        series = data;
        mBookSignList.clear();
        // The first tag is the age label, so ageType 3 becomes "3岁". The type tags follow it, if
        // any.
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
        // The cover image, blurred with radius 25 and sampling 3, fills the header background.
        Glide.with(this).load("https://res.shop.example/pbook/" + data.getImageUrl()).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(mSeriesThumbBackIv);
        mSeriesDescTv.setText(data.getIntro());
        if (data.isStore() == 1) {
            mCollectionIv.setImageResource(R.drawable.ic_sound_book_player_collection_checked);
        } else {
            mCollectionIv.setImageResource(R.drawable.ic_sound_book_player_collection_normal);
        }
        // A bought series shows the opened style. Otherwise the label depends on whether the price
        // is zero.
        if (data.isBuy() == 1) {
            mBuySeriesV.setBackgroundResource(R.drawable.elite_training_immediate_have_opened_back);
            mBuySeriesTv.setText("已订购");
        } else {
            mBuySeriesV.setBackgroundResource(R.drawable.elite_training_immediate_opening_back);
            if (data.getPrice() == 0) {
                mBuySeriesTv.setText("限时免费订购");
            } else {
                mBuySeriesTv.setText("订购");
            }
        }
        mBookList.clear();
        if (data.getBookList() != null) {
            mBookList.addAll(data.getBookList());
        }
        mBookAdapter.notifyDataSetChanged();
        // The top comment is requested after every detail load, including the reloads after a
        // payment.
        selectComment();
    }

    @Override
    public void onGetVerifyQuestionSuccess(VerifyQuestion data) {
        if (data == null) {
            showToast("获取验证失败");
            return;
        }
        // Verifying opens the coupon step. Changing the question requests a new one, which comes
        // back through this same callback and builds a fresh dialog.
        VerifyDialog.buildOperateVerifyDialog(this, "家长验证", data, new VerifyDialog.OnVerifyListener() {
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
    public void onGetHighCommentSuccess(Comment data) {
        if (data != null) {
            mScoreRatingRb.setRating(data.getScore());
            mScoreVolumeTv.setText(String.valueOf(data.getScore()));
            mCommentTv.setText(data.getContent());
        } else {
            // With no comment the rating defaults to 5, and the comment text is left unchanged.
            mScoreRatingRb.setRating(5);
            mScoreVolumeTv.setText("5");
        }
    }


    @Override
    public void onAddCollectionSuccess() {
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
        buildPaySeriesDialog(data);
    }

    @Override
    public void onGetAlipayInfoSuccess(String data) {
        alipay(data);
    }

    @Override
    public void onGetWechatPayInfoSuccess(WechatPayInfo data) {
        wechatPay(data);
    }

    @Override
    public void onPayOrderWithZeroMoney() {
        if (mPaySeriesDialog != null && mPaySeriesDialog.isShowing()) {
            mPaySeriesDialog.dismiss();
        }
        // Closes the payment dialog if it is still open and posts "refresh_crl" to other
        // subscribers. It then reloads the series to pick up the bought state.
        EventBus.getDefault().post("refresh_crl");
        showToast("订单成功支付");
        selectSeriesDetail();
    }

    @Override
    public void onShareTotalAddSuccess(int data) {
        // The share link embeds the cover path, the share count the server returned and the series
        // id. The same link ends the Weibo-style text.
        String shareUrl = "https://books.shop.example/#/share?imgUrl=" + "https://res.shop.example/pbook/" + series.getImageUrl() + "&num=" + data + "&seriesId=" + series.getId();
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(series.getName());
        shareParams.setText(series.getIntro());
        shareParams.setSinaText("我很喜欢【" + series.getName() + "】，你也快来看看吧（分享自#示例书城#）" + shareUrl);
        shareParams.setImageUrl("https://res.shop.example/pbook/" + series.getImageUrl());
        shareParams.setUrl(shareUrl);
        ShareUtils.buildShareDialog(this, shareParams);
    }

    @Override
    public void onAddReadCountSuccess() {
        // Mirrors the server's trial counter locally, so the limit check in the grid click stays
        // current without a reload.
        series.setTryRead(series.getTryRead() + 1);
    }

    @Override
    public void onGetVipInfoSuccess(VipInfo data) {
        vipInfo = data;
    }

    @Override
    public void onUseVipBuySeriesSuccess(int position) {
        // Marks the series and every book as bought locally. It then opens the book at the
        // position that useVipBuySeries passed through the presenter.
        series.setBuy(1);
        for (int i=0;i<mBookList.size();i++) {
            mBookList.get(i).setBuy(1);
        }
        mBookAdapter.notifyDataSetChanged();
        startActivity(ReadBookPrepareActivity.class, ReadBookPrepareActivity.setBundle(mBookList.get(position).getId(), false, series));
    }

    @Override
    public void onGetTeacherBooksListSuccess(List<? extends TeacherBooks> data) {
        // The tip always shows on a first visit. After that it shows only in the first week of the
        // month, with an empty bookshelf and not already dismissed today. Example: on the 2nd with
        // an empty shelf and yesterday's date stored, it shows; after tapping it, it stays hidden
        // for the rest of that day.
        if (SPreferencesUtil.getInstance().isFirstEnterSeries()) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            Calendar calendar = Calendar.getInstance();
            if (calendar.get(Calendar.WEEK_OF_MONTH) == 1 && data.size() == 0) {
                if (SPreferencesUtil.getInstance().getGetFirstEnterSeriesDate() == null || !DateUtils.isToday(SPreferencesUtil.getInstance().getGetFirstEnterSeriesDate())) {
                    tipView.setVisibility(View.VISIBLE);
                } else {
                    tipView.setVisibility(View.GONE);
                }
            } else {
                tipView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetBookBannerSuccess(List<BookBanner> data, SystemSettings setting) {
        // Picks the banner whose id equals the setting value that buildPaySeriesDialog passed on
        // through selectHomeBanner. If none matches, a toast says nothing was found.
        BookBanner banner = null;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId() == setting.getValue()) {
                    banner = data.get(i);
                    break;
                }
            }
        }
        if (banner != null) {
            WebViewActivity.goIntent(this, banner.getUnitName(), banner.getLinkUrl(), banner.getImageUrl());
        } else {
            showToast("未发现目标");
        }
    }

    /**
     * 查看系列详情
     */
    private void selectSeriesDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("seriesId", String.valueOf(seriesId));
        // The user id lets the server fill in isBuy, isStore and tryRead for this user.
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectSeriesDetail(params);
    }

    /**
     * 获取最高评论
     */
    private void selectComment() {
        Map<String, String> params = new HashMap<>();
        params.put("seriesId", String.valueOf(seriesId));
        // Page 0 with a size of 1 returns just the single top comment.
        params.put("pageNo", "0");
        params.put("pageSize", "1");
        mPresenter.selectComment(params);
    }

    /**
     * 添加收藏
     */
    private void addCollection() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        params.put("type", "1");
        params.put("seriesId", String.valueOf(seriesId));
        mPresenter.addCollection(params);
    }

    /**
     * 删除收藏
     */
    private void deleteCollection() {
        // A raw map is used because the id goes in as an Integer, while the other values are
        // Strings.
        Map params = new HashMap();
        params.put("id", seriesId);
        params.put("type", "2");
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.deleteCollection(params);
    }

    /**
     * 获取验证
     */
    private void selectVerify() {
        mPresenter.selectVerify();
    }

    /**
     * 查看可用优惠券
     */
    private void selectBookCoupon() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectBookCoupon(params);
    }

    /**
     * 生成订单信息
     */
    private void insertAlipayInfo() {
        // The four order requests send the same fields: the series as tableId, the order type, the
        // user and, if one was chosen, the coupon as voucherId.
        Map<String, String> params = new HashMap<>();
        params.put("tableId", String.valueOf(seriesId));
        params.put("orderType", "1");
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        if (checkedCoupon != null) {
            params.put("voucherId", String.valueOf(checkedCoupon.getId()));
        }
        mPresenter.insertAlipayInfo(params);
    }

    /**
     * 微信支付
     */
    private void insertWechatPayInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("tableId", String.valueOf(seriesId));
        params.put("orderType", "1");
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        if (checkedCoupon != null) {
            params.put("voucherId", String.valueOf(checkedCoupon.getId()));
        }
        mPresenter.insertWechatPayInfo(params);
    }

    /**
     * 书香卡支付
     */
    private void sxCardPay() {
        Map<String, String> params = new HashMap<>();
        params.put("tableId", String.valueOf(seriesId));
        params.put("orderType", "1");
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        if (checkedCoupon != null) {
            params.put("voucherId", String.valueOf(checkedCoupon.getId()));
        }
        mPresenter.sxCardPay(params);
    }

    /**
     * V卡支付
     */
    private void vCardPay() {
        Map<String, String> params = new HashMap<>();
        params.put("tableId", String.valueOf(seriesId));
        params.put("orderType", "1");
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        if (checkedCoupon != null) {
            params.put("voucherId", String.valueOf(checkedCoupon.getId()));
        }
        mPresenter.vCardPay(params);
    }

    /**
     * 增加系列分享数
     */
    private void addSeriesShareTotal() {
        Map<String, String> params = new HashMap<>();
        params.put("seriesId", String.valueOf(seriesId));
        mPresenter.addSeriesShareTotal(params);
    }

    /**
     * 增加试读次数
     */
    private void addTryReadCount() {
        // Called right after a counted trial opens. The local count rises in
        // onAddReadCountSuccess.
        Map<String, String> params = new HashMap<>();
        params.put("seriesId", String.valueOf(seriesId));
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.addTryReadCount(params);
    }

    /**
     * 检查用户信息
     */
    private void checkUser() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        // The answer arrives in onGetVipInfoSuccess and fills vipInfo.
        mPresenter.checkUser(params);
    }

    /**
     * 使用Vip购买系列
     */
    private void useVipBuySeries(VipInfo vipInfo, int position) {
        // The values are sent as numbers, not Strings. position only rides along to
        // onUseVipBuySeriesSuccess.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPreferencesUtil.getInstance().getUserId());
        params.put("seriesId", series.getId());
        params.put("userVipId", vipInfo.getId());
        mPresenter.useVipBuySeries(params, position);
    }

    /**
     * 获取我的书架
     */
    private void selectBookList() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectTeacherBookList(params);
    }

    /**
     * 获取banner列表
     */
    private void selectHomeBanner(SystemSettings setting) {
        // No query parameters. The setting is forwarded so onGetBookBannerSuccess can match a
        // banner id.
        HashMap<String, String> params = new HashMap<>();
        mPresenter.selectBookBanner(params, setting);
    }

    /**
     * payV2 blocks while the payment UI runs, so it is called on a new thread. Its result map
     * returns to the main thread through mHandler as an SDK_PAY_FLAG message.
     */
    private void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PictureSeriesDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wechatPay(WechatPayInfo data) {
        // Copies the server-signed order fields into a PayReq and sends it through the shared
        // WeChat API. The outcome returns later as a WechatPayResult event.
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        request.packageValue = data.getMpackage();
        WechatUtils.getWechatApi().sendReq(request);
    }

    private void buildPaySeriesDialog(final List<UserCoupon> userCouponList) {

        // Cleared so that a coupon picked in an earlier dialog is not sent with this order.
        checkedCoupon = null;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_series_pay_picture, null);
        ImageView bannerIv = view.findViewById(R.id.banner_image);
        PictureBookThumb bookThumbPbt = view.findViewById(R.id.image_book_thumb);
        TextView seriesNameTv = view.findViewById(R.id.series_name);
        TextView seriesPriceTv = view.findViewById(R.id.series_price);
        Spinner spinner = view.findViewById(R.id.book_coupon_spinner);
        TextView seriesTotalTv = view.findViewById(R.id.total_price);
        View alipayV = view.findViewById(R.id.alipay);
        View wechatV = view.findViewById(R.id.wechat_pay);
        View vCardV = view.findViewById(R.id.vCardPay);
        TextView vCardBalanceTv = view.findViewById(R.id.v_card_balance);
        View sxCardV = view.findViewById(R.id.sxCardPay);
        TextView sxCardBalanceTv = view.findViewById(R.id.sx_card_balance);
        View freeV = view.findViewById(R.id.freePay);
        SystemSettings systemSetting = SPreferencesUtil.getInstance().getSystemSetting(23);
        // The optional promo banner shows only when its setting has an image path. Its width is
        // the screen width minus 40dp, and its height is that width divided by the fixed ratio; a
        // 1000px width gives 366px.
        if (systemSetting != null && !TextUtils.isEmpty(systemSetting.getUrl())) {
            bannerIv.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) bannerIv.getLayoutParams();
            int width = DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dp2px(40);
            bannerLayoutParams.width = width;
            bannerLayoutParams.height = (int) (width / 2.727272727272727);
            Glide.with(this).load("https://res.shop.example/pbook/" + systemSetting.getUrl()).into(bannerIv);
        } else {
            bannerIv.setVisibility(View.GONE);
        }
        // A custom target lets the thumbnail be resized to the image's aspect ratio. The width is
        // fixed at 80dp, so at 240px a 300 by 400 image gets 240 * 400 / 300 = 320px height.
        Glide.with(this)
                .load("https://res.shop.example/pbook/" + series.getImageUrl())
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        bookThumbPbt.getBookThumbIv().setImageDrawable(resource);
                        int intrinsicWidth = resource.getIntrinsicWidth();
                        int intrinsicHeight = resource.getIntrinsicHeight();
                        ViewGroup.LayoutParams lp = bookThumbPbt.getLayoutParams();
                        lp.width = DisplayUtil.dp2px(80);
                        lp.height = lp.width * intrinsicHeight / intrinsicWidth;
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        seriesNameTv.setText("图书系列：" + series.getName());
        // Prices are kept in hundredths, so 1990 is shown as ￥19.9.
        seriesPriceTv.setText("￥" + series.getPrice() / 100f);
        seriesTotalTv.setText("￥" + series.getPrice() / 100f);
        // A zero price leaves only the free option. Otherwise the two card options appear only
        // when the user has a positive balance on that card.
        if (series.getPrice() == 0) {
            alipayV.setVisibility(View.GONE);
            wechatV.setVisibility(View.GONE);
            vCardV.setVisibility(View.GONE);
            sxCardV.setVisibility(View.GONE);
            freeV.setVisibility(View.VISIBLE);
        } else {
            alipayV.setVisibility(View.VISIBLE);
            wechatV.setVisibility(View.VISIBLE);
            if (SPreferencesUtil.getInstance().getUserinfo().getBalanceVcard() > 0) {
                vCardV.setVisibility(View.VISIBLE);
            } else {
                vCardV.setVisibility(View.GONE);
            }
            if (SPreferencesUtil.getInstance().getUserinfo().getBalance() > 0) {
                sxCardV.setVisibility(View.VISIBLE);
            } else {
                sxCardV.setVisibility(View.GONE);
            }
            freeV.setVisibility(View.GONE);
        }
        vCardBalanceTv.setText("V卡  ￥" + StringUtils.moneyFormat(SPreferencesUtil.getInstance().getUserinfo().getBalanceVcard() / 100f));
        sxCardBalanceTv.setText("书香卡  ￥" + StringUtils.moneyFormat(SPreferencesUtil.getInstance().getUserinfo().getBalance() / 100f));
        // Copied into a new list so that a null coupon list becomes empty. Spinner position 0 is
        // taken as no coupon; position p selects cl.get(p - 1).
        ArrayList<UserCoupon> cl = new ArrayList<>();
        if (userCouponList != null)
            cl.addAll(userCouponList);
        spinner.setAdapter(new BookCouponSpinnerAdapter(this, cl));
        spinner.setDropDownVerticalOffset(200);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                float seriesTotalPrice = series.getPrice() / 100f;
                if (position != 0) {
                    checkedCoupon = cl.get(position - 1);
                    // The total is the price minus the voucher, floored at zero. For price 1990, a
                    // 500 voucher gives ￥14.9; a 3000 voucher gives 0, which switches the dialog
                    // to the free option only.
                    if (series.getPrice() - checkedCoupon.getBookVoucher().getMoney() < 0) {
                        seriesTotalPrice = 0f;
                    } else {
                        seriesTotalPrice = (series.getPrice() - checkedCoupon.getBookVoucher().getMoney()) / 100f;
                    }
                } else {
                    checkedCoupon = null;
                }
                seriesTotalTv.setText("￥" + StringUtils.moneyFormat(seriesTotalPrice));
                if (seriesTotalPrice == 0) {
                    alipayV.setVisibility(View.GONE);
                    wechatV.setVisibility(View.GONE);
                    vCardV.setVisibility(View.GONE);
                    sxCardV.setVisibility(View.GONE);
                    freeV.setVisibility(View.VISIBLE);
                } else {
                    alipayV.setVisibility(View.VISIBLE);
                    wechatV.setVisibility(View.VISIBLE);
                    if (SPreferencesUtil.getInstance().getUserinfo().getBalanceVcard() > 0) {
                        vCardV.setVisibility(View.VISIBLE);
                    } else {
                        vCardV.setVisibility(View.GONE);
                    }
                    if (SPreferencesUtil.getInstance().getUserinfo().getBalance() > 0) {
                        sxCardV.setVisibility(View.VISIBLE);
                    } else {
                        sxCardV.setVisibility(View.GONE);
                    }
                    freeV.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Alipay and WeChat close the dialog before asking for an order. The card and free options
        // leave it open, and onPayOrderWithZeroMoney closes it if it is still showing.
        alipayV.setOnClickListener(v -> {
            mPaySeriesDialog.dismiss();
            insertAlipayInfo();
        });
        wechatV.setOnClickListener(v -> {
            mPaySeriesDialog.dismiss();
            insertWechatPayInfo();
        });
        vCardV.setOnClickListener(v -> {
            vCardPay();
        });
        sxCardV.setOnClickListener(v -> {
            sxCardPay();
        });
        freeV.setOnClickListener(v -> {
            sxCardPay();
        });
        // Tapping the banner looks up the banner list and opens the one matching the setting.
        bannerIv.setOnClickListener(v -> {
            selectHomeBanner(systemSetting);
        });
        // -1 and -2 are the values of Android's MATCH_PARENT and WRAP_CONTENT: full width, height
        // fitted to the content, shown from the bottom.
        mPaySeriesDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(view)
                .setWidthAndHeight(-1, -2)
                .setCancelAble(true)
                .fromBottom(true)
                .show();
    }

    /**
     * Builds the extras this screen expects. The int is boxed to an Integer by putSerializable,
     * and getIntentData reads it back with getInt.
     */
    public static final Bundle setBundle(int seriesId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PictureSeriesDetailActivity.EXTRA_SERIES_ID, seriesId);
        return bundle;
    }
}
