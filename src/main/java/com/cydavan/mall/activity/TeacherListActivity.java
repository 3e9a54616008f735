/*
 * Lists the teachers of one store. The storeId and a description text come from the intent, and an
 * MVCSwipeRefreshHelper feeds pages from TeacherListDataSource into TeacherListAdapter with
 * pull-to-refresh and automatic load-more. The helper is created and first refreshed in
 * initViewAndData and released in onDestroy.
 */
package com.cydavan.mall.activity;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.TeacherListAdapter;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.entity.TeacherEntity;
import com.cydavan.mall.model.dataSource.TeacherListDataSource;
import com.cydavan.mall.widget.listview.MVCSwipeRefreshHelper;

import java.util.List;

/**
 * 教师风采
 */
public class TeacherListActivity extends BaseActivity {

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @Override
    protected int setLayout() {
        return R.layout.activity_teacher_list;
    }

    @Override
    protected String setTitle() {
        return "名师风采";
    }

    private MVCHelper<List<TeacherEntity>> mvcHelper;

    @Override
    protected void initViewAndData() {
        // A missing storeId becomes 0, which is passed to the data source unchanged.
        int storeId = getIntent().getIntExtra("storeId", 0);
        String teacherDesc = getIntent().getStringExtra("teacherDesc");
        // A missing teacherDesc extra gives null, which the TextView shows as empty text.
        tvDescription.setText(teacherDesc);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        //创建布局加载视图的工厂。然后根据loadview 来创建下拉刷新视图以及上拉加载更多视图
        ILoadViewFactory factory = createLoadView();
        mvcHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout, factory.madeLoadView(), factory.madeLoadMoreView());
        mvcHelper.setDataSource(new TeacherListDataSource(storeId));
        mvcHelper.setAdapter(new TeacherListAdapter(this));
        //如果要持续加载更多就要设置为ture。这样当数据加载完成之后，列表滚动到底部，就会自动再次加载数据
        mvcHelper.setAutoLoadMore(true);
        //如果想上来就刷新数据就调用下面这句代码
        mvcHelper.refresh();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initViewAndData has created the
        // helper. The helper is released before the base class cleanup runs.
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        super.onDestroy();
    }
}
