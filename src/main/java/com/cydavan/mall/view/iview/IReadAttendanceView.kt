/*
 * Callbacks for an attendance view that receives read time, VIP info, a VIP card, clock-day
 * records and a clock-day count.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.ClockDayCount
import com.cydavan.mall.bean.ClockDayRecord
import com.cydavan.mall.bean.VipCard
import com.cydavan.mall.bean.VipInfo

@JvmSuppressWildcards
interface IReadAttendanceView {
    /**
     * The read time arrives as a nullable Int, so a missing value stays distinct from zero.
     */
    fun onGetReadTimeLengthSuccess(data: Int?)
    fun onGetVipInfoSuccess(data: VipInfo?)
    /**
     * The VipCard, the record list and the count are non-null, unlike the VipInfo above.
     */
    fun onGetVipCardInfoSuccess(data: VipCard)
    fun onGetClockDayRecordSuccess(data: List<ClockDayRecord>)
    fun onGetClockDayCountSuccess(data: ClockDayCount)
}
