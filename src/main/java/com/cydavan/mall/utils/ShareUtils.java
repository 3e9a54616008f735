/*
 * Shows a dialog of share targets and passes the chosen one to ShareSDK. Each button dismisses the
 * dialog, writes the platform name into the shared ShareParams, and calls showShare. The Weibo
 * button first downloads the image to a local file and then shares that. The last dialog built is
 * kept in a static field so that the click handlers can dismiss it.
 */
package com.cydavan.mall.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cydavan.mall.R;
import com.cydavan.mall.bean.ShareParams;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.dialog.LoadingDialog;

import java.util.HashMap;

/**
 * 分享工具类
 */
public class ShareUtils {

    /**
     * Holds only the newest dialog. Handlers from an earlier dialog would dismiss this one instead
     * of their own.
     */
    private static ApplicationDialog mShareDialog;

    public static void buildShareDialog(Context context, ShareParams params) {
        buildShareDialog(context, params, null);
    }

    /**
     * 创建分享dialog
     */
    public static void buildShareDialog(final Context context, final ShareParams params, DialogInterface.OnDismissListener dismissListener) {
        // The layout must contain the wechat, wechat_circle, qq, qzone, weibo and cancel_button
        // ids, or findViewById returns null here.
        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_view_share, null);
        contentView.findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
                params.setPlatformName(Wechat.NAME);
                showShare(params);
            }
        });
        contentView.findViewById(R.id.wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
                params.setPlatformName(WechatMoments.NAME);
                showShare(params);
            }
        });
        contentView.findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
                params.setPlatformName(QQ.NAME);
                showShare(params);
            }
        });
        contentView.findViewById(R.id.qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
                params.setPlatformName(QZone.NAME);
                showShare(params);
            }
        });
        contentView.findViewById(R.id.weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
                params.setPlatformName(SinaWeibo.NAME);
                shareToWeibo(context,params);
            }
        });
        contentView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
            }
        });
        //init share dialog
        mShareDialog = new ApplicationDialog.Builder(context, R.style.dialog_scale_anim)
                .setContentView(contentView)
                .setWidthAndHeight(DisplayUtil.getDisplayMetrics(context).widthPixels - DisplayUtil.dp2px(60), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .setOnDismissListener(dismissListener)
                .show();
    }

    /**
     * Weibo is shared as an image from a local path, so the remote image is saved first. The
     * loading dialog stays up until the download finish callback runs.
     */
    public static void shareToWeibo(Context context, final ShareParams params){
        LoadingDialog.build(context,"图片加载中...");
        String mSavePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        String fileName = FileUtils.getFileName() + ".jpg";
        DownloadManager.downloadAsyncTask(params.getImageUrl(), mSavePath, fileName, new DownloadManager.OnDownLoadListener() {
            @Override
            public void onDownloadFinish(String path) {
                LoadingDialog.dismiss();
                // Replaces the remote URL in params with the local path, so the object now refers
                // to the local file.
                params.setImageUrl(path);
                showShare(params);
            }
        });
    }

    private static void showShare(ShareParams params) {
        Platform platform = ShareSDK.getPlatform(params.getPlatformName());
        Platform.ShareParams param = new Platform.ShareParams();
        // Weibo gets text and a local image. Every other platform gets a webpage card with title,
        // text, image URL and link.
        if (TextUtils.equals(params.getPlatformName(), SinaWeibo.NAME)){
            param.setText(params.getSinaText());
            param.setImagePath(params.getImageUrl());
            param.setShareType(Platform.SHARE_IMAGE);
        }else {
            param.setImageUrl(params.getImageUrl());
            param.setTitle(params.getTitle());
            param.setText(params.getText());
            param.setShareType(Platform.SHARE_WEBPAGE);
            param.setUrl(params.getUrl());
            param.setTitleUrl(params.getUrl());
        }
        // All three callbacks are empty, so the share result is not reported to the caller.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        platform.share(param);
    }

}
