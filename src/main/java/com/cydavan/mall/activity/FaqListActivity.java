/*
 * Lists the questions and answers for one course, and opens FabuWentiActivity to ask a new
 * question. It also records how long the user stayed on the screen. The course id comes from the
 * "data" entity when given, otherwise from the "storeCourseId" extra; both the list source and the
 * ask button resolve it the same way. The list reloads on every resume. The first onPause or
 * onDestroy sends one stay record timed from onCreate.
 */
package com.cydavan.mall.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.solleza.common.widget.BJSpaceItemDecoration;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.FaqAdapter;
import com.cydavan.mall.base.BaseRecyclerViewActivity;
import com.cydavan.mall.entity.CourseDetailEntity;
import com.cydavan.mall.entity.FaqEntitiy;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.request.StayRecordAdd;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.model.dataSource.FaqListDataSource;
import com.cydavan.mall.util.Log;
import com.cydavan.mall.util.UserManager;

import java.util.Date;
import java.util.List;

public class FaqListActivity extends BaseRecyclerViewActivity<FaqEntitiy> {

    /**
     * startTime is set in onCreate, and upload subtracts it from the current time to get the stay
     * duration.
     */
    private long startTime;
    /**
     * isUpload is set by the first upload, so the later onPause and onDestroy calls send nothing
     * more from this instance.
     */
    private boolean isUpload;

    /**
     * These static ids are shared by all instances; this class only reads them. getRecord copies
     * them only when both are non-null.
     */
    public static Integer storeId;
    public static Integer merchantId;

    @Override
    public void initViewAndDataMore() {
        getRecyclerView().addItemDecoration(new BJSpaceItemDecoration(Util.dip2px(this, 10.0F)));
    }

    @Override
    protected IAsyncDataSource<List<FaqEntitiy>> createDataSource() {
        int storeCourseId = getIntent().getIntExtra("storeCourseId", 0);
        CourseDetailEntity entity = getIntent().getParcelableExtra("data");
        // The entity's storeCourseId wins over the plain extra; with neither present the source is
        // built for id 0.
        if (entity != null) {
            storeCourseId = entity.getStoreCourseId();
        }
        return new FaqListDataSource(storeCourseId);
    }

    @Override
    protected IDataAdapter<List<FaqEntitiy>> createAdapter() {
        return new FaqAdapter(this);
    }

    @Override
    protected String setTitle() {
        return "留言回答";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_ke_cheng_wen_da;
    }


    @OnClick(R.id.tv_ask)
    public void onViewClicked() {
        Intent intent = new Intent(this, FabuWentiActivity.class);
        int storeCourseId = getIntent().getIntExtra("storeCourseId", 0);
        CourseDetailEntity entity = getIntent().getParcelableExtra("data");
        if (entity != null) {
            storeCourseId = entity.getStoreCourseId();
        }
        intent.putExtra("storeCourseId", storeCourseId);

        if (entity != null) {
            intent.putExtra("data", entity);
        }

        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume means that after a question is posted and FabuWentiActivity
        // closes, the list shows it without a manual reload.
        mvcHelper.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The start time is taken before super.onCreate, so the time spent building the layout
        // counts toward the stay.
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
        if (isUpload) {
            return;
        }
        isUpload = true;

        StayRecordAdd stayRecordAdd = getRecord();
        if (stayRecordAdd != null) {
            // The stay time is in milliseconds. For example, a screen created 12,000 ms before the
            // first pause reports 12000.
            stayRecordAdd.setStayTime(System.currentTimeMillis() - startTime);
        }
        Log.d("stay record:" + JSON.toJSONString(stayRecordAdd));

        new HttpApiModel().stayRecordAdd(stayRecordAdd, new OnModelCallback() {
            @Override
            public void doSuccess(Object data) {
                Log.d("stay record:" + data);
            }

            @Override
            public void doFailed(String message) {
                Log.e("stay record:" + message);
            }
        });

    }

    protected StayRecordAdd getRecord() {
        StayRecordAdd record = new StayRecordAdd();
        User user = UserManager.getInstance().getUser();
        User.YhUsersBean yhUsers = user.getYhUsers();
        record.setNickname(yhUsers.getNickname());
        record.setUserId(yhUsers.getUserId());
        // If either static id is null, neither is set, so the record never carries just one of
        // them.
        if (merchantId != null && storeId != null) {
            record.setMerchantId(merchantId);
            record.setStoreId(storeId);
        }
        record.setRecordTime(new Date().getTime());
        record.setPageType(6);
        return record;
    }

}
