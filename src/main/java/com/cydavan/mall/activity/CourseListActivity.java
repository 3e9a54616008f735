/*
 * Shows a pull-to-refresh, auto-paging list of courses for one store. initViewAndData reads the
 * store id and an optional category name from the launching intent. It builds a course request for
 * that store and gives it to CourseListDataSource through an MVCHelper. The helper is attached to
 * the swipe layout and to CourseAdapter, and then starts the first load. onDestroy releases the
 * helper.
 */
package com.cydavan.mall.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.CourseAdapter;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.entity.CourseEntity;
import com.cydavan.mall.entity.request.WlStoreCourseRequest;
import com.cydavan.mall.model.dataSource.CourseListDataSource;
import com.cydavan.mall.widget.listview.MVCSwipeRefreshHelper;

import java.util.List;

/**
 * 课程列表
 */
public class CourseListActivity extends BaseActivity {

    /**
     * Created in initViewAndData and released in onDestroy; onDestroy dereferences it without a
     * null check, so it assumes initViewAndData has run.
     */
    private MVCHelper<List<CourseEntity>> mvcHelper;

    @Override
    protected int setLayout() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void initViewAndData() {

        // If the launching intent carries no storeId extra, 0 is used and sent as the store id.
        int storeId = getIntent().getIntExtra("storeId", 0);
        String storeCategoryContentName = getIntent().getStringExtra("storeCategoryContentName");
        // A non-empty name such as "钢琴" gives the title "钢琴列表"; a null or empty name leaves
        // tvTitle untouched.
        if (storeCategoryContentName != null && !storeCategoryContentName.isEmpty()) {
            tvTitle.setText(storeCategoryContentName + "列表");
        }


        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        ILoadViewFactory loadViewFactory = createLoadView();
        // Wraps the swipe layout with the initial-load and load-more views from createLoadView, so
        // loading, empty and error states are handled by the helper.
        mvcHelper = new MVCSwipeRefreshHelper<List<CourseEntity>>(swipeRefreshLayout, loadViewFactory.madeLoadView(), loadViewFactory.madeLoadMoreView());

        WlStoreCourseRequest request = new WlStoreCourseRequest();
        WlStoreCourseRequest.ObjBean obj = new WlStoreCourseRequest.ObjBean();
        obj.setStoreId(storeId);

        // The sort column and sort order are both sent as empty strings.
        request.setSidx("");
        request.setSord("");
        request.setObj(obj);
        // The data source and adapter must be set before refresh, because refresh starts the first
        // request through them.
        mvcHelper.setDataSource(new CourseListDataSource(request));
        mvcHelper.setAdapter(new CourseAdapter(this));
        mvcHelper.setAutoLoadMore(true);
        mvcHelper.refresh();
    }

    @Override
    protected String setTitle() {
        return "课程列表";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; destory is the helper library's own method name.
        mvcHelper.destory();
    }
}
