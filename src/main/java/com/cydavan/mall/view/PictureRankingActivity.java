/*
 * Hosts two pages in a `ViewPager`, with a tab indicator and a title icon and text that follow the
 * selected page. Position 0 is the new-arrival list and position 1 is the reading ranking. The
 * initial page comes from the extra written by `setBundle`. Tapping share first asks the presenter
 * to record a share count. Only on `onShareTotalAddSuccess` does it build `ShareParams` for the
 * current page, using that fragment's `getTop5`, and open the share dialog. The fragment order in
 * `mFragments`, the tab titles, `changeTitleUI` and the share branches must all agree on the same
 * positions.
 */
package com.cydavan.mall.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydavan.mall.R;
import com.cydavan.mall.adapter.FragmentAdapter;
import com.cydavan.mall.bean.ShareParams;
import com.cydavan.mall.presenter.IPictureRankingPresenter;
import com.cydavan.mall.presenter.impl.PictureRankingPresenterImpl;
import com.cydavan.mall.utils.ShareUtils;
import com.cydavan.mall.view.iview.IPictureRankingView;
import com.cydavan.mall.widget.magicindicator.MagicIndicator;
import com.cydavan.mall.widget.magicindicator.ViewPagerHelper;
import com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PictureRankingActivity extends BaseActivity implements IPictureRankingView {

    /**
     * Key for the initial page index. `setBundle` writes it and `initView` reads it.
     */
    private static final String EXTRA_INDEX = "extra_index";

    @BindView(R.id.title_icon)
    ImageView mTitleIconIv;
    @BindView(R.id.title_text)
    TextView mTitleTextTv;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * List order defines page positions: 0 is the new-arrival fragment, 1 is the ranking fragment.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    /**
     * Tab titles, one per fragment, in the same order as `mFragments`.
     */
    private static final String[] mDataList = new String[]{"最新上架", "排行榜"};

    /**
     * Both fragments are kept as fields so the share handler can read their loaded lists.
     */
    private PictureReadRankingFragment mReadRankingFragment;
    private PictureNewArrivalFragment mNewArrivalFragment;

    private IPictureRankingPresenter mPresenter;

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reading_ranking);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // Defaults to page 0 when the intent has no extras; `Bundle.getInt` also returns 0 when
        // the key is absent.
        int index = 0;
        if (bundle != null) {
            index = bundle.getInt(EXTRA_INDEX);
        }
        mNewArrivalFragment = new PictureNewArrivalFragment();
        mFragments.add(mNewArrivalFragment);
        mReadRankingFragment = new PictureReadRankingFragment();
        mFragments.add(mReadRankingFragment);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(mFragments, getSupportFragmentManager());
        mViewPager.setAdapter(fragmentAdapter);
        initMagicIndicator();
        // A limit equal to the page count (2) keeps both fragments alive, so their lists stay
        // loaded for share text when switching tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTitleUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(index);
        // The title is set directly for the initial page instead of relying on the page listener
        // firing for it.
        changeTitleUI(index);
    }

    @Override
    protected void loadData() {
        // The share button calls into `mPresenter`, so it must exist before any click.
        mPresenter = new PictureRankingPresenterImpl(this);
    }

    @OnClick({R.id.back, R.id.share_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_view:
                // The share dialog is not opened here; it waits for the presenter's success
                // callback.
                addRankingShareTotal();
                break;
        }
    }

    @Override
    public void onShareTotalAddSuccess() {
        String mUrl;
        // Page 0 links with `sortType=2`, matching the new-arrival fragment's query. Any other
        // page links with `sortType=1`.
        if (mViewPager.getCurrentItem() == 0) {
            mUrl = "https://books.mall.example/#/rank?type=1&sortType=2";
        } else {
            mUrl = "https://books.mall.example/#/rank?type=1&sortType=1";
        }

        ShareParams params = new ShareParams();
        if (mViewPager.getCurrentItem() == 0) {
            params.setTitle("又有新图书上架了，快来抢先看吧。");
            // `getTop5` is read at share time, so it reflects whatever pages have loaded so far.
            // It is "" when the list is empty.
            params.setText(mNewArrivalFragment.getTop5());
            params.setSinaText("又有新图书上架了，快快抢先看吧。新上架的有：【" + mNewArrivalFragment.getTop5() + "】（分享自#示例书城#）" + mUrl);
            params.setImageUrl("https://res.mall.example/pbook/share_4.png");
        } else {
            params.setTitle("本月图书排行榜全新出炉，快来看看吧！");
            params.setText(mReadRankingFragment.getTop5());
            params.setSinaText("本月图书排行榜全新出炉，快来看看吧！最受欢迎的图书分别是【" + mReadRankingFragment.getTop5() + "】……（分享自#示例书城#）" + mUrl);
            params.setImageUrl("https://res.mall.example/pbook/share_5.png");
        }
        // The same URL is both the share link and the tail of the Sina text.
        params.setUrl(mUrl);
        ShareUtils.buildShareDialog(this, params);
    }

    private void addRankingShareTotal() {
        Map<String, String> params = new HashMap<>();
        // Type 1 is the same `type` value the new-arrival fragment sends.
        params.put("type", String.valueOf(1));
        mPresenter.addRankingShareTotal(params);
    }

    private void changeTitleUI(int position) {
        // Positions other than 0 and 1 leave the title unchanged.
        if (position == 0) {
            mTitleIconIv.setImageResource(R.drawable.ic_new_arrival);
            mTitleTextTv.setText(R.string.new_arrival);
        } else if (position == 1) {
            mTitleIconIv.setImageResource(R.drawable.ic_reading_ranking);
            mTitleTextTv.setText(R.string.read_ranking);
        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode on and every title weight 1.0, the two tabs split the width equally.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList[index]);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_bbbcbc));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_3599f3));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to that tab's captured index.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.color_3599f3));
                indicator.setRoundRadius(10);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Ties indicator movement to pager scrolling, so the tabs follow swipes as well as taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Builds the extras for starting this activity on a given page: 0 for new arrivals, 1 for the
     * ranking.
     */
    public static Bundle setBundle(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_INDEX, index);
        return bundle;
    }

}
