/*
 * Builds a list screen for audition comments by giving the base list fragment two parts: a data
 * source that yields List<AuditionsComment>, and an adapter that uses the fragment's context and
 * consumes the same type. The other hooks only return a layout id and a null title, and add no
 * extra setup.
 */
package com.cydavan.mall.entity;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.AuditionCommentAdapter;
import com.cydavan.mall.base.BaseListFragment;
import com.cydavan.mall.model.dataSource.MineAuditionsCommentDataSource;

import java.util.List;

/**
 * 试听课评价列表
 */
public class AuditionCommentFragment extends BaseListFragment<AuditionsComment> {

    @Override
    protected IAsyncDataSource<List<AuditionsComment>> createDataSource() {
        return new MineAuditionsCommentDataSource();
    }

    @Override
    protected IDataAdapter<List<AuditionsComment>> createAdapter() {
        return new AuditionCommentAdapter(getContext());
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_audition_comment;
    }

    @Override
    protected void initViewAndDataMore() {

    }

    @Override
    protected String setTitle() {
        return null;
    }
}
