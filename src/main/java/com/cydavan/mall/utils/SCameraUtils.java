/*
 * Starts the system camera app to take a photo, writing it to a given file path and returning the
 * Uri it was given.
 */
package com.cydavan.mall.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class SCameraUtils {
    /**
     * 7.0及以上使用fileProvider生成Uri
     * sbSaveFilePath文件保存的路径
     */
    public static Uri takePhoto(Activity context, String sbSaveFilePath,boolean isFront, int requestCode) {
        Intent intent = new Intent();
        Uri _uri;
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        if (isFront) {
            // This extra only asks for the front camera, so the camera app may ignore it.
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            _uri = FileProvider.getUriForFile(context,"com.cydavan.mall.fileprovider",new File(sbSaveFilePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            _uri = Uri.fromFile(new File(sbSaveFilePath));
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, _uri);
        context.startActivityForResult(intent, requestCode);
        return _uri;
    }
}
