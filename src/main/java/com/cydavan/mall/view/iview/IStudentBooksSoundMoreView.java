/*
 * A single callback that delivers a UserShelf once the sound book list has loaded.
 */
package com.cydavan.mall.view.iview;

import com.cydavan.mall.bean.UserShelf;

public interface IStudentBooksSoundMoreView {
    void onGetBooksListSuccess(UserShelf userShelf);
}
