/*
 * Single callback that hands the implementing view a UserShelf, which may be null.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.UserShelf

interface IPictureUserShelfView {
    fun onGetBookshelfSuccess(shelf: UserShelf?)
}
