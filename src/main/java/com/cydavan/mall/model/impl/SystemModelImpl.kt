/*
 * Reads app configuration from the server: the home menu, system settings, age types and book
 * types. Each is fetched by GET, and the reply is passed raw to the callback.
 */
package com.cydavan.mall.model.impl

import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.cydavan.mall.model.ISystemModel

class SystemModelImpl:ISystemModel {

    /**
     * 获取首页功能列表
     */
    override fun selectMenu(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://api.bookmall.example/pbook/front/getIcons")
                .params(params)
                .execute(callback)
    }

    /**
     * 查询系统配置
     */
    override fun selectSystemSettings(callback: StringCallback) {
        // This call takes no parameters, so the request is sent without a query string.
        OkGo.get<String>("https://api.bookmall.example/pbook/front/getSysSet")
                .execute(callback)
    }

    /**
     * 查询年龄类型
     */
    override fun selectAgeType(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://api.bookmall.example/pbook/front/getAgeType")
                .params(params)
                .execute(callback)
    }

    /**
     * 查询书籍分类
     */
    override fun selectBookClassify(params: Map<String, String>, callback: StringCallback) {
        // This method has the same name as the one in BookModelImpl, but it calls getBookType, not
        // getSeriesType.
        OkGo.get<String>("https://api.bookmall.example/pbook/front/getBookType")
                .params(params)
                .execute(callback)
    }
}
