/*
 * Callbacks that deliver book detail, download progress as a Float, collection add and delete
 * notices, and a share total.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.DownloadBook

interface IReadBookPrepareView {
    fun onGetBookDetailSuccess(book: DownloadBook)
    fun onDownloadProgressChange(progress: Float)
    fun onAddCollectionSuccess()
    fun onDeleteCollectionSuccess()
    fun onShareTotalAddSuccess(total: Int)
}
