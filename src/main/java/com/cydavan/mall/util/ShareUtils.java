package com.cydavan.mall.util;

import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.solleza.common.interfaces.OnModelCallback;
import com.cydavan.mall.bean.ShareParams;
import com.cydavan.mall.entity.request.OperateAdd;
import com.cydavan.mall.model.HttpApiModel;

import java.util.HashMap;

/**
 * Sharing of mall pages (courses, stores, invitations, web pages) through the share dialog of
 * utils.ShareUtils, and direct shares to one platform. Shared links live under the share url from
 * the dictionary (DictManager.getShareUrl()).
 */
public class ShareUtils {

    private static final String PATH_COURSE = "/course-detail?storeCourseId=";
    private static final String PATH_STORE = "/store-detail?storeId=";
    private static final String PATH_INVITE = "/invite?userId=";

    /**
     * Shares a course page and reports the share operation.
     */
    public static void shareCourse(Context context, String title, String text, int storeCourseId, String imageUrl, OperateAdd operateAdd) {
        String url = DictManager.getShareUrl() + PATH_COURSE + storeCourseId;
        share(context, title, text, title + " " + url, url, imageUrl, null);
        reportOperate(operateAdd);
    }

    /**
     * Shares a store page and reports the share operation.
     */
    public static void shareStore(Context context, String storeName, String subName, int storeId, String logo, OperateAdd operateAdd) {
        String url = DictManager.getShareUrl() + PATH_STORE + storeId;
        share(context, storeName, subName, storeName + " " + url, url, logo, null);
        reportOperate(operateAdd);
    }

    /**
     * Shares the invitation page carrying the user id and the invite code.
     */
    public static void shareInvite(Context context, String title, String content, int userId, String inviteCode, String icon, DialogInterface.OnDismissListener dismissListener) {
        String url = DictManager.getShareUrl() + PATH_INVITE + userId + "&inviteCode=" + inviteCode;
        share(context, title, content, content + " " + url, url, icon, dismissListener);
    }

    /**
     * Opens the share dialog; weiboText is what Weibo gets, the other platforms get a web page
     * share of title, text, icon and url.
     */
    public static void share(Context context, String title, String text, String weiboText, String url, String icon, DialogInterface.OnDismissListener dismissListener) {
        ShareParams params = new ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setSinaText(weiboText);
        params.setUrl(url);
        params.setImageUrl(icon);
        com.cydavan.mall.utils.ShareUtils.buildShareDialog(context, params, dismissListener);
    }

    /**
     * Shares straight to one platform, named by its NAME constant (QQ.NAME, Wechat.NAME, ...).
     * Weibo gets the text with the link appended plus the image, the others a web page share.
     */
    public static void share(String platformName, String title, String text, String url, String imageUrl) {
        Platform platform = ShareSDK.getPlatform(platformName);
        Platform.ShareParams params = new Platform.ShareParams();
        if (SinaWeibo.NAME.equals(platformName)) {
            params.setText(text + " " + url);
            params.setImageUrl(imageUrl);
            params.setShareType(Platform.SHARE_IMAGE);
        } else {
            params.setTitle(title);
            params.setText(text);
            params.setImageUrl(imageUrl);
            params.setUrl(url);
            params.setTitleUrl(url);
            params.setShareType(Platform.SHARE_WEBPAGE);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                Log.d("share complete:" + p.getName());
            }

            @Override
            public void onError(Platform p, int action, Throwable throwable) {
                Log.e("share error:" + throwable);
            }

            @Override
            public void onCancel(Platform p, int action) {
                Log.d("share cancel:" + p.getName());
            }
        });
        platform.share(params);
    }

    private static void reportOperate(OperateAdd operateAdd) {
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
