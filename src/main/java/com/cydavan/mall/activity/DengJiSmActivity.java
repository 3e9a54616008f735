/*
 * Lists level entries through the base recycler-view activity. The base class takes its data
 * source, adapter and load view from the factory methods here. LevelDataSource supplies a List of
 * LevelEntity, which LevelAdapter renders. No further setup is needed, so initViewAndDataMore is
 * empty.
 */
package com.cydavan.mall.activity;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.LevelAdapter;
import com.cydavan.mall.base.BaseRecyclerViewActivity;
import com.cydavan.mall.entity.LevelEntity;
import com.cydavan.mall.model.dataSource.LevelDataSource;
import com.cydavan.mall.widget.listview.BaseLoadView;

import java.util.List;

public class DengJiSmActivity extends BaseRecyclerViewActivity<LevelEntity> {
    @Override
    protected int setLayout() {
        return R.layout.activity_deng_ji_sm;
    }

    @Override
    protected String setTitle() {
        return "等级说明";
    }



    @Override
    public void initViewAndDataMore() {

    }

    @Override
    protected IAsyncDataSource<List<LevelEntity>> createDataSource() {
        return new LevelDataSource();
    }

    @Override
    protected IDataAdapter<List<LevelEntity>> createAdapter() {
        return new LevelAdapter(this);
    }

    @Override
    public ILoadViewFactory createLoadView() {
        // Uses the base class's no-data hint for an empty result. The "no more" footer is turned
        // off so the end of the list shows nothing extra.
        BaseLoadView loadView = new BaseLoadView(getNoDataHint());
        loadView.setShowNomore(false);
        return loadView;
    }
}
