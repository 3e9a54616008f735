/*
 * Builds a picture-book home screen inside one RecyclerView. A header holds a banner, a
 * four-column menu, the user's shelf and their read history; category sections form the list body;
 * a footer holds a grid of recommendations. Data comes from a presenter in a fixed chain where
 * each success callback sends the next request: store banner, book banner, menu, bookshelf,
 * category series, then recommendations. The chain starts only on the first visible show.
 * Pull-to-refresh reruns it from the bookshelf step, and scrolling to the end fetches further
 * recommendation pages into lists and adapters created in initView.
 */
package com.cydavan.mall.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.StoreDetailActivity;
import com.cydavan.mall.adapter.MenuClassifyAdapter;
import com.cydavan.mall.adapter.PictureBookAdapter;
import com.cydavan.mall.adapter.PictureClassifyBookAdapter;
import com.cydavan.mall.adapter.UserShelfPictureAdapter;
import com.cydavan.mall.bean.Banner;
import com.cydavan.mall.bean.BookBanner;
import com.cydavan.mall.bean.BookClassifySeries;
import com.cydavan.mall.bean.MenuClassify;
import com.cydavan.mall.bean.SerBanner;
import com.cydavan.mall.bean.Series;
import com.cydavan.mall.bean.ShelfDetail;
import com.cydavan.mall.bean.UserShelf;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.entity.UserLocation;
import com.cydavan.mall.presenter.IPictureBookPresenter;
import com.cydavan.mall.presenter.impl.PictureBookPresenterImpl;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.view.iview.IPictureBookView;
import com.cydavan.mall.widget.banner.bgabanner.BGABanner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绘本界面
 */

public class PictureBookFragment extends BaseFragment implements IPictureBookView, View.OnClickListener {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tipView)
    View tipView;

    /**
     * Looked up inside the separately inflated list header rather than bound, like the other
     * header lists below.
     */
    private BGABanner mBanner;
    private RecyclerView mBookClassifyRv;
    private RecyclerView mUserShelfRv;
    private RecyclerView mReadHistoryRv;
    /**
     * Single scrolling list: the header and footer views are attached to mBookAdapter around the
     * category sections.
     */
    @BindView(R.id.book_recycler_view)
    RecyclerView mBookRv;

    /**
     * Holds store and book banners together, filled in two passes; it is created in loadData, not
     * initView, before any banner request is sent.
     */
    private List<SerBanner> mBannerList;
    private List<MenuClassify> mBookClassifyList;
    private List<ShelfDetail> mUserShelfList;
    private List<ShelfDetail> mReadHistoryList;
    /**
     * Accumulates recommendation pages by appending; only refresh clears it.
     */
    private List<Series> mSupportList;
    /**
     * One grid adapter per category, index-aligned with mClassifyList and shared with
     * mBookAdapter, so both lists must be rebuilt together.
     */
    private List<PictureBookAdapter> mSeriesAdapterList;
    private List<BookClassifySeries> mClassifyList;

    private MenuClassifyAdapter mBookClassifyAdapter;
    private UserShelfPictureAdapter mUserShelfPictureAdapter;
    private UserShelfPictureAdapter mReadHistoryAdapter;
    private PictureBookAdapter mSupportAdapter;
    private PictureClassifyBookAdapter mBookAdapter;

    private IPictureBookPresenter mPresenter;

    /**
     * Makes the first visible show the only one that starts the load chain.
     */
    private boolean isFistShow = true;

    /**
     * Zero-based recommendation page: refresh resets it to 0 and load-more increments it before
     * each request.
     */
    private int page = 0;
    /**
     * Sent as the request size and also used to detect the last page when fewer items come back.
     */
    private final int pageSize = 15;

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_picture_book, container, false);
    }

    @Override
    protected void initView() {
        // The guide overlay stays visible until the user taps it, which stores the flag in
        // onClick.
        if (SPreferencesUtil.getInstance().isFirstEnter()) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
        //刷新
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新书架
                //推荐单本
                page = 0;
                // Resets paging and empties recommendations so the page-0 results replace the old
                // ones instead of appending. selectBookshelf restarts the chain from the shelf
                // step, which ends in a page-0 recommendation fetch. The VIP check is repeated
                // under the same user-type condition as in the menu callback.
                mSupportList.clear();
                mSupportAdapter.notifyDataSetChanged();
                selectBookshelf();
                if (SPreferencesUtil.getInstance().getUserinfo() != null && SPreferencesUtil.getInstance().getUserinfo().getType() != 1) {
                    selectCanGetVipClass();
                }
            }
        });
        //recyclerview
        mBookRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Inflated against mBookRv without attaching, then handed to mBookAdapter as header and
        // footer further down.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_picture_sound_book, mBookRv, false);
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer_picture_sound_book, mBookRv, false);
        RecyclerView supportRv = footer.findViewById(R.id.support_recycler_view);
        //banner
        int bannerW = (DisplayUtil.getDisplayMetrics(getActivity()).widthPixels - DisplayUtil.dp2px(30));
        mBanner = header.findViewById(R.id.home_banner);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
        params.width = bannerW;
        // Height keeps a 23:9 ratio in integer pixels; for example, a 1080 px screen where
        // dp2px(30) is 90 gives width 990 and height 990 × 9 / 23 = 387.
        params.height = (bannerW * 9) / 23;
        mBookClassifyRv = header.findViewById(R.id.book_classify_recycler_view);
        mUserShelfRv = header.findViewById(R.id.my_shelf_recycler_view);
        mReadHistoryRv = header.findViewById(R.id.read_history_recycler_view);

        // Each banner page loads its model's image URL with Glide, tied to this fragment's
        // lifecycle.
        mBanner.setAdapter((BGABanner.Adapter<ImageView, SerBanner>) (banner, itemView, model, position) -> Glide.with(PictureBookFragment.this).load(model.getImgUrl()).into(itemView));
        // Type 1 (store) banners first report the click through the presenter, and the store opens
        // in onBannerClickSuccess; type 2 (book) banners open their link in a web view at once;
        // other types do nothing.
        mBanner.setDelegate((BGABanner.Delegate<ImageView, SerBanner>) (banner, itemView, model, position) -> {
            if (model.getType() == 1) {
                bannerClick(model);
            } else if (model.getType() == 2) {
                WebViewActivity.goIntent(getActivity(), model.getUnitName(), model.getLinkUrl(), model.getImgUrl());
            }

        });
        //category
        mBookClassifyRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The list is assigned inline, so the field and the adapter share one object; later
        // clear/addAll calls plus notify update the grid.
        mBookClassifyAdapter = new MenuClassifyAdapter(mBookClassifyList = new ArrayList<>());
        mBookClassifyRv.setAdapter(mBookClassifyAdapter);
        // Items are dispatched by position alone, in the order of the four fallback entries built
        // in onGetMenuClassifySuccess; a server-supplied menu is mapped the same way.
        mBookClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击主分类
                if (position == 0) {
                    //精英方案
                    startActivity(EliteTrainActivity.class);
                } else if (position == 1) {
                    //天天读书
                    startActivity(ReadAttendanceActivity.class);
                } else if (position == 2) {
                    //最新上线
                    startActivity(PictureRankingActivity.class);
                } else if (position == 3) {
                    //阅读排行
                    if (SPreferencesUtil.getInstance().getUserId() <= 0) {
                        // A user id of zero or less is treated as logged out.
                        showToast("请登录");
                        startActivity(LoginActivity.class);
                        return;
                    }
                    // Type 1 users go to the student class screen and everyone else to the teacher
                    // screen; without stored user info the tap does nothing.
                    if (SPreferencesUtil.getInstance().getUserinfo() != null) {
                        if (SPreferencesUtil.getInstance().getUserinfo().getType() == 1) {
                            startActivity(StudentClassActivity.class);
                        } else {
                            startActivity(TeacherClassActivity.class);
                        }
                    }

                }
            }
        });
        //阅读历史
        mReadHistoryRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Cell width is the screen width minus dp2px(40), split over four columns; the same
        // formula sizes the shelf grid.
        mReadHistoryAdapter = new UserShelfPictureAdapter(mReadHistoryList = new ArrayList<>(), (DisplayUtil.getDisplayMetrics(getActivity()).widthPixels - DisplayUtil.dp2px(40)) / 4);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer_home_book_more, mReadHistoryRv, false);
        // The "more" footer opens the full history list with the bundle built from (4, 1).
        mReadHistoryAdapter.addFooterView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //阅读历史更多
                startActivity(UserShelfMoreActivity.class,UserShelfMoreActivity.setBundle(4,1));
            }
        });
        // Makes the footer lay out as a grid cell after the items instead of a full-width row.
        mReadHistoryAdapter.setFooterViewAsFlow(true);
        mReadHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Series entries take precedence over single books; an entry with both ids zero
                // ignores the tap.
                if (mReadHistoryList.get(position).getSeriesId() != 0){
                    //系列
                    startActivity(PictureSeriesDetailActivity.class, PictureSeriesDetailActivity.setBundle(mReadHistoryList.get(position).getSeries().getId()));
                }else if (mReadHistoryList.get(position).getBookId() != 0){
                    //单本
                    startActivity(ReadBookPrepareActivity.class, ReadBookPrepareActivity.setBundle(mReadHistoryList.get(position).getBookId(),false,null));
                }
            }
        });
        mReadHistoryRv.setAdapter(mReadHistoryAdapter);
        //我的书架
        mUserShelfRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Same cell width as the history grid, so both four-column rows line up.
        mUserShelfPictureAdapter = new UserShelfPictureAdapter(mUserShelfList = new ArrayList<>(), (DisplayUtil.getDisplayMetrics(getActivity()).widthPixels - DisplayUtil.dp2px(40)) / 4);
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer_home_book_more, mUserShelfRv, false);
        mUserShelfPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same series-before-book dispatch as the read history grid.
                if (mUserShelfList.get(position).getSeriesId() != 0){
                    //系列
                    startActivity(PictureSeriesDetailActivity.class, PictureSeriesDetailActivity.setBundle(mUserShelfList.get(position).getSeries().getId()));
                }else if (mUserShelfList.get(position).getBookId() != 0){
                    //单本
                    startActivity(ReadBookPrepareActivity.class, ReadBookPrepareActivity.setBundle(mUserShelfList.get(position).getBookId(),false,null));
                }
            }
        });
        // The shelf footer opens the full shelf screen rather than the history list.
        mUserShelfPictureAdapter.addFooterView(view1);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //我的书架更多
                startActivity(PictureUserShelfActivity.class);
            }
        });
        mUserShelfPictureAdapter.setFooterViewAsFlow(true);
        mUserShelfRv.setAdapter(mUserShelfPictureAdapter);
        //更多推荐
        supportRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Recommendation cells use three columns: (screen width − dp2px(40)) / 3.
        mSupportAdapter = new PictureBookAdapter(mSupportList = new ArrayList<>(), (DisplayUtil.getDisplayMetrics(getActivity()).widthPixels - DisplayUtil.dp2px(40)) / 3);
        mSupportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳配套
                startActivity(PictureSeriesDetailActivity.class, PictureSeriesDetailActivity.setBundle(mSupportList.get(position).getId()));
            }
        });
        supportRv.setAdapter(mSupportAdapter);

        mClassifyList = new ArrayList<>();
        // mSeriesAdapterList is created here and filled in onGetBookClassifySuccess; the outer
        // adapter reads it by section index.
        mBookAdapter = new PictureClassifyBookAdapter(mClassifyList, mSeriesAdapterList = new ArrayList<>());
        mBookAdapter.addHeaderView(header);
        mBookAdapter.addFooterView(footer);
        mBookRv.setAdapter(mBookAdapter);
        // parentPosition picks the category in mClassifyList and childPosition the series inside
        // that category's list.
        mBookAdapter.setOnBookClickListener((parentPosition, childPosition) -> {
            startActivity(PictureSeriesDetailActivity.class, PictureSeriesDetailActivity.setBundle(mClassifyList.get(parentPosition).getList().get(childPosition).getId()));
        });
        // Load-more advances the page before fetching; onGetRecommendSuccess then either ends or
        // completes the load-more state.
        mBookAdapter.setOnLoadMoreListener(() -> {
            page++;
            selectRecommend();
        },mBookRv);
    }

    @Override
    protected void loadData() {
        // Created here, not in initView, so the banner callbacks always find a list to clear and
        // fill.
        mBannerList = new ArrayList<>();
        // The presenter reports back through the IPictureBookView callbacks below, which drive the
        // load chain.
        mPresenter = new PictureBookPresenterImpl(this);
        // Added and shown in one transaction (its hide and show cancel out), so no hide/show change
        // comes for the first show: the load chain starts here then.
        if (!isHidden()) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the transition to visible matters; hiding does nothing here.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The load chain starts only the first time the fragment becomes visible. Later shows
            // keep existing data.
            if (isFistShow) {
                // The flag is cleared before the request, so a second show while the chain runs
                // does not start it again.
                isFistShow = false;
                selectBanner();
            }

        }
    }

    @Override
    @OnClick({R.id.search_view, R.id.settings, R.id.tipView})
    public void onClick(View v) {
        // Bound through the annotation for the search box, the settings button and the guide
        // overlay.
        switch (v.getId()) {
            case R.id.search_view:
                startActivity(PictureSearchActivity.class);
                break;
            case R.id.settings:
                //个人设置
                if (SPreferencesUtil.getInstance().getUserId() <= 0) {
                    // Settings need a logged-in user; with a user id of zero or less the login
                    // screen opens instead.
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(SettingsActivity.class);
                break;
            case R.id.tipView:
                //点击关闭新手指引
                SPreferencesUtil.getInstance().setFirstEnter(false);
                // The first-enter flag was just stored as false, so later initView runs keep the
                // overlay hidden.
                tipView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Also stops the pull-to-refresh spinner, if the layout has been bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetBannerSuccess(List<Banner> data) {
        // Only this callback clears the list, so the book banners appended next always follow
        // fresh store banners.
        mBannerList.clear();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                SerBanner banner = new SerBanner();
                // Store banners get a fixed weight of 10 and carry the store id, which bannerClick
                // later sends.
                banner.setType(1);
                banner.setId(data.get(i).getStoreId());
                banner.setWeight(10);
                banner.setImgUrl(data.get(i).getPicUrl());
                banner.setLinkUrl(data.get(i).getLinkUrl());
                mBannerList.add(banner);
            }
        }
        //广告
        selectBookBanner();
    }

    @Override
    public void onGetBookBannerSuccess(List<BookBanner> data) {

        // Book banners are appended after the store banners, weighted by their server sort value,
        // with their relative image path joined to a fixed base URL.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                SerBanner banner = new SerBanner();
                banner.setType(2);
                banner.setId(data.get(i).getId());
                banner.setWeight(data.get(i).getSort());
                banner.setImgUrl("https://res.picturebook.example/pbook/" + data.get(i).getImageUrl());
                banner.setLinkUrl(data.get(i).getLinkUrl());
                banner.setUnitName(data.get(i).getUnitName());
                mBannerList.add(banner);
            }
        }
        if (mBannerList != null && mBannerList.size() > 0) {
            // List.sort exists only from API 24; where the runtime lacks it, the error is
            // swallowed and banners keep insertion order, store first.
            try {
                mBannerList.sort(new Comparator<SerBanner>() {
                    @Override
                    public int compare(SerBanner serBanner, SerBanner t1) {
                        // Sorts by descending weight; weights 5, 10, 20 become 20, 10, 5, and
                        // equal weights keep their order because ArrayList sorting is stable.
                        return Double.compare(t1.getWeight(), serBanner.getWeight());
                    }
                });
            } catch (NoSuchMethodError e){

            }

            // Shown only when at least one banner of either kind exists; otherwise the banner is
            // hidden but the chain still moves on to the menu.
            mBanner.setData(mBannerList, null);
            mBanner.setVisibility(View.VISIBLE);
        } else {
            mBanner.setVisibility(View.GONE);
        }
        //分类数据
        selectMenu();
    }

    @Override
    public void onBannerClickSuccess(SerBanner banner) {
        // Reached only after the click report for a type 1 banner succeeds; the banner id is the
        // store id.
        StoreDetailActivity.goStore(getContext(), banner.getId());
    }

    @Override
    public void onGetMenuClassifySuccess(List<MenuClassify> list) {
        // A null or empty server menu is replaced by four local entries whose order matches the
        // position-based click handler.
        mBookClassifyList.clear();
        if (list != null) {
            mBookClassifyList.addAll(list);
        }
        if (mBookClassifyList.size() < 1) {
            MenuClassify elite = new MenuClassify();
            elite.setIconUrl(null);
            elite.setName("精英方案");
            elite.setPlaceHolder(R.drawable.ic_home_elite_training);
            mBookClassifyList.add(elite);
            MenuClassify read = new MenuClassify();
            read.setIconUrl(null);
            read.setName("天天读书");
            read.setPlaceHolder(R.drawable.ic_home_everyday_read);
            mBookClassifyList.add(read);
            MenuClassify newArrival = new MenuClassify();
            newArrival.setIconUrl(null);
            newArrival.setName("最新上架");
            newArrival.setPlaceHolder(R.drawable.ic_home_new_arrival);
            mBookClassifyList.add(newArrival);
            MenuClassify ranking = new MenuClassify();
            ranking.setIconUrl(null);
            ranking.setName("阅读排行");
            ranking.setPlaceHolder(R.drawable.ic_home_reading_ranking);
            mBookClassifyList.add(ranking);
        }
        mBookClassifyAdapter.notifyDataSetChanged();
        //我的书架
        selectBookshelf();
        // The VIP-class check runs only for users whose type is not 1; its result only toggles a
        // flag on the menu adapter.
        if (SPreferencesUtil.getInstance().getUserinfo() != null && SPreferencesUtil.getInstance().getUserinfo().getType() != 1) {
            selectCanGetVipClass();
        }
    }

    @Override
    public void onGetBookshelfSuccess(UserShelf shelf) {
        // Both lists are cleared on every call, so a refresh replaces the shelf and history rather
        // than adding to them.
        mUserShelfList.clear();
        mReadHistoryList.clear();
        List<ShelfDetail> shelfList = new ArrayList<>();
        if (shelf != null){
            if (shelf.getBuy() != null){
                shelfList.addAll(shelf.getBuy());
            }
            if (shelf.getStore() != null){
                shelfList.addAll(shelf.getStore());
            }
            if (shelf.getHistory() != null){
                mReadHistoryList.addAll(shelf.getHistory());
            }
        }
        // Purchased items come first, then stored ones, and at most three are shown; for example,
        // 2 bought and 4 stored give bought 0, bought 1, stored 0.
        if (shelfList.size()>0){
            if (shelfList.size()<3){
                mUserShelfList.addAll(shelfList);
            }else {
                mUserShelfList.add(shelfList.get(0));
                mUserShelfList.add(shelfList.get(1));
                mUserShelfList.add(shelfList.get(2));
            }
        }
        // History is shown in full, while the shelf is capped; both grids are refreshed before the
        // category request goes out.
        mUserShelfPictureAdapter.notifyDataSetChanged();
        mReadHistoryAdapter.notifyDataSetChanged();
        //刷新系列书单
        selectBookClassify();
    }

    @Override
    public void onGetBookClassifySuccess(List<BookClassifySeries> data) {
        // The categories and their per-category adapters are cleared together to keep the two
        // lists index-aligned.
        mClassifyList.clear();
        mSeriesAdapterList.clear();
        if (data != null) {
            mClassifyList.addAll(data);
            for (int i = 0; i < mClassifyList.size(); i++) {
                // Each category's adapter wraps that category's own series list, so nothing is
                // copied.
                PictureBookAdapter adapter = new PictureBookAdapter(mClassifyList.get(i).getList(),
                        (DisplayUtil.getDisplayMetrics(getActivity()).widthPixels - DisplayUtil.dp2px(40)) / 3);
                adapter.setFooterViewAsFlow(true);
                mSeriesAdapterList.add(adapter);
                // The adapter is already added before this check, so indices stay aligned even
                // when the footer is skipped because the activity is gone.
                if (getActivity() == null || getActivity().isDestroyed()){
                    continue;
                }
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer_home_book_more, mBookRv, false);
                adapter.addFooterView(view);
                // The index is captured for the click handler, which reads mClassifyList when
                // tapped, not when built.
                int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(PictureSearchResultActivity.class, PictureSearchResultActivity.setBundle(mClassifyList.get(finalI).getId(), null));
                    }
                });

            }
        }
        // Redraws the category sections, then the chain continues to recommendations for the
        // current page.
        mBookAdapter.notifyDataSetChanged();
        //更多推荐
        selectRecommend();
    }

    @Override
    public void onGetRecommendSuccess(List<Series> data) {
        // Counts only this page's items, so the end check ignores what earlier pages added.
        int size = 0;
        if (data != null) {
            size = data.size();
            mSupportList.addAll(data);
        }
        mSupportAdapter.notifyDataSetChanged();
        // A short page ends loading: 7 items against a page size of 15 stop further requests,
        // while exactly 15 lets the next scroll fetch page + 1.
        if (size < pageSize) {
            mBookAdapter.loadMoreEnd(false);
        } else {
            mBookAdapter.loadMoreComplete();
        }

    }

    @Override
    public void onGetCanGetVipClassSuccess(List<Integer> data) {
        // Any non-empty id list marks the menu as having VIP content; a null or empty list clears
        // the mark.
        if (data != null && data.size() > 0) {
            mBookClassifyAdapter.setHaveVip(true);
        } else {
            mBookClassifyAdapter.setHaveVip(false);
        }
    }


    private void selectBanner() {
        // Without a known location no request is sent, so the rest of the chain does not run until
        // a refresh starts it from the shelf step.
        UserLocation location = UserManager.getInstance().getLocation();
        if (location != null) {
            mPresenter.selectBanner(location.getCityCode());
        }
    }

    private void selectBookBanner(){
        Map<String,String> params = new HashMap();
        // Book banners are requested with type "1"; this is the second step of the chain, after
        // the store banners.
        params.put("type","1");
        mPresenter.selectBookBanner(params);
    }

    private void selectMenu() {
        Map<String, String> params = new HashMap<>();
        // The menu request uses type "3"; its result feeds the four-column grid and then the
        // bookshelf request.
        params.put("type", "3");
        mPresenter.selectMenu(params);
    }

    private void selectBookshelf() {
        Map<String, String> params = new HashMap<>();
        // Asks for the first page of three shelf items, which matches the three-item cap applied
        // in onGetBookshelfSuccess. A logged-out user sends their id of zero or less.
        params.put("type", "0");
        params.put("pageNo", "0");
        params.put("pageSize", "3");
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        params.put("bookType", "1");
        mPresenter.selectBookshelf(params);
    }

    private void selectBookClassify() {
        Map<String, String> params = new HashMap<>();
        // The category series request is the fourth step; its success callback builds one adapter
        // per category.
        params.put("type", "1");
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectBookClassify(params);
    }

    private void bannerClick(SerBanner banner) {
        Map<String, String> params = new HashMap<>();
        // For type 1 banners the id holds the store id copied in onGetBannerSuccess, and the
        // banner is passed along so the success callback can open its store.
        params.put("storeId", String.valueOf(banner.getId()));
        mPresenter.bannerClick(params, banner);
    }

    private void selectRecommend() {
        Map<String, String> params = new HashMap<>();
        // Reads the shared page field at call time, so refresh and load-more decide which page is
        // fetched.
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("type", String.valueOf(1));
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectRecommend(params);
    }

    private void selectCanGetVipClass() {
        Map<String, String> params = new HashMap<>();
        // Only the user id is sent; an empty result switches the menu's VIP mark off.
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectCanGetVipClass(params);
    }
}
