/*
 * POSTs the file at imagePath through OkGo under the form field "file" and hands the outcome to
 * the caller's Callback.
 */
package com.cydavan.mall.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.cydavan.mall.model.IFileModel;

import java.io.File;

public class FileModelImpl implements IFileModel {
    @Override
    public void uploadImage(String imagePath,Callback callback) {
        OkGo.post("https://pub.api.shop.example/pbook/back/file/upload")
                .params("file",new File(imagePath))
                .execute(callback);
    }
}
