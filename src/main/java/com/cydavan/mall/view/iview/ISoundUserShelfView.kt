/*
 * Single callback that hands the sound shelf view a UserShelf, which may be null.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.UserShelf

interface ISoundUserShelfView {
    fun onGetBookshelfSuccess(shelf: UserShelf?)
}
