/*
 * Lists the user's favorite courses, giving the shared list base a favorites data source and
 * adapter, a 5 dp gap between rows and the favorites empty image.
 */
package com.cydavan.mall.fragment;

import com.solleza.common.util.Util;
import com.solleza.common.widget.BJSpaceItemDecoration;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.FavoriteCourseAdapter;
import com.cydavan.mall.base.BaseListFragment;
import com.cydavan.mall.entity.FavoriteCourseEntity;
import com.cydavan.mall.model.dataSource.FavoriteCourseDataSource;
import com.cydavan.mall.widget.listview.BaseLoadView;

import java.util.List;

public class FavoriteCourseFragment extends BaseListFragment<FavoriteCourseEntity> {

    @Override
    protected void initViewAndDataMore() {
        // 5 dp is converted to pixels for the screen density before it is used as row spacing.
        recyclerView.addItemDecoration(new BJSpaceItemDecoration(Util.dip2px(getContext(), 5)));
    }

    @Override
    protected IAsyncDataSource<List<FavoriteCourseEntity>> createDataSource() {
        return new FavoriteCourseDataSource();
    }

    @Override
    protected IDataAdapter<List<FavoriteCourseEntity>> createAdapter() {
        return new FavoriteCourseAdapter(getContext());
    }

    @Override
    public ILoadViewFactory createLoadView() {
        // The empty state shows an image rather than a text hint.
        return new BaseLoadView(R.mipmap.ic_no_favorite);
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_favorite_course;
    }
}
