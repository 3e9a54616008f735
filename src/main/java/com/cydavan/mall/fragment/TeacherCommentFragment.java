/*
 * Shows a list of TeacherCommentEntity items by filling in the hooks of BaseListFragment.
 * MineTeacherCommentDataSource supplies the data, TeacherCommentAdapter renders it, and
 * initViewAndDataMore adds spacing between rows of the inherited recyclerView.
 */
package com.cydavan.mall.fragment;

import com.solleza.common.util.Util;
import com.solleza.common.widget.BJSpaceItemDecoration;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.TeacherCommentAdapter;
import com.cydavan.mall.base.BaseListFragment;
import com.cydavan.mall.entity.TeacherCommentEntity;
import com.cydavan.mall.model.dataSource.MineTeacherCommentDataSource;

import java.util.List;

public class TeacherCommentFragment extends BaseListFragment<TeacherCommentEntity> {

    @Override
    protected void initViewAndDataMore() {
        // The 10 is in dp and is converted to pixels for the current screen before it becomes the
        // row spacing.
        recyclerView.addItemDecoration(new BJSpaceItemDecoration(Util.dip2px(getContext(), 10)));
    }

    @Override
    protected IAsyncDataSource<List<TeacherCommentEntity>> createDataSource() {
        return new MineTeacherCommentDataSource();
    }

    @Override
    protected IDataAdapter<List<TeacherCommentEntity>> createAdapter() {
        return new TeacherCommentAdapter(getContext());
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_teacher_comment;
    }

    @Override
    protected String setTitle() {
        // No title string is supplied to the base class.
        return null;
    }
}
