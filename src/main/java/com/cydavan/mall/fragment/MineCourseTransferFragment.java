/*
 * Lists course transfers through BaseListFragment, using a filter read from the argument bundle
 * that getTransferBundle or getAllBundle builds. createDataSource turns the stored int into the
 * data source's filter value. The adapter's click listener opens the detail screen for the tapped
 * item.
 */
package com.cydavan.mall.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.solleza.common.util.Util;
import com.solleza.common.widget.BJSpaceItemDecoration;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.MineCourseTransferDetailActivity;
import com.cydavan.mall.adapter.CourseTransferAdapter;
import com.cydavan.mall.base.BaseListFragment;
import com.cydavan.mall.entity.CourseTransferEntity;
import com.cydavan.mall.listener.AdapterListener;
import com.cydavan.mall.model.dataSource.CourseTransferDataSource;

import java.util.List;

/**
 * 课程转让列表页面
 */
public class MineCourseTransferFragment extends BaseListFragment<CourseTransferEntity> {

    /**
     * This bundle key is shared by the two factory methods and createDataSource.
     */
    private static final String KEY = "data";

    @Override
    protected int setLayout() {
        return R.layout.fragment_my_course_transfer;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void initViewAndDataMore() {
        // Adds a 10dp gap between items, converted to pixels for the screen density.
        recyclerView.addItemDecoration(new BJSpaceItemDecoration(Util.dip2px(getContext(), 10)));
    }


    @Override
    protected IAsyncDataSource<List<CourseTransferEntity>> createDataSource() {
        // getInt returns 0 when the key is absent, so arguments without it act like getAllBundle;
        // getArguments itself must be non-null.
        Integer value = getArguments().getInt(KEY);
        // Example: getTransferBundle stores 1, which is passed through as 1; getAllBundle's 0, and
        // any other value, becomes null, which is the 'all' case.
        switch (value) {
            case 0:
                // 全部
                value = null;
                break;
            case 1:
                // 转让中
                break;
            default:
                value = null;
                break;
        }

        return new CourseTransferDataSource(value);
    }

    @Override
    protected IDataAdapter<List<CourseTransferEntity>> createAdapter() {
        CourseTransferAdapter adapter = new CourseTransferAdapter(getContext());
        adapter.setAdapterListener(new AdapterListener() {
            @Override
            public void onItemClick(Object data, int position) {
                Intent intent = new Intent(getContext(), MineCourseTransferDetailActivity.class);
                // The cast relies on the adapter handing back CourseTransferEntity items.
                CourseTransferEntity entity = (CourseTransferEntity) data;

                // The detail screen receives the transfer id and its status as extras under these
                // exact keys.
                intent.putExtra("courseTransferId", entity.getCourseTransferId());
                intent.putExtra("transferStatus", entity.getTransferStatus());
                startActivity(intent);
            }
        });
        return adapter;
    }

    /**
     * 转让中
     *
     * @return
     */
    public static Bundle getTransferBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY, 1);
        return bundle;
    }

    /**
     * 全部
     *
     * @return
     */
    public static Bundle getAllBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY, 0);
        return bundle;
    }
}
