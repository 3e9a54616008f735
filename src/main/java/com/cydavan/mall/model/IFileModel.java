/*
 * Declares an image upload by file path whose result is reported through an OkGo Callback.
 */
package com.cydavan.mall.model;

import com.lzy.okgo.callback.Callback;

public interface IFileModel {
    void uploadImage(String path, Callback callback);
}
