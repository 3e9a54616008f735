/*
 * Builds the sound book home tab: one vertical list whose header holds a banner, a menu grid and
 * two four-column grids (shelf and reading history), whose body has one row per category and whose
 * footer holds a three-column grid of recommended series. Data arrives through the presenter as a
 * chain, each success callback issuing the next request: banner, book banner, menu, bookshelf
 * (plus a VIP class check), categories, then recommendations, with load-more fetching further
 * recommendation pages. The fragment owns every backing list, hands it to its adapter once, then
 * mutates it in place and notifies. The callbacks rely on lists and adapters created in initView,
 * and pull-to-refresh restarts the chain at the bookshelf step.
 */
package com.cydavan.mall.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.cydavan.mall.adapter.SoundClassifyBookAdapter;
import com.cydavan.mall.adapter.SoundSeriesAdapter;
import com.cydavan.mall.adapter.UserShelfSoundAdapter;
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
import com.cydavan.mall.presenter.ISoundBookPresenter;
import com.cydavan.mall.presenter.impl.SoundBookPresenterImpl;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.view.iview.ISoundBookView;
import com.cydavan.mall.widget.banner.bgabanner.BGABanner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoundBookFragment extends BaseFragment implements ISoundBookView {

    /**
     * Created in loadData with this fragment as its view; every select method below goes through
     * it, so none may run before loadData.
     */
    private ISoundBookPresenter mPresenter;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.book_recycler_view)
    RecyclerView mBookRv;

    /**
     * The banner's height follows its width, and its items merge store banners (type 1) with book
     * banners (type 2).
     */
    private BGABanner mBanner;
    private List<SerBanner> mBannerList;
    private RecyclerView mSoundBookClassifyRv;
    private MenuClassifyAdapter mBookClassifyAdapter;
    private List<MenuClassify> mBookClassifyList;
    //用户收藏
    private RecyclerView mUserShelfRv;
    private UserShelfSoundAdapter mUserShelfAdapter;
    private List<ShelfDetail> mUserShelfList;
    //阅读记录
    private RecyclerView mReadHistoryRv;
    private UserShelfSoundAdapter mReadHistoryAdapter;
    private List<ShelfDetail> mReadHistoryList;
    //平台推荐
    private List<Series> mSupportList;
    private SoundSeriesAdapter mSupportAdapter;
    //绘本分类
    private List<BookClassifySeries> mClassifyList;
    /**
     * Kept index-parallel to mClassifyList: entry i is the inner grid adapter for category i, so
     * both lists are always cleared and refilled together.
     */
    private List<SoundSeriesAdapter> mSoundBookAdapterList;
    private SoundClassifyBookAdapter mBookAdapter;
    /**
     * Zero-based recommendation page: load-more adds one and pull-to-refresh resets it to 0,
     * before selectRecommend sends it as pageNo.
     */
    private int page = 0;
    /**
     * Both the requested page size and the threshold for stopping load-more: a reply shorter than
     * this is treated as the last page.
     */
    private final int pageSize = 15;
    /**
     * True until the first visible onHiddenChanged starts the load chain, so later hide/show
     * toggles do not reload.
     */
    private boolean isFistShow = true;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        // Passing false for attachToRoot leaves attaching the inflated layout to the fragment
        // machinery.
        return inflater.inflate(R.layout.fragment_sound_book, container, false);
    }

    @Override
    protected void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from the first page: the recommendation list is emptied and
                // shown empty before the chain re-runs, otherwise page 0 would be appended to the
                // old pages.
                page = 0;
                mSupportList.clear();
                mSupportAdapter.notifyDataSetChanged();
                // Banner and menu are not re-requested; selectBookshelf's callback continues to
                // categories and recommendations.
                selectBookshelf();
                // Only a logged-in user whose type is not 1 is checked for claimable VIP classes;
                // type 1 is also the value that opens the student class screen below.
                if (SPreferencesUtil.getInstance().getUserinfo() != null && SPreferencesUtil.getInstance().getUserinfo().getType() != 1) {
                    selectCanGetVipClass();
                }
            }
        });

        // mBookRv shows the category rows, with headView inserted as header and footView as footer
        // of mBookAdapter.
        mBookRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_picture_sound_book, mBookRv, false);
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer_picture_sound_book, mBookRv, false);
        ImageView mSupportIcon = footView.findViewById(R.id.support_icon);
        RecyclerView mSupportRv = footView.findViewById(R.id.support_recycler_view);
        mSupportIcon.setImageResource(R.drawable.ic_home_support_sound);

        ImageView mShelfIcon = headView.findViewById(R.id.my_shelf_icon);
        TextView mShelfTitle = headView.findViewById(R.id.my_shelf_text);
        ImageView mHistoryIcon = headView.findViewById(R.id.history_record_icon);
        mShelfIcon.setImageResource(R.drawable.ic_sound_book_shelf);
        mShelfTitle.setText(R.string.my_cd_shelf);
        mHistoryIcon.setImageResource(R.drawable.ic_sound_book_history);

        mBanner = headView.findViewById(R.id.home_banner);
        // Banner width is the screen width less 30dp; height keeps a 23:9 ratio with integer
        // division, e.g. a 1080px screen where dp2px(30) gives 90 yields 990 wide and 990*9/23 =
        // 387 high.
        int screenWidth = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels - DisplayUtil.dp2px(30);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth * 9 / 23;
        mSoundBookClassifyRv = headView.findViewById(R.id.book_classify_recycler_view);
        mUserShelfRv = headView.findViewById(R.id.my_shelf_recycler_view);
        mReadHistoryRv = headView.findViewById(R.id.read_history_recycler_view);

        //轮播图
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, SerBanner>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, SerBanner model, int position) {
                Glide.with(SoundBookFragment.this)
                        .load(model.getImgUrl())
                        .into(itemView);
            }
        });

        mBanner.setDelegate(new BGABanner.Delegate<ImageView, SerBanner>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, SerBanner model, int position) {
                // Type 1 marks store banners built in onGetBannerSuccess and goes through the
                // presenter's click request, whose success opens the store; type 2 marks book
                // banners and opens the link in a web page.
                if (model.getType() == 1) {
                    bannerClick(model);
                } else if (model.getType() == 2) {
                    WebViewActivity.goIntent(getActivity(), model.getUnitName(), model.getLinkUrl(), model.getImgUrl());
                }
            }
        });

        // 用户收藏栏
        mUserShelfRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        //阅读历史栏
        mReadHistoryRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        mUserShelfList = new ArrayList<>();
        // Four columns share the screen width less 40dp, e.g. (1080 - 120) / 4 = 240px when
        // dp2px(40) gives 120; this width sizes both the shelf and history cells and their "more"
        // footers.
        int width = (DisplayUtil.getDisplayMetrics(getActivity()).widthPixels - DisplayUtil.dp2px(40)) / 4;
        mUserShelfAdapter = new UserShelfSoundAdapter(mUserShelfList, width);
        View shelfFootView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer_home_sound_book_more, mUserShelfRv, false);
        RecyclerView.LayoutParams shelfLayoutParams = (RecyclerView.LayoutParams) shelfFootView.getLayoutParams();
        shelfLayoutParams.width = width;
        // The "more" footer is square-ish: as wide as a cell and 10dp shorter, e.g. 240 by 210
        // when dp2px(10) gives 30.
        shelfLayoutParams.height = width - DisplayUtil.dp2px(10);
        mUserShelfAdapter.addFooterView(shelfFootView);
        shelfFootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SoundUserShelfActivity.class);
            }
        });
        // Footer as flow places the "more" tile in the grid like a normal cell after the items
        // instead of as a full-width row.
        mUserShelfAdapter.setFooterViewAsFlow(true);
        mUserShelfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A nonzero seriesId opens the series detail page; otherwise a nonzero bookId
                // opens the player; an entry with both zero does nothing.
                if (mUserShelfList.get(position).getSeriesId() != 0) {
                    startActivity(SoundSeriesDetailActivity.class, SoundSeriesDetailActivity.setBundle(mUserShelfList.get(position).getSeries().getId()));
                } else if (mUserShelfList.get(position).getBookId() != 0) {
                    startActivity(SoundBookPlayActivity.class, SoundBookPlayActivity.setBundle(mUserShelfList.get(position).getSeriesId(), mUserShelfList.get(position).getBookId(), SoundBookPlayActivity.SELECT_TYPE_SERIES));
                }
            }
        });
        mUserShelfRv.setAdapter(mUserShelfAdapter);


        mReadHistoryList = new ArrayList<>();
        mReadHistoryAdapter = new UserShelfSoundAdapter(mReadHistoryList, width);
        View readFootView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer_home_sound_book_more, mReadHistoryRv, false);
        RecyclerView.LayoutParams readLayoutParams = (RecyclerView.LayoutParams) readFootView.getLayoutParams();
        readLayoutParams.width = width;
        readLayoutParams.height = width - DisplayUtil.dp2px(10);
        mReadHistoryAdapter.addFooterView(readFootView);
        readFootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history "more" footer opens the shelf list screen with arguments 4 and 2,
                // while the shelf footer opens the sound shelf screen directly.
                startActivity(UserShelfMoreActivity.class, UserShelfMoreActivity.setBundle(4, 2));
            }
        });

        mReadHistoryAdapter.setFooterViewAsFlow(true);
        mReadHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mReadHistoryList.get(position).getSeriesId() != 0) {
                    startActivity(SoundSeriesDetailActivity.class, SoundSeriesDetailActivity.setBundle(mReadHistoryList.get(position).getSeries().getId()));
                } else if (mReadHistoryList.get(position).getBookId() != 0) {
                    startActivity(SoundBookPlayActivity.class, SoundBookPlayActivity.setBundle(mReadHistoryList.get(position).getSeriesId(), mReadHistoryList.get(position).getBookId(), SoundBookPlayActivity.SELECT_TYPE_SERIES));
                }
            }
        });
        mReadHistoryRv.setAdapter(mReadHistoryAdapter);

        //菜单
        mSoundBookClassifyRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mBookClassifyList = new ArrayList<>();
        mBookClassifyAdapter = new MenuClassifyAdapter(mBookClassifyList);
        mSoundBookClassifyRv.setAdapter(mBookClassifyAdapter);
        mBookClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last two menu slots are fixed entries counted from the end: with 6 items,
                // position 5 is the class entry, 4 the ranking list and 0 to 3 open search results
                // for that item's id; with a single item only the class entry is reachable.
                if (position == mBookClassifyList.size() - 1) {
                    //班级入口，需要登录
                    if (SPreferencesUtil.getInstance().getUserId() <= 0) {
                        showToast("请登录");
                        startActivity(LoginActivity.class);
                        return;
                    }
                    // Without stored user info nothing opens even when the id is positive.
                    if (SPreferencesUtil.getInstance().getUserinfo() != null) {
                        if (SPreferencesUtil.getInstance().getUserinfo().getType() == 1) {
                            startActivity(StudentClassActivity.class);
                        } else {
                            startActivity(TeacherClassActivity.class);
                        }
                    }
                } else if (position == mBookClassifyList.size() - 2) {
                    //排行榜
                    startActivity(SoundRankingActivity.class);
                } else {
                    startActivity(SoundSearchResultActivity.class, SoundSearchResultActivity.setBundle(mBookClassifyList.get(position).getId(), null));
                }
            }
        });
        //平台推荐
        mSupportRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mSupportList = new ArrayList<>();
        // Recommended series use three columns over the screen width less 40dp.
        mSupportAdapter = new SoundSeriesAdapter(mSupportList, (DisplayUtil.getDisplayMetrics(getActivity()).widthPixels - DisplayUtil.dp2px(40)) / 3);
        mSupportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(SoundSeriesDetailActivity.class, SoundSeriesDetailActivity.setBundle(mSupportList.get(position).getId()));
            }
        });
        mSupportRv.setAdapter(mSupportAdapter);
        // 分类列表
        mClassifyList = new ArrayList<>();
        mSoundBookAdapterList = new ArrayList<>();
        mBookAdapter = new SoundClassifyBookAdapter(mClassifyList, mSoundBookAdapterList);
        // The header and footer are attached to the outer adapter, so they scroll with the
        // category rows; load-more on this adapter pages the footer's recommendations, not the
        // rows.
        mBookAdapter.addHeaderView(headView);
        mBookAdapter.addFooterView(footView);
        mBookAdapter.setOnBookClickListener(new SoundClassifyBookAdapter.OnBookClickListener() {
            @Override
            public void onBookClick(int parentPosition, int childPosition) {
                // parentPosition indexes the category and childPosition the series inside its
                // list, matching the per-category adapters built in onGetBookClassifySuccess.
                startActivity(SoundSeriesDetailActivity.class, SoundSeriesDetailActivity.setBundle(mClassifyList.get(parentPosition).getList().get(childPosition).getId()));
            }
        });
        mBookRv.setAdapter(mBookAdapter);
        mBookAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page is advanced before the request; onGetRecommendSuccess then appends that
                // page to mSupportList.
                page += 1;
                selectRecommend();
            }
        }, mBookRv);
    }

    @Override
    protected void loadData() {
        // Created here rather than in initView; onGetBannerSuccess clears and fills it before
        // onGetBookBannerSuccess appends to it.
        mBannerList = new ArrayList<>();
        mPresenter = new SoundBookPresenterImpl(this);
        // Added and shown in one transaction (its hide and show cancel out), so no hide/show change
        // comes for the first show: the load chain starts here then.
        if (!isHidden()) {
            onHiddenChanged(false);
        }
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @OnClick({R.id.search_view, R.id.settings})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_view:
                startActivity(SoundSearchActivity.class);
                break;
            //设置
            case R.id.settings:
                startActivity(SettingsActivity.class);
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The refresh layout may not be bound yet or any more, so the spinner is only stopped when
        // it exists.
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Only the first show starts the chain; the flag is cleared first so a repeated show
            // cannot start a second chain.
            if (isFistShow) {
                isFistShow = false;
                selectBanner();
            }
        }
    }

    @Override
    public void onGetBannerSuccess(List<Banner> banners) {
        // The list is rebuilt from scratch here, and book banners are appended afterwards, so this
        // callback must precede onGetBookBannerSuccess.
        mBannerList.clear();
        if (banners != null && banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                SerBanner serBanner = new SerBanner();
                serBanner.setType(1);
                serBanner.setId(banners.get(i).getStoreId());
                // Store banners all get weight 10, so after the descending sort book banners with
                // a sort value above 10 come first and those below 10 come last.
                serBanner.setWeight(10);
                serBanner.setImgUrl(banners.get(i).getPicUrl());
                serBanner.setLinkUrl(banners.get(i).getLinkUrl());
                mBannerList.add(serBanner);
            }
        }
        //获取绘本轮播图
        selectBookBanner();

    }

    @Override
    public void onGetBookBannerSuccess(List<BookBanner> data) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                SerBanner serBanner = new SerBanner();
                serBanner.setType(2);
                serBanner.setId(data.get(i).getId());
                serBanner.setWeight(data.get(i).getSort());
                // Book banner images carry only a relative path, so a fixed base address is
                // prepended.
                serBanner.setImgUrl("https://res.mall.example/pbook/" + data.get(i).getImageUrl());
                serBanner.setLinkUrl(data.get(i).getLinkUrl());
                serBanner.setUnitName(data.get(i).getUnitName());
                mBannerList.add(serBanner);
            }
        }
        // With no banners of either kind the banner view is hidden rather than shown empty.
        if (mBannerList != null && mBannerList.size() > 0) {
            try {
                // Sorts by weight, highest first; the sort is stable, so ties keep insertion order
                // with store banners ahead, e.g. book sorts 20 and 5 around two store banners give
                // 20, store, store, 5.
                mBannerList.sort(new Comparator<SerBanner>() {
                    @Override
                    public int compare(SerBanner o1, SerBanner o2) {
                        return Double.compare(o2.getWeight(), o1.getWeight());
                    }
                });
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }

            mBanner.setData(mBannerList, null);
            mBanner.setVisibility(View.VISIBLE);
        } else {
            mBanner.setVisibility(View.GONE);
        }

        // The menu request follows whether or not any banners were shown.
        selectMenu();
    }

    @Override
    public void onBannerClickSuccess(SerBanner item) {
        // Reached after bannerClick's request succeeds; the store id comes from the banner's id,
        // set from getStoreId for type 1 banners.
        StoreDetailActivity.goStore(getContext(), item.getId());
    }

    @Override
    public void onGetMenuClassifySuccess(List<MenuClassify> data) {
        // A null reply leaves the menu empty, and the chain still continues to the bookshelf.
        mBookClassifyList.clear();
        if (data != null) {
            mBookClassifyList.addAll(data);
        }
        mBookClassifyAdapter.notifyDataSetChanged();
        //获取自己书架
        selectBookshelf();
        if (SPreferencesUtil.getInstance().getUserinfo() != null && SPreferencesUtil.getInstance().getUserinfo().getType() != 1) {
            selectCanGetVipClass();
        }
    }

    @Override
    public void onGetBookshelfSuccess(UserShelf data) {
        mUserShelfList.clear();
        mReadHistoryList.clear();
        // Purchased and stored entries are merged into one shelf list, purchased first; history is
        // kept separate.
        List<ShelfDetail> shelfList = new ArrayList<>();
        List<ShelfDetail> historyList = new ArrayList<>();
        if (data != null) {
            if (data.getBuy() != null) {
                shelfList.addAll(data.getBuy());
            }

            if (data.getStore() != null) {
                shelfList.addAll(data.getStore());
            }

            if (data.getHistory() != null) {
                historyList.addAll(data.getHistory());
            }
        }

        if (shelfList != null && shelfList.size() > 0) {
            // The shelf grid shows at most three items so the "more" tile fills the fourth column,
            // e.g. five merged entries show only the first three.
            if (shelfList.size() < 3) {
                mUserShelfList.addAll(shelfList);
            } else {
                mUserShelfList.add(shelfList.get(0));
                mUserShelfList.add(shelfList.get(1));
                mUserShelfList.add(shelfList.get(2));
            }
        }

        if (historyList != null && historyList.size() > 0) {
            // History is shown in full; its size depends on the server honouring the pageSize of 3
            // sent by selectBookshelf.
            mReadHistoryList.addAll(historyList);
        }
        mUserShelfAdapter.notifyDataSetChanged();
        mReadHistoryAdapter.notifyDataSetChanged();
        selectBookClassify();
    }

    @Override
    public void onGetBookClassifySuccess(List<BookClassifySeries> data) {
        // The view or adapter may be gone when the reply arrives, so the reply is dropped instead
        // of building rows.
        if (mBookRv == null) {
            return;
        }
        if (mBookAdapter == null) {
            return;
        }
        mClassifyList.clear();
        mSoundBookAdapterList.clear();
        if (data != null) {
            mClassifyList.addAll(data);
            // Category rows use the three-column width, matching the recommendation grid.
            int width = (DisplayUtil.getDisplayMetrics(getActivity()).widthPixels - DisplayUtil.dp2px(40)) / 3;
            //这里面所有的绘本分类
            for (int i = 0; i < mClassifyList.size(); i++) {
                // Each inner adapter shares the category's own list object, and its "more" footer
                // opens search results for that category.
                SoundSeriesAdapter adapter = new SoundSeriesAdapter(mClassifyList.get(i).getList(), width);
                View footView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer_home_sound_book_more, mBookRv, false);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) footView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = width - DisplayUtil.dp2px(10);
                adapter.addFooterView(footView);
                // The loop index is copied into a final local so each footer's listener keeps its
                // own category position.
                final int finalI = i;
                footView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(SoundSearchResultActivity.class, SoundSearchResultActivity.setBundle(mClassifyList.get(finalI).getId(), null));
                    }
                });
                adapter.setFooterViewAsFlow(true);
                mSoundBookAdapterList.add(adapter);
            }
        }
        mBookAdapter.notifyDataSetChanged();
        // The first recommendation page is requested only after the categories are shown, the last
        // link of the chain.
        selectRecommend();
    }


    @Override
    public void onGetRecommendSuccess(List<Series> data) {
        int num = 0;
        if (data != null) {
            num = data.size();
            // Results are appended, not replaced, because pages accumulate; refresh is what
            // empties the list.
            mSupportList.addAll(data);
        }
        mSupportAdapter.notifyDataSetChanged();
        // Fewer than pageSize items ends paging, e.g. 7 items calls loadMoreEnd and stops further
        // requests, while exactly 15 calls loadMoreComplete and lets the next scroll ask for the
        // next page; a null reply counts as zero.
        if (num < pageSize) {
            mBookAdapter.loadMoreEnd(false);
        } else {
            mBookAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onGetCanGetVipClassSuccess(List<Integer> classIds) {
        // Any nonempty id list turns the VIP marker on in the menu; a null or empty list turns it
        // off.
        if (classIds != null && classIds.size() > 0) {
            mBookClassifyAdapter.setHaveVip(true);
        } else {
            mBookClassifyAdapter.setHaveVip(false);
        }
    }

    /**
     * 获取首页轮播图
     */
    private void selectBanner() {
        UserLocation userLocation = UserManager.getInstance().getLocation();
        // Without a stored location no request is sent, so the whole load chain never starts for
        // this show.
        if (userLocation != null) {
            mPresenter.selectBanner(userLocation.getCityCode());
        }
    }


    /**
     * 获取绘本轮播图
     */
    private void selectBookBanner() {
        Map<String, String> map = new HashMap<>();
        // Type "1" selects book banners, while the menu and category requests send type "2".
        map.put("type", "1");
        mPresenter.selectBookBanner(map);
    }

    // 获取栏目菜单
    private void selectMenu() {

        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        mPresenter.selectMenu(map);
    }

    //获取我的所有收藏和阅读记录
    private void selectBookshelf() {

        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("pageNo", "0");
        // Asks for page 0 with three entries of book type 2 for the stored user id; the shelf
        // display is capped at three independently.
        map.put("pageSize", "3");
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        map.put("bookType", "2");
        mPresenter.selectBookshelf(map);
    }


    /**
     * 获取绘本分类
     */
    private void selectBookClassify() {

        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        // Categories are requested with the user id so the server can tailor them to that user.
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectBookClassify(map);
    }

    //点击banner
    private void bannerClick(SerBanner item) {

        Map<String, String> map = new HashMap<>();
        // Only the store id is sent; the banner item is passed along so the success callback can
        // open its store.
        map.put("storeId", String.valueOf(item.getId()));
        mPresenter.bannerClick(map, item);
    }

    //平台推荐
    private void selectRecommend() {

        Map<String, String> map = new HashMap<>();
        // pageNo is the current page field, so load-more and refresh control which page this
        // fetches.
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("type", String.valueOf(2));
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectRecommend(map);
    }

    /**
     * 获取可以领取VIP的班级
     */
    private void selectCanGetVipClass() {

        Map<String, String> map = new HashMap<>();
        // The reply drives onGetCanGetVipClassSuccess, which toggles the VIP marker on the menu
        // adapter.
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectCanGetVipClass(map);
    }
}
