/*
 * Success-only callbacks that deliver four result sets: TeacherBooks lists, class lists,
 * per-series reading situations and TeacherBooksDetail entries. The interface declares no failure
 * or loading callbacks.
 */
package com.cydavan.mall.view.iview;

import com.cydavan.mall.bean.BooksSeriesReadSituation;
import com.cydavan.mall.bean.ClassInfo;
import com.cydavan.mall.bean.TeacherBooks;
import com.cydavan.mall.bean.TeacherBooksDetail;

import java.util.List;

public interface IBooksReadSituationView {
    void onGetTeacherBooksListSuccess(List<TeacherBooks> teacherBooksList);
    void onGetClassSuccess(List<ClassInfo> classInfoList);
    void onGetBooksSeriesReadSituationSuccess(List<BooksSeriesReadSituation> booksSeriesReadSituationList);
    void onGetTeacherBooksDetailSuccess(List<TeacherBooksDetail> teacherBooksDetailList);
}
