/*
 * Shows a list of audition times passed in through the launching Intent's "data" extra and returns
 * the one the user taps. The data source reads that parcelable list once, sends it as a single
 * page and reports that no further pages exist. The adapter calls back onItemClick, which puts the
 * chosen item under "data" in a result Intent with RESULT_OK and closes the screen. Nothing is
 * fetched from a server.
 */
package com.cydavan.mall.activity;

import android.app.Activity;
import android.content.Intent;

import com.solleza.common.util.Util;
import com.solleza.common.widget.BJSpaceItemDecoration;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.AuditionsTimeAdapter;
import com.cydavan.mall.base.BaseRecyclerViewActivity;
import com.cydavan.mall.entity.AuditionsTime;
import com.cydavan.mall.listener.AdapterListener;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.ArrayList;
import java.util.List;

public class ChooseAuditionActivity extends BaseRecyclerViewActivity<AuditionsTime> implements AdapterListener<AuditionsTime> {

    @Override
    public void initViewAndDataMore() {
        // Rows are separated by a half-dp spacing decoration, converted to pixels for the device's
        // density.
        getRecyclerView().addItemDecoration(new BJSpaceItemDecoration(Util.dip2px(this, 0.5f)));
    }

    @Override
    protected IAsyncDataSource<List<AuditionsTime>> createDataSource() {
        return new BaseListAsyncDataSource<AuditionsTime>() {

            @Override
            protected RequestHandle loadPage(ResponseSender<List<AuditionsTime>> sender, int requestPage) {
                // Clearing hasMore before sending marks this one page as the last, so no load-more
                // request follows.
                hasMore = false;
                List<AuditionsTime> data = getIntent().getParcelableArrayListExtra("data");
                // A missing extra becomes an empty list, so sendData never receives null and the
                // list simply shows no rows.
                if (data == null) {
                    data = new ArrayList<>();
                }
                sender.sendData(data);
                // No request handle is returned because the data is delivered synchronously and
                // there is nothing to cancel.
                return null;
            }
        };
    }

    @Override
    protected IDataAdapter<List<AuditionsTime>> createAdapter() {
        // The activity is passed both as context and as the click listener; this is how taps reach
        // onItemClick.
        return new AuditionsTimeAdapter(this, this);
    }

    @Override
    public void onItemClick(AuditionsTime data, int position) {
        Intent intent = new Intent();
        // The caller reads the chosen item back under the same "data" key it used to pass the list
        // in.
        intent.putExtra("data", data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_choose_audition;
    }

    @Override
    protected String setTitle() {
        return "试听时间";
    }
}
