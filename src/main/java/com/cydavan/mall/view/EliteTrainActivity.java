/*
 * Shows elite training plans, with banners above and a plan list below. loadData creates the
 * presenter, registers with EventBus and requests banners and plans, and the presenter answers
 * through the IEliteTrainView callbacks that fill the banner and the list. A tap on a plan sets
 * isOpenDesc and then requests that plan's detail; onGetElitePlanDetailSuccess reads the flag to
 * choose the screen, so the flag carries state across the asynchronous call. The EventBus
 * registration lasts until onDestroy.
 */
package com.cydavan.mall.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.EliteTrainPlanAdapter;
import com.cydavan.mall.bean.BookBanner;
import com.cydavan.mall.bean.EliteTrainPlan;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.IEliteTrainPresenter;
import com.cydavan.mall.presenter.impl.EliteTrainPresenterImpl;
import com.cydavan.mall.view.iview.IEliteTrainView;
import com.cydavan.mall.widget.banner.bgabanner.BGABanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 精英培养方案列表: banners above the list of plans. A plan's row opens its training detail, its
 * "方案介绍" button its description; both first fetch the plan's detail (age types, months and
 * purchase state), which the plan list does not carry.
 */
public class EliteTrainActivity extends BaseActivity implements IEliteTrainView {

    @BindView(R.id.elite_train_banner)
    BGABanner mBanner;
    @BindView(R.id.elite_train_plan_recycler_view)
    RecyclerView mPlanRv;

    /**
     * The adapter holds this same list object, so it is filled in place and never replaced; the
     * adapter shows changes only after notifyDataSetChanged.
     */
    private List<EliteTrainPlan> mPlanList;
    private EliteTrainPlanAdapter mPlanAdapter;
    private IEliteTrainPresenter mPresenter;
    /**
     * Which screen the pending plan detail opens: true for the description, false for the
     * training detail.
     */
    private boolean isOpenDesc = false;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_elite_train);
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
        // Each banner image loads from a fixed base address followed by the model's image url, so
        // getImageUrl has to hold a path relative to that base.
        mBanner.setAdapter((BGABanner.Adapter<ImageView, BookBanner>) (banner, itemView, model, position) ->
                Glide.with(EliteTrainActivity.this).load("https://res.mall.example/pbook/" + model.getImageUrl()).into(itemView));
        // A tapped banner opens a web page, passing its unit name, link url and image url.
        mBanner.setDelegate((BGABanner.Delegate<ImageView, BookBanner>) (banner, itemView, model, position) ->
                WebViewActivity.goIntent(EliteTrainActivity.this, model.getUnitName(), model.getLinkUrl(), model.getImageUrl()));

        mPlanRv.setLayoutManager(new LinearLayoutManager(this));
        mPlanList = new ArrayList<>();
        mPlanAdapter = new EliteTrainPlanAdapter(mPlanList);
        // Both targets pick the plan by adapter position. The flag is set before the request
        // because the answer comes later; if two plans are tapped before the first detail returns,
        // both answers open the screen chosen by the last tap.
        mPlanAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_view:
                    isOpenDesc = false;
                    selectElitePlanDetail(mPlanList.get(position).getId());
                    break;
                case R.id.plan_detail:
                    isOpenDesc = true;
                    selectElitePlanDetail(mPlanList.get(position).getId());
                    break;
            }
        });
        mPlanRv.setAdapter(mPlanAdapter);
    }

    @Override
    protected void loadData() {
        // Plan taps call the presenter, so loadData must have run before the first tap.
        mPresenter = new EliteTrainPresenterImpl(this);
        // A purchase made on the detail screen posts "refresh_elite", which reloads the plans.
        EventBus.getDefault().register(this);
        selectEliteTrainBanner();
        selectEliteTrainPlan();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in loadData; without it the bus would keep calling event on the
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * Runs on the main thread; any string other than "refresh_elite" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String eventName) {
        if ("refresh_elite".equals(eventName)) {
            selectEliteTrainPlan();
        }
    }

    @Override
    public void onGetEliteTrainBannerSuccess(List<BookBanner> bannerList) {
        // Copies the list so that sorting never reorders the presenter's list; a null or empty
        // answer hides the banner.
        List<BookBanner> banners = new ArrayList<>();
        if (bannerList != null) {
            banners.addAll(bannerList);
        }
        if (banners.size() > 0) {
            // Highest sort first.
            Collections.sort(banners, new Comparator<BookBanner>() {
                @Override
                public int compare(BookBanner b1, BookBanner b2) {
                    // Comparing b2 with b1 puts the larger sort first: sorts 1, 5, 3 become 5, 3,
                    // 1. Integer.compare avoids the overflow a subtraction could hit.
                    return Integer.compare(b2.getSort(), b1.getSort());
                }
            });
            mBanner.setData(banners, null);
            mBanner.setVisibility(View.VISIBLE);
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetEliteTrainPlanSuccess(List<EliteTrainPlan> eliteTrainPlanList) {
        // Clears before adding, so a reload after "refresh_elite" replaces the rows instead of
        // appending; a null answer leaves the list empty.
        mPlanList.clear();
        if (eliteTrainPlanList != null) {
            mPlanList.addAll(eliteTrainPlanList);
        }
        mPlanAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetElitePlanDetailSuccess(EliteTrainPlan eliteTrainPlan) {
        if (isOpenDesc) {
            EliteDescActivity.goIntent(this, eliteTrainPlan);
        } else {
            EliteTrainDetailActivity.goIntent(this, eliteTrainPlan);
        }
    }

    private void selectEliteTrainBanner() {
        Map<String, String> params = new HashMap<>();
        // The user id comes from preferences and is sent as a decimal string; the plan list
        // request sends no parameters.
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectEliteTrainBanner(params);
    }

    private void selectEliteTrainPlan() {
        mPresenter.selectEliteTrainPlan();
    }

    private void selectElitePlanDetail(int planId) {
        Map<String, String> params = new HashMap<>();
        // Both ids go as decimal strings, so plan 12 gives "12".
        params.put("planId", String.valueOf(planId));
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectElitePlanDetail(params);
    }
}
