/*
 * Callbacks for an appeal: the url of an uploaded file, and success of the submission.
 */
package com.cydavan.mall.view.iview;

public interface ITeacherAppealView {
    void onFileUploadSuccess(String url);
    void onSubmitAppealSuccess();
}
