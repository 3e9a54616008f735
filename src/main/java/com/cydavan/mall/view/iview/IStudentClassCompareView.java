/*
 * A single callback that delivers one StudentClassCompareInfo for the student's class comparison.
 */
package com.cydavan.mall.view.iview;

import com.cydavan.mall.bean.StudentClassCompareInfo;

public interface IStudentClassCompareView {
    void onGetStudentClassCompareSuccess(StudentClassCompareInfo studentClassCompareInfo);
}
