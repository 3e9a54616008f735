/*
 * Presenter contract for reading reports: total and single reports, medals, read months and avatar
 * saving.
 */
package com.cydavan.mall.presenter

interface IReadingReportPresenter {

    fun selectTotalReadingReport(params: MutableMap<String, String>)

    fun selectReadingReport(params: MutableMap<String, String>)

    fun receiveMedal(params: MutableMap<String, String>)

    fun selectReadMonth(params: MutableMap<String, String>)

    fun saveAvatar(params: MutableMap<String, String>)
}
