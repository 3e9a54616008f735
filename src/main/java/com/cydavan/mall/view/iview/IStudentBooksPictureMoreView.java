/*
 * A single callback that delivers a UserShelf once the picture book list has loaded.
 */
package com.cydavan.mall.view.iview;

import com.cydavan.mall.bean.UserShelf;

public interface IStudentBooksPictureMoreView {
    void onGetBooksListSuccess(UserShelf userShelf);
}
