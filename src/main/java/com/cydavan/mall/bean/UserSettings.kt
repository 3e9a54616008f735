/*
 * Ten Int user settings, each defaulting to 0, covering useTime, restTime, a forbBeginTime to
 * forbEndTime window, check, and the restAble, forbAble and fontAble values; toString prints all
 * ten in declaration order.
 */
package com.cydavan.mall.bean

import java.io.Serializable

class UserSettings : Serializable {

    var id = 0
    var check = 0
    var useTime = 0
    var restTime = 0
    var restAble = 0
    var forbBeginTime = 0
    var forbEndTime = 0
    var forbAble = 0
    var fontAble = 0
    var userId = 0

    override fun toString(): String {
        return "UserSettings{" +
                "id=" + id +
                ", check=" + check +
                ", useTime=" + useTime +
                ", restTime=" + restTime +
                ", restAble=" + restAble +
                ", forbBeginTime=" + forbBeginTime +
                ", forbEndTime=" + forbEndTime +
                ", forbAble=" + forbAble +
                ", fontAble=" + fontAble +
                ", userId=" + userId +
                "}"
    }
}
