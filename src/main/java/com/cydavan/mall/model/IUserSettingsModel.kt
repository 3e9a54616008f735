package com.cydavan.mall.model

import com.lzy.okgo.callback.StringCallback

/**
 * User settings, reading statistics and profile calls. Type codes differ between methods:
 * selectVipPrice uses 0 for picture books and 1 for audio, while checkUser and
 * uploadReadTimeLength use 1 and 2, and selectClockDayCount uses readType with 1 and 2.
 * selectClockDayRecord expects month as 1 to 12, not 0 to 11. teacherVerify, updateUserinfo,
 * saveUserSettings and supportReadingReport take Map<String, Any> so values can be non-strings,
 * such as reword given as the number 500.
 */
interface IUserSettingsModel {
    /**
     * 查询用户年龄等级&学币绘本等级&爱心绘本等级
     * @param params userId: 用户id
     */
    fun selectUserSettings(params: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询用户公告
     * @param params province : 省份
     */
    fun imageBookInit(params: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询用户是否初始化
     * @param params userId:用户id type:1绘本2有声
     */
    fun checkUser(params: Map<String, String>, stringCallback: StringCallback)

    /**
     * 领取勋章
     * @param params userId: userId
     */
    fun receiveMedal(params: Map<String, String>, stringCallback: StringCallback)

    /**
     * 删除播放记录
     * @param params:{"id":“”}
     */
    fun readBlock(params: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询老师信息是否认证
     * @param params:{"userId":"" }
     */
    fun selectUserAvatar(params: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询阅读时长
     * @parma:{"userId":""}
     */
    fun selectReadTimeLength(params: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询用户打卡天数
     * @param params userId:用户id readType:1绘本2有声
     */
    fun selectClockDayCount(params: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询月阅读明细
     */
    fun selectReadMonth(params: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询阅读报告
     */
    fun selectReadingReport(params: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询历史阅读明细
     */
    fun selectTotalReadingReport(params: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询打卡记录
     * @param params month:月份 1-12  userId:用户id
     */
    fun selectClockDayRecord(params: Map<String, String>, stringCallback: StringCallback)

    /**
     * 上传阅读时长(用户阅读时长准备数据)
     * @param params userId:用户id seriesDuration:系列时长  readDuration:阅读时长 type:类型：1绘本2有声  bookId：绘本id
     */
    fun uploadReadTimeLength(params: Map<String, String>, stringCallback: StringCallback)

    /**
     * 用户信息教师认证
     * @param params 对象：UserEntity(userBirthday,userName,userPhone,userSchool)
     */
    fun teacherVerify(params: Map<String, Any>, stringCallback: StringCallback)

    /**
     * 用户信息编辑修改
     * @param params 对象：UserEntity(userId,userAddress,userSex,userBirthday)
     */
    fun updateUserinfo(params: Map<String, Any>, stringCallback: StringCallback)

    /**
     * 查询用户信息
     */
    fun selectUserinfo(params: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询VIP价格
     * @param params type: 绘本：0 有声：1
     */
    fun selectVipPrice(params: Map<String, String>, stringCallback: StringCallback)

    /**
     * 保存用户信息
     *
     * @param params {"phone":"手机号", "password": "密码", "vCode": "验证码"}
     */
    fun saveUserSettings(params: Map<String, Any>, stringCallback: StringCallback)

    /**
     * 阅读报告打赏
     * @param params userId:"", reword:500
     */
    fun supportReadingReport(params: Map<String, Any>, stringCallback: StringCallback)
}
