/*
 * Callbacks for a non-null ReadingReport and a support notice that carries no data.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.ReadingReport

interface IUserReadingReportView {
    fun onGetReadingReportSuccess(data: ReadingReport)
    fun onSupportReadingReportSuccess()
}
