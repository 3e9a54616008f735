/*
 * Callbacks for a sound-book player that receives book detail, a download list, subscriptions,
 * collection changes, series books and a share total.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.Book
import com.cydavan.mall.bean.DownloadBook

@JvmSuppressWildcards
interface ISoundBookPlayView {
    fun onGetBookDetailSuccess(book: DownloadBook?)
    /**
     * Takes a MutableList, so the implementer may change the list it receives.
     */
    fun onGetDownloadBookList(list: MutableList<DownloadBook>)
    fun onGetAllSubscribeSuccess(data: List<Book>?)
    fun onAddCollectionSuccess()
    fun onDeleteCollectionSuccess()
    fun onGetSeriesDetailSuccess(list: List<Book>?)
    fun onShareTotalAddSuccess(total: Int)
}
