/*
 * Success callbacks for class management: class lists, one class's students tagged with a
 * position, ids of classes that can get VIP, and class creation and deletion.
 */
package com.cydavan.mall.view.iview;

import com.cydavan.mall.bean.ClassInfo;
import com.cydavan.mall.bean.ClassStudent;

import java.util.List;

public interface IClassMemberView {
    void onGetClassSuccess(List<ClassInfo> classInfoList);

    void onGetClassMemberSuccess(List<ClassStudent> studentList, int position);

    void onGetCanGetVipClassSuccess(List<Integer> classIdList);

    void onCreateClassSuccess(ClassInfo classInfo);

    void onDeleteClassAndStudentSuccess();
}
