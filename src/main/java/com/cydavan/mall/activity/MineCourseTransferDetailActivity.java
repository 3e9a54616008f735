/*
 * Shows the detail rows of one course transfer in a pull-to-refresh list and lets the user cancel
 * or confirm the transfer. The transfer id comes from the courseTransferId intent extra and is
 * used by the list's data source and by both button requests. The transferStatus extra decides
 * whether the button bar shows. Each request shows a wait, then on return closes it and shows the
 * result as a toast.
 */
package com.cydavan.mall.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.TransferDetailAdapter;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.entity.CourseTransferEntity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.model.dataSource.MineCourseTransferDetailDataSource;
import com.cydavan.mall.util.T;
import com.cydavan.mall.widget.listview.MVCSwipeRefreshHelper;

public class MineCourseTransferDetailActivity extends BaseActivity {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    View llBottom;

    /**
     * Drives loading into the list; created in initViewAndData and released in onDestroy.
     */
    private MVCHelper<CourseTransferEntity> mvcHelper;

    @Override
    protected String setTitle() {
        return "转让详情";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_mine_course_transfer_detail;
    }

    @Override
    protected void initViewAndData() {
        ILoadViewFactory factory = createLoadView();
        // The factory supplies separate views for the first load and for loading further pages.
        mvcHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout, factory.madeLoadView(), factory.madeLoadMoreView());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // A missing extra gives 0, which is passed to the data source unchanged.
        int courseTransferId = getIntent().getIntExtra("courseTransferId",0);
        mvcHelper.setDataSource(new MineCourseTransferDetailDataSource(courseTransferId));
        mvcHelper.setAdapter(new TransferDetailAdapter(this,true));
        // Turns off automatic loading of the next page when the list reaches its end.
        mvcHelper.setAutoLoadMore(false);
        // Starts the first load; the data source and adapter must be set before this call.
        mvcHelper.refresh();

        // Only status 1 shows the cancel/confirm bar. Any other value, including a missing extra
        // (0), hides it.
        if (1 == getIntent().getIntExtra("transferStatus", 0)) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mvcHelper.destory();
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                cancel();
                break;

            case R.id.tv_right:
                confirm();
                break;
        }
    }

    /**
     * Sends the confirm request for the intent's transfer id. Success and failure both close the
     * wait, then show either a fixed text or the failure message as a toast.
     */
    private void confirm() {
        showWaitting();

        int courseTransferId = getIntent().getIntExtra("courseTransferId",0);
        HttpApiModel httpApiModel = new HttpApiModel();
        httpApiModel.courseTransferConfirm(courseTransferId, new OnModelCallback() {

            @Override
            public void doSuccess(Object data) {
                dismissWaitting();
                T.showToast(MineCourseTransferDetailActivity.this, "确定成功");
            }

            @Override
            public void doFailed(String msg) {
                dismissWaitting();
                T.showToast(MineCourseTransferDetailActivity.this, msg);
            }
        });
    }

    /**
     * Same shape as confirm, but calls courseTransferCancel.
     */
    private void cancel() {
        showWaitting();

        int courseTransferId = getIntent().getIntExtra("courseTransferId",0);
        HttpApiModel httpApiModel = new HttpApiModel();
        httpApiModel.courseTransferCancel(courseTransferId, new OnModelCallback() {

            @Override
            public void doSuccess(Object data) {
                dismissWaitting();
                T.showToast(MineCourseTransferDetailActivity.this, "取消成功");
            }

            @Override
            public void doFailed(String msg) {
                dismissWaitting();
                T.showToast(MineCourseTransferDetailActivity.this, msg);
            }
        });
    }
}
