package com.cydavan.mall.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.solleza.common.interfaces.OnModelCallback;
import com.cydavan.mall.BaseApplication;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.request.LeaveRecordAdd;
import com.cydavan.mall.model.HttpApiModel;

/**
 * Where users go after leaving a store page. The last store opened is kept in preferences; the next
 * screen reached (1 search results, 2 order submission, 3 the app started again) reports it once
 * and clears it.
 */
public class LeaveRecordUtils {

    private static final String FILE_NAME = "leave_record";
    private static final String KEY_STORE_ID = "lastStoreId";
    private static final String KEY_MERCHANT_ID = "lastMerchantId";

    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveLastStore(int storeId, int merchantId) {
        sp().edit().putInt(KEY_STORE_ID, storeId).putInt(KEY_MERCHANT_ID, merchantId).apply();
    }

    public static int getLastStoreId() {
        return sp().getInt(KEY_STORE_ID, 0);
    }

    public static int getLastMerchantId() {
        return sp().getInt(KEY_MERCHANT_ID, 0);
    }

    /**
     * Sends the leave record for the stored store with the given leave type, then forgets the
     * store. Nothing is sent when no store is stored.
     */
    public static void saveLeaveRecord(int leaveType) {
        int storeId = getLastStoreId();
        int merchantId = getLastMerchantId();
        if (storeId == 0 && merchantId == 0) {
            return;
        }
        sp().edit().remove(KEY_STORE_ID).remove(KEY_MERCHANT_ID).apply();

        LeaveRecordAdd record = new LeaveRecordAdd();
        record.setStoreId(storeId);
        record.setMerchantId(merchantId);
        record.setLeaveType(leaveType);
        record.setRecordTime(System.currentTimeMillis());
        if (UserManager.getInstance().isLogin()) {
            User user = UserManager.getInstance().getUser();
            if (user != null && user.getYhUsers() != null) {
                record.setUserId(user.getYhUsers().getUserId());
                record.setNickname(user.getYhUsers().getNickname());
            }
        }
        new HttpApiModel().leaveRecordAdd(record, new OnModelCallback() {
            @Override
            public void doSuccess(Object data) {
                Log.d("leave record:" + data);
            }

            @Override
            public void doFailed(String error) {
                Log.e("leave record:" + error);
            }
        });
    }
}
