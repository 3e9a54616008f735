/*
 * Shows an elite training plan passed in the intent: its name, a purchase button and a vertical
 * list of description images. The plan is read in getIntentData and used by initView to set the
 * button state and image list. In onClick it drives sharing and navigation. Buying and trial
 * reading both lead to the same detail screen.
 */
package com.cydavan.mall.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydavan.mall.R;
import com.cydavan.mall.adapter.BookImageAdapter;
import com.cydavan.mall.bean.EliteTrainPlan;
import com.cydavan.mall.bean.ShareParams;
import com.cydavan.mall.utils.ShareUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EliteDescActivity extends BaseActivity {
    /**
     * Intent extra key written by goIntent and read in getIntentData.
     */
    private static final String EXTRA_ELITE_PLAN = "extra_elite_plan";

    @BindView(R.id.title_text)
    TextView mTitleTextTv;
    @BindView(R.id.image_recycler_view)
    RecyclerView mImageRv;
    @BindView(R.id.buy_series)
    View mBuySeriesV;
    @BindView(R.id.buy_series_text)
    TextView mBuySeriesTv;

    private EliteTrainPlan mPlan;

    private BookImageAdapter mAdapter;
    private List<String> mImageList;

    /**
     * Starts this screen with the plan attached as a serializable extra.
     */
    public static void goIntent(Context context, EliteTrainPlan plan){
        Intent intent = new Intent(context,EliteDescActivity.class);
        intent.putExtra(EXTRA_ELITE_PLAN,plan);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_elite_train_desc);
    }

    @Override
    protected boolean getIntentData() {
        mPlan = (EliteTrainPlan) getIntent().getSerializableExtra(EXTRA_ELITE_PLAN);
        return true;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        mTitleTextTv.setText(mPlan.getName());

        // isBuy 1 shows the already-ordered background and text. Otherwise the opening background
        // is shown, with the free-order text when the price is 0 and the plain order text for any
        // other price.
        if (mPlan.getIsBuy()==1){
            mBuySeriesV.setBackgroundResource(R.drawable.elite_training_immediate_have_opened_back);
            mBuySeriesTv.setText("已订购");
        }else {
            mBuySeriesV.setBackgroundResource(R.drawable.elite_training_immediate_opening_back);
            if (mPlan.getPrice()==0){
                mBuySeriesTv.setText("限时免费订购");
            }else{
                mBuySeriesTv.setText("订购");
            }
        }

        mImageRv.setLayoutManager(new LinearLayoutManager(this));
        mImageList = new ArrayList<>();
        // The description is split on commas into image entries, so "a.png,b.png" becomes two
        // rows. An empty description leaves the list empty.
        if (!TextUtils.isEmpty(mPlan.getDescription())){
            mImageList.addAll(Arrays.asList(mPlan.getDescription().split(",")));
        }
        mAdapter = new BookImageAdapter(mImageList);
        mImageRv.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.back,R.id.share,R.id.buy_series,R.id.trial_reading})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // The shared link identifies the plan by its id.
                String url = "https://books.shop.example/#/introduction?isPhone=0&planId="+mPlan.getId();

                ShareParams shareParams = new ShareParams();
                shareParams.setTitle(mPlan.getName());
                shareParams.setText(mPlan.getKeywords());
                shareParams.setSinaText(mPlan.getName()+"，"+mPlan.getKeywords()+"（分享自#示例商城#）"+url);
                // The image path from the plan is appended to the resource host.
                shareParams.setImageUrl("https://res.shop.example/pbook/"+mPlan.getImageUrl());
                shareParams.setUrl(url);

                ShareUtils.buildShareDialog(this, shareParams);
                break;
            // Buy and trial reading both open the detail screen with the same plan.
            case R.id.buy_series:
            case R.id.trial_reading:
                EliteTrainDetailActivity.goIntent(this,mPlan);
                break;
                default:
                    break;
        }
    }
}
