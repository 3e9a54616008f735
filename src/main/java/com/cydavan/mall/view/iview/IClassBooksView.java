/*
 * Success callbacks for the class book screen: creating books, listing TeacherBooks, and deleting
 * books together with series. The detail and class results also carry an int bookPosition
 * alongside their list.
 */
package com.cydavan.mall.view.iview;

import com.cydavan.mall.bean.ClassInfo;
import com.cydavan.mall.bean.TeacherBooks;
import com.cydavan.mall.bean.TeacherBooksDetail;

import java.util.List;

public interface IClassBooksView {
    void onGetTeacherBooksDetailSuccess(List<TeacherBooksDetail> books, int bookPosition);
    void onCreateBooksSuccess(TeacherBooks books);
    void onGetTeacherBooksListSuccess(List<TeacherBooks> teacherBooksList);
    void onGetClassSuccess(List<ClassInfo> classInfoList, int bookPosition);
    void onDeleteBooksAndSeriesSuccess();
}
