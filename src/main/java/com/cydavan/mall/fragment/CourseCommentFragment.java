/*
 * Pages through comments for one course in a swipe-to-refresh list, with the course and comment
 * type taken from the arguments. After the first load it registers on the default EventBus, so a
 * CommentTagEvent can switch the data source's label and reload the list. onDestroy undoes the
 * registration and releases the helper.
 */
package com.cydavan.mall.fragment;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.CourseCommentAdapter;
import com.cydavan.mall.base.BaseFragment;
import com.cydavan.mall.entity.CourseComment;
import com.cydavan.mall.entity.event.CommentTagEvent;
import com.cydavan.mall.model.dataSource.CourseCommentDataSource;
import com.cydavan.mall.widget.listview.BaseLoadView;
import com.cydavan.mall.widget.listview.MVCSwipeRefreshHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseCommentFragment extends BaseFragment {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;


    private MVCHelper<List<CourseComment>> mvcHelper;

    private CourseCommentDataSource courseCommentDataSource;


    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_course_comment;
    }

    @Override
    protected void initViewAndData() {
        ILoadViewFactory loadViewFactory = createLoadView();
        mvcHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout, loadViewFactory.madeLoadView(), loadViewFactory.madeLoadMoreView());

        Bundle bundle = getArguments();
        // Both values come from the arguments, which must be set; a missing key reads as 0.
        int storeCourseId = bundle.getInt("storeCourseId");
        int commentType = bundle.getInt("commentType");

        // Kept in a field so that tag events can change its label later.
        courseCommentDataSource = new CourseCommentDataSource(storeCourseId, commentType);

        mvcHelper.setDataSource(courseCommentDataSource);
        mvcHelper.setAdapter(new CourseCommentAdapter(getContext()));
        mvcHelper.setAutoLoadMore(true);
        mvcHelper.refresh();

        // Registered only after mvcHelper and the data source exist, because the event handler
        // uses both.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onCommentTagChange(CommentTagEvent event) {
        courseCommentDataSource.updateTag(event.getCourseCommentLabelId());
        mvcHelper.refresh();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViewAndData, so no events reach this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        mvcHelper.destory();
    }

    @Override
    public ILoadViewFactory createLoadView() {
        return new BaseLoadView(R.mipmap.no_comment);
    }

    @Override
    public String getNoDataHint() {
        return "暂无数据";
    }

}
