package com.cydavan.mall.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solleza.common.interfaces.OnModelCallback;
import com.cydavan.mall.entity.request.OperateAdd;
import com.cydavan.mall.model.HttpApiModel;

/**
 * Phone calls to stores, each reported to the server as a user operation.
 */
public class CallUtils {

    /**
     * Dials the number at once (the caller has checked CALL_PHONE), then sends the operation
     * record; its result is only logged.
     */
    public static void call(Context context, String phone, OperateAdd operateAdd) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        new HttpApiModel().operateAdd(operateAdd, new OnModelCallback() {
            @Override
            public void doSuccess(Object data) {
                Log.d("operate record:" + data);
            }

            @Override
            public void doFailed(String error) {
                Log.e("operate record:" + error);
            }
        });
    }
}
