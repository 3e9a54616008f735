/*
 * Hosts two swipeable audio listing pages, a new-arrivals list and a ranking list, under a tab
 * strip and a header whose icon and text follow the selected page. initView adds both fragments to
 * the pager in the same order as the tab titles in mDataList. Index 0 is therefore new arrivals
 * and index 1 is the ranking everywhere in this class. Tapping share first asks the presenter
 * created in loadData to record a share. Only its success callback, onShareTotalAddSuccess, builds
 * the share content from the visible page's top five names and opens the share dialog.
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
import com.cydavan.mall.presenter.ISoundRankingPresenter;
import com.cydavan.mall.presenter.impl.SoundRankingPresenterImpl;
import com.cydavan.mall.utils.ShareUtils;
import com.cydavan.mall.view.iview.ISoundRankingView;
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

public class SoundRankingActivity extends BaseActivity implements ISoundRankingView {

    @BindView(R.id.title_icon)
    ImageView mTitleIconIv;
    @BindView(R.id.title_text)
    TextView mTitleTextTv;

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * 数据
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Kept as typed fields, alongside mFragments, so the share callback can call getTop5 on
     * whichever page the user is viewing.
     */
    private SoundNewArrivalFragment mNewArrivalFragment;
    private SoundReadRankingFragment mReadRankingFragment;
    private ISoundRankingPresenter mPresenter;

    /**
     * Tab titles, whose order must match the order fragments are added to mFragments, since a
     * tab's index is used directly as the pager index.
     */
    private static final String[] mDataList = {"最新上架", "排行榜"};

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reading_ranking);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        mNewArrivalFragment = new SoundNewArrivalFragment();
        mFragments.add(mNewArrivalFragment);
        mReadRankingFragment = new SoundReadRankingFragment();
        mFragments.add(mReadRankingFragment);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(mFragments, getSupportFragmentManager());
        mViewPager.setAdapter(fragmentAdapter);

        initMagicIndicator();

        // A limit equal to the page count keeps both pages' views in place when off screen, so
        // switching tabs does not rebuild either list.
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
        // Selecting the page the pager is already on does not fire onPageSelected, so the header
        // for page 0 is applied directly on the next line.
        mViewPager.setCurrentItem(0);
        changeTitleUI(0);
    }

    @Override
    protected void loadData() {
        // The presenter gets this activity as its view and reports back through
        // onShareTotalAddSuccess; the share button depends on it having been created here.
        mPresenter = new SoundRankingPresenterImpl(this);
    }

    @OnClick({R.id.back, R.id.share_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.share_view:
                // The share dialog is not opened here; it opens from onShareTotalAddSuccess once
                // the presenter reports that the count request succeeded.
                addRankingShareTotal();
                break;
        }
    }

    @Override
    public void onShareTotalAddSuccess() {
        String source;
        // Page 0 is new arrivals and any other index is the ranking; the same test picks the link
        // here and the texts and image below, so every part of one share matches the visible page.
        if (mViewPager.getCurrentItem() == 0) {
            source = "https://books.mall.example/#/rank?type=2&sortType=2";
        } else {
            source = "https://books.mall.example/#/rank?type=2&sortType=1";
        }

        ShareParams shareParams = new ShareParams();
        if (mViewPager.getCurrentItem() == 0) {
            shareParams.setTitle("又有新音频上架了，快来抢先听吧。");
            // getTop5 returns up to five names, each followed by a full-width comma, or an empty
            // string if the list has nothing yet.
            shareParams.setText(mNewArrivalFragment.getTop5());
            shareParams.setSinaText("又有新音频上架了，快快抢先看吧。新上架的有：【" +
                    mNewArrivalFragment.getTop5() + "】（分享自#阅读星球#）" + source);
            shareParams.setImageUrl("https://res.mall.example/pbook/share_4.png");
        } else {
            shareParams.setTitle("本月听书排行榜全新出炉，快来看看吧！");
            shareParams.setText(mReadRankingFragment.getTop5());
            shareParams.setSinaText("本月音频排行榜全新出炉，快来看看吧！最受欢迎的音频分别是【" +
                    mReadRankingFragment.getTop5() + "】……（分享自#阅读星球#）" + source);
            shareParams.setImageUrl("https://res.mall.example/pbook/share_5.png");
        }
        shareParams.setUrl(source);
        ShareUtils.buildShareDialog(this, shareParams);
    }

    private void addRankingShareTotal() {
        Map<String, String> params = new HashMap<>();
        // The type value 2 is the same one the ranking fragment sends with its list request.
        params.put("type", String.valueOf(2));
        mPresenter.addRankingShareTotal(params);
    }

    /**
     * Only indexes 0 and 1 change the header; any other index leaves it as it was.
     */
    private void changeTitleUI(int position) {
        if (position == 0) {
            mTitleIconIv.setImageResource(R.drawable.ic_new_arrival);
            mTitleTextTv.setText(R.string.new_arrival);
        } else if (position == 1) {
            mTitleIconIv.setImageResource(R.drawable.ic_reading_ranking);
            mTitleTextTv.setText(R.string.sound_ranking);
        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode, together with a title weight of 1 each, gives every tab an equal share of
        // the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from mDataList, whose two entries equal the number of
                // fragments.
                return mDataList == null ? 0 : mDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList[index]);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_bbbcbc));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_3599f3));
                // Tapping a title moves the pager, and the resulting page change updates the
                // header through onPageSelected.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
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
                return 1;
            }
        });

        // Binding forwards the pager's scrolling and selection to the indicator, so the underline
        // and title colors track swipes.
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
}
