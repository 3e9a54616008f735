/*
 * Downloads dictionary entries from the server, stores each value in Hawk under its dict code, and
 * serves values back by code. A failed download schedules a retry ten seconds later and carries an
 * attempt counter with it. The counter starts at 0, and a request is made while it is at most
 * MAX_REQUEST_COUNT, so there are at most 11 attempts before the manager stops trying. The getters
 * return whatever the last successful download stored.
 */
package com.cydavan.mall.util;

import android.os.Handler;

import cn.finalteam.toolsfinal.StringUtils;

import com.orhanobut.hawk.Hawk;
import com.solleza.common.interfaces.OnModelCallback;
import com.cydavan.mall.entity.DictObj;
import com.cydavan.mall.model.HttpApiModel;

import java.util.List;

public class DictManager {

    public static final int MAX_REQUEST_COUNT = 10;//字典请求失败次数


    public static final String CODE_ASSISANT_SETTING = "ASSISANT_SETTING";
    public static final String CODE_ASSISTANT_WORK_TIME = "ASSISTANT_WORK_TIME";
    public static final String CODE_ASSISTANT_MERCHANT_TEL = "ASSISTANT_MERCHANT_TEL";
    public static final String SHARE_URL = "CUSTOMER_SHARE_URL";
    public static final String SHARE_INVITE_ICON = "CUSTOMER_SHARE_INVITE_ICON";
    public static final String PROTOCOL_URL = "CUSTOMER_PROTOCOL_URL";
    public static final String CUSTOMER_COOPERATION_URL = "CUSTOMER_COOPERATION_URL";


    public static void saveDict() {
        saveDict(0);
    }

    /**
     * currentRequestCount counts failed attempts so far. Once it exceeds MAX_REQUEST_COUNT, the
     * method returns without making another request.
     */
    private static void saveDict(final int currentRequestCount) {
        if (currentRequestCount > MAX_REQUEST_COUNT) return;
        new HttpApiModel().dictList(new OnModelCallback<List<DictObj>>() {
            @Override
            public void doSuccess(List<DictObj> response) {
                // Groups without data lists and entries with an empty code are skipped. A code
                // that appears in several groups keeps the value written last. A success does not
                // schedule any further request.
                if (response.size() > 0) {
                    for (int i = 0; i < response.size(); i++) {
                        List<DictObj.XtDictDataListBean> dictDataList = response.get(i).getXtDictDataList();
                        if (dictDataList != null && dictDataList.size() > 0) {
                            for (DictObj.XtDictDataListBean dictData : dictDataList) {
                                String dictCode = dictData.getDictCode();
                                if (!StringUtils.isEmpty(dictCode)) {
                                    Hawk.put(dictCode, dictData.getDictVal());
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void doFailed(String message) {
                int nextRequestCount = currentRequestCount + 1;
                // new Handler() binds to the Looper of the thread that runs doFailed, so that
                // thread must have one. Each retry posts 10000 ms later with the incremented
                // count.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveDict(nextRequestCount);
                    }
                }, 10000);
            }
        });
    }

    /**
     * Returns null for a code that no download has stored yet.
     */
    public static String getDictByCode(String code) {
        return (String) Hawk.get(code);
    }

    public static String getAssistantMerchantTel() {
        return getDictByCode(DictManager.CODE_ASSISTANT_MERCHANT_TEL);
    }

    public static String getAssistantWorkTime() {
        return getDictByCode(DictManager.CODE_ASSISTANT_WORK_TIME);
    }

    public static String getShareUrl() {
        return getDictByCode(DictManager.SHARE_URL);
    }

    public static String getProtocolUrl() {
        return getDictByCode(DictManager.PROTOCOL_URL);
    }

    public static String getCooperationUrl() {
        return getDictByCode(DictManager.CUSTOMER_COOPERATION_URL);
    }
}
