/*
 * Success-only callbacks that deliver a created TeacherBooks, confirmation that series were added,
 * and the TeacherBooks list.
 */
package com.cydavan.mall.view.iview;

import com.cydavan.mall.bean.TeacherBooks;

import java.util.List;

public interface IAddSeriesBooksView {
    void onCreateBooksSuccess(TeacherBooks teacherBooks);
    void onAddSeriesToBooksSuccess();
    void onGetTeacherBooksListSuccess(List<TeacherBooks> teacherBooksList);
}
