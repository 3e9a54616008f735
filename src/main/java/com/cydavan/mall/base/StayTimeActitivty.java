package com.cydavan.mall.base;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.solleza.common.interfaces.OnModelCallback;
import com.cydavan.mall.entity.request.StayRecordAdd;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.Log;
import com.cydavan.mall.util.UserManager;

/**
 * A screen that reports how long the user stayed on it. The time runs from onCreate to the first
 * onPause (or onDestroy), and one record per screen is sent with the fields from getRecord(). Only
 * a logged-in user's visits are reported.
 */
public abstract class StayTimeActitivty extends BaseActivity {

    private long startTime;
    private boolean isUpload;

    /**
     * The record to send: user, page type, store and merchant. The stay time is filled in here.
     */
    protected abstract StayRecordAdd getRecord();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        upload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        upload();
    }

    private void upload() {
        if (isUpload) {
            return;
        }
        isUpload = true;
        if (!UserManager.getInstance().isLogin() || UserManager.getInstance().getUser() == null
                || UserManager.getInstance().getUser().getYhUsers() == null) {
            return;
        }
        StayRecordAdd record = getRecord();
        // Milliseconds; for example, opened at 1000 and paused at 31000 gives 30000.
        record.setStayTime(System.currentTimeMillis() - startTime);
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
}
