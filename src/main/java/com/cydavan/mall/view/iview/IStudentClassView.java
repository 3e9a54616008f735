/*
 * Success callbacks for a student's class flow: looking up class info, joining, the class's books
 * tagged with a position, the class list, and leaving.
 */
package com.cydavan.mall.view.iview;

import com.cydavan.mall.bean.ClassInfo;
import com.cydavan.mall.bean.StudentClassBook;

import java.util.List;

public interface IStudentClassView {
    void onGetClassInfoSuccess(ClassInfo classInfo);
    void onJoinClassSuccess();
    void onGetStudentClassBookSuccess(List<StudentClassBook> studentClassBookList, int position);
    void onGetClassSuccess(List<ClassInfo> classInfoList);
    void onExitClassSuccess();
}
