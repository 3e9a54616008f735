/*
 * Shows the user's course answers in a list, giving the shared list base its data source and
 * adapter and spacing rows 10 dp apart.
 */
package com.cydavan.mall.fragment;

import com.solleza.common.util.Util;
import com.solleza.common.widget.BJSpaceItemDecoration;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.CourseAnswerAdapter;
import com.cydavan.mall.base.BaseListFragment;
import com.cydavan.mall.entity.CourseAnswerEntity;
import com.cydavan.mall.model.dataSource.MineCourseAnswerDataSource;

import java.util.List;

public class CourseAnswerFragment extends BaseListFragment<CourseAnswerEntity> {
    @Override
    protected void initViewAndDataMore() {
        // 10 dp is converted to pixels for the screen density, so the gap looks the same on every
        // device.
        recyclerView.addItemDecoration(new BJSpaceItemDecoration(Util.dip2px(getContext(), 10)));
    }

    @Override
    protected IAsyncDataSource<List<CourseAnswerEntity>> createDataSource() {
        return new MineCourseAnswerDataSource();
    }

    @Override
    protected IDataAdapter<List<CourseAnswerEntity>> createAdapter() {
        return new CourseAnswerAdapter(getContext());
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_course_answer;
    }
}
