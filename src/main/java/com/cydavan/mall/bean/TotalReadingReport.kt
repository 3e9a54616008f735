/*
 * Three overall reading totals for days, count and time, each an Int defaulting to 0.
 */
package com.cydavan.mall.bean

class TotalReadingReport {

    var readAllDay: Int = 0
    var readAllCount: Int = 0
    var readAllTime: Int = 0
}
