/*
 * Presenter contract for supporting and loading a user's reading report.
 */
package com.cydavan.mall.presenter

interface IUserReadingReportPresenter {

    fun supportReadingReport(params: Map<String, Any>)

    fun selectReadingReport(params: MutableMap<String, String>)
}
