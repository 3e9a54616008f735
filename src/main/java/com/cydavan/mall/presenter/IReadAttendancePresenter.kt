/*
 * Presenter contract for reading check-in: clocking in, day counts and records, read time length,
 * and user checks.
 */
package com.cydavan.mall.presenter

interface IReadAttendancePresenter {

    fun readBlock(params: MutableMap<String, String>)

    fun selectClockDayCount(params: MutableMap<String, String>)

    fun selectClockDayRecord(params: MutableMap<String, String>)

    fun selectReadTimeLength(params: MutableMap<String, String>)

    fun checkUser(params: MutableMap<String, String>)
}
