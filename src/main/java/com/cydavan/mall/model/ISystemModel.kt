/*
 * System-level queries for settings, series classification, age types and the library menu. Every
 * method except selectSystemSettings takes a string parameter map, and each result comes back
 * through an OkGo StringCallback.
 */
package com.cydavan.mall.model

import com.lzy.okgo.callback.StringCallback

interface ISystemModel {
    /**
     * 查询系统设置
     */
    fun selectSystemSettings(stringCallback: StringCallback)

    /**
     * 查询系列分类
     * @param dataMap book:绘本  story:有声
     */
    fun selectBookClassify(dataMap: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询年龄分类
     */
    fun selectAgeType(dataMap: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询绘本馆菜单
     */
    fun selectMenu(dataMap: Map<String, String>, stringCallback: StringCallback)
}
