/*
 * A single callback that delivers a TeacherClassCompare result for the teacher's class comparison.
 */
package com.cydavan.mall.view.iview;

import com.cydavan.mall.bean.TeacherClassCompare;

public interface ITeacherClassCompareView {
    void onGetTeacherClassCompareSuccess(TeacherClassCompare teacherClassCompare);
}
