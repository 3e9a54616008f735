/*
 * Shows a pull-to-refresh, auto-paging list of the teachers for one store course, above a
 * description text. initViewAndData reads the course id and the description from the launching
 * intent. It sets the description text, then gives CourseTeacherListDataSource and
 * TeacherListAdapter to an MVCHelper on the swipe layout and starts the first load. onDestroy
 * releases the helper.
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
import com.cydavan.mall.model.dataSource.CourseTeacherListDataSource;
import com.cydavan.mall.widget.listview.MVCSwipeRefreshHelper;

import java.util.List;

/**
 * 课程老师列表
 */
public class CourseTeacherListActivity extends BaseActivity {

    /**
     * Filled by a ButterKnife binding from R.id.tv_description; initViewAndData writes the
     * intent's description into it.
     */
    @BindView(R.id.tv_description)
    TextView tvDescription;

    /**
     * Created in initViewAndData and used without a null check in onDestroy.
     */
    private MVCHelper<List<TeacherEntity>> mvcHelper;

    @Override
    protected int setLayout() {
        return R.layout.activity_course_teacher_list;
    }

    @Override
    protected void initViewAndData() {

        // If the extra is missing, the course id defaults to 0 and is passed to the data source as
        // is.
        int storeCourseId = getIntent().getIntExtra("storeCourseId", 0);
        String teacherDesc = getIntent().getStringExtra("teacherDesc");
        // A missing teacherDesc extra yields null, which TextView displays as empty text.
        tvDescription.setText(teacherDesc);

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        ILoadViewFactory loadViewFactory = createLoadView();
        mvcHelper = new MVCSwipeRefreshHelper<List<TeacherEntity>>(swipeRefreshLayout, loadViewFactory.madeLoadView(), loadViewFactory.madeLoadMoreView());

        // The data source and adapter are set before refresh, because refresh issues the first
        // request through them.
        mvcHelper.setDataSource(new CourseTeacherListDataSource(storeCourseId));
        mvcHelper.setAdapter(new TeacherListAdapter(this));
        mvcHelper.setAutoLoadMore(true);
        mvcHelper.refresh();
    }

    @Override
    protected String setTitle() {
        return "名师风采";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper after the activity's own teardown in super.onDestroy.
        mvcHelper.destory();
    }
}
