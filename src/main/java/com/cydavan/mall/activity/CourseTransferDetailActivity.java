/*
 * Shows the detail of one course transfer in a pull-to-refresh list, driven by an MVC helper whose
 * data source is built from the courseTransferId intent extra. The adapter holds a single transfer
 * entity. The tv_right and tv_left clicks read that entity to open a one-to-one chat or to post an
 * online message. A successful post refreshes the helper so the detail reloads from the data
 * source. The helper is created in initViewAndData and torn down in onDestroy.
 */
package com.cydavan.mall.activity;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.StringUtils;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.TransferDetailAdapter;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.entity.CourseTransferEntity;
import com.cydavan.mall.im.activity.ChatActivity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.model.dataSource.CourseTransferDetailDataSource;
import com.cydavan.mall.util.T;
import com.cydavan.mall.widget.dialog.DialogUtils;
import com.cydavan.mall.widget.listview.MVCSwipeRefreshHelper;

public class CourseTransferDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Owns loading and refreshing. It is null until initViewAndData runs, and both click paths and
     * onDestroy use it.
     */
    private MVCHelper<CourseTransferEntity> mvcHelper;
    /**
     * Kept as its own field so the message dialog can read the loaded entity directly.
     */
    private TransferDetailAdapter transferDetailAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_zhuan_rang_detail;
    }



    @Override
    protected String setTitle() {
        return "转让详情";
    }

    @Override
    protected void initViewAndData() {
        ILoadViewFactory loadViewFactory = createLoadView();
        // The full-page load view and the load-more footer both come from the same factory
        // returned by createLoadView.
        mvcHelper = new MVCSwipeRefreshHelper<CourseTransferEntity>(swipeRefreshLayout, loadViewFactory.madeLoadView(), loadViewFactory.madeLoadMoreView());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A missing extra yields 0, which is passed to the data source unchanged.
        int courseTransferId = getIntent().getIntExtra("courseTransferId",0);
        mvcHelper.setDataSource(new CourseTransferDetailDataSource(courseTransferId));
        transferDetailAdapter = new TransferDetailAdapter(this,false);
        mvcHelper.setAdapter(transferDetailAdapter);
        // Reaching the list end does not fetch more. Only refresh calls reload the detail.
        mvcHelper.setAutoLoadMore(false);
        //开始加载数据
        mvcHelper.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initViewAndData having created the helper before the activity is destroyed.
        mvcHelper.destory();
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                goChat();
                break;
            case R.id.tv_left:
                showCommentDialog();
                break;
        }
    }

    /**
     * 去聊天
     */
    private void goChat() {
        // Null before the first successful load, in which case the click does nothing.
        CourseTransferEntity courseTransferEntity = mvcHelper.getAdapter().getData();
        if (courseTransferEntity != null) {
            // The chat id is "GZ" followed by the transfer id, e.g. transferId 42 gives "GZ42".
            ChatActivity.startC2CChat(this, "GZ" + courseTransferEntity.getTransferId());
        }
    }

    /**
     * 在线留言
     */
    private void showCommentDialog() {
        DialogUtils.showInputDialog(this, "在线留言", new DialogUtils.InputDialogListener() {
            @Override
            public void onPositive(String result) {
                // Empty input is dropped silently and no request is sent.
                if (StringUtils.isEmpty(result)) {
                    return;
                }
                CourseTransferEntity courseTransferEntity = transferDetailAdapter.getData();
                if (courseTransferEntity == null) {
                    return;
                }
                Dialog waitingDialog = DialogUtils.showWaiting(CourseTransferDetailActivity.this);
                // The message is filed under getCourseTransferId, a different getter from the
                // getTransferId used for the chat id.
                int transferId = courseTransferEntity.getCourseTransferId();
                new HttpApiModel().courseTransferFaqAdd(result, transferId, new OnModelCallback() {
                    @Override
                    public void doSuccess(Object object) {
                        // Both callbacks dismiss the waiting dialog, so it never stays open after
                        // a reply.
                        waitingDialog.dismiss();
                        mvcHelper.refresh();
                    }

                    @Override
                    public void doFailed(String s) {
                        waitingDialog.dismiss();
                        // Shows the failure text from the model as a toast and leaves the list as
                        // it was.
                        T.showToast(CourseTransferDetailActivity.this, s);
                    }
                });
            }

            @Override
            public void onNegative() {

            }
        });
    }
}
