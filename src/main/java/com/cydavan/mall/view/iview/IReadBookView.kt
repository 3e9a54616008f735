/*
 * Callbacks that deliver a whole DownloadBook and single BookPage objects, each page tagged with
 * its Int position.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.BookPage
import com.cydavan.mall.bean.DownloadBook

interface IReadBookView {
    fun onGetBookPageSuccess(book: DownloadBook)
    fun onPageDownloadSuccess(position: Int, page: BookPage)
}
