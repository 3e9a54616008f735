/*
 * Lists the audition comments for the store course id passed in the intent. The base recycler
 * activity wires up the data source, the adapter and the empty-state image. The screen also
 * reports how long it was open: startTime is taken on creation, and the first of onPause or
 * onDestroy sends one stay record with the elapsed milliseconds. isUpload stops any later call
 * from sending again.
 */
package com.cydavan.mall.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.CourseAuditionCommentAdapter;
import com.cydavan.mall.base.BaseRecyclerViewActivity;
import com.cydavan.mall.entity.AuditionsComment;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.request.StayRecordAdd;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.model.dataSource.AuditionsCommentListDataSource;
import com.cydavan.mall.util.Log;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.widget.listview.BaseLoadView;

import java.util.Date;
import java.util.List;

public class ShiTingPinLunListActivity extends BaseRecyclerViewActivity<AuditionsComment> {

    /**
     * Static, so shared by all instances. They are copied into the record only when both are
     * non-null.
     */
    public static Integer merchantId;
    public static Integer storeId;

    private long startTime;
    private boolean isUpload;

    @Override
    protected int setLayout() {
        return R.layout.activity_shi_ting_pin_lun_list;
    }

    @Override
    protected String setTitle() {
        return "试听评价";
    }

    @Override
    protected IAsyncDataSource<List<AuditionsComment>> createDataSource() {
        int id = getIntent().getIntExtra("storeCourseId", 0);
        return new AuditionsCommentListDataSource(id);
    }

    @Override
    protected IDataAdapter<List<AuditionsComment>> createAdapter() {
        return new CourseAuditionCommentAdapter(this);
    }

    @Override
    public ILoadViewFactory createLoadView() {
        return new BaseLoadView(R.mipmap.no_comment);
    }

    @Override
    public void initViewAndDataMore() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the measured stay includes the base activity's setup.
        startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        upload();
    }

    @Override
    protected void onPause() {
        super.onPause();
        upload();
    }

    private void upload() {
        // onPause normally runs before onDestroy, so the pause usually sends the record. For
        // example, a pause 12000 ms after creation gives a stayTime of 12000, and the later
        // onDestroy returns here without sending.
        if (isUpload) {
            return;
        }
        isUpload = true;
        StayRecordAdd record = getRecord();
        if (record != null) {
            record.setStayTime(System.currentTimeMillis() - startTime);
        }
        Log.d("stay record:" + JSON.toJSONString(record));
        new HttpApiModel().stayRecordAdd(record, new OnModelCallback() {
            @Override
            public void doSuccess(Object data) {
                Log.d("stay record:" + data);
            }

            @Override
            public void doFailed(String error) {
                Log.e("stay record:" + error);
            }
        });
    }

    /**
     * Builds the record from the current user's nickname and id plus the current time. Store
     * fields are added only when both statics are set.
     */
    protected StayRecordAdd getRecord() {
        StayRecordAdd request = new StayRecordAdd();
        User.YhUsersBean users = UserManager.getInstance().getUser().getYhUsers();
        request.setNickname(users.getNickname());
        request.setUserId(users.getUserId());
        if (merchantId != null && storeId != null) {
            request.setMerchantId(merchantId);
            request.setStoreId(storeId);
        }
        request.setRecordTime(new Date().getTime());
        request.setPageType(5);
        return request;
    }
}
