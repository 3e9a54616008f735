/*
 * Callbacks for a reading-report view that receives a report, month strings, a medal notice, a
 * total report and the saved avatar.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.ReadingReport
import com.cydavan.mall.bean.TotalReadingReport

@JvmSuppressWildcards
interface IReadingReportView {
    fun onGetReadingReportSuccess(data: ReadingReport)
    fun onGetReadMonthSuccess(data: List<String>)
    fun onReceiveMedalSuccess()
    fun onGetTotalReadingReportSuccess(data: TotalReadingReport)
    /**
     * The saved avatar is passed back as a String.
     */
    fun onSaveAvatarSuccess(avatar: String)
}
