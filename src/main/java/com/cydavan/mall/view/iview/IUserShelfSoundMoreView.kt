/*
 * Same shape as the picture shelf view: a nullable shelf and the Int position of a deleted item.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.UserShelf

interface IUserShelfSoundMoreView {
    fun onGetBookshelfSuccess(shelf: UserShelf?)
    fun onDeleteHistorySuccess(position: Int)
}
