/*
 * Success callbacks for the uploaded file's url, the Userinfo returned by a userinfo upload, and a
 * userinfo update.
 */
package com.cydavan.mall.view.iview;

import com.cydavan.mall.bean.Userinfo;

public interface ITeacherVerifyView {
    void onFileUploadSuccess(String url);
    void onUserinfoUploadSuccess(Userinfo userinfo);
    void onUpdateUserinfoSuccess();
}
