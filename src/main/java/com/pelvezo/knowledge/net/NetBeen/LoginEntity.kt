package com.pelvezo.knowledge.net.NetBeen

/**
 * 登录返回Bean
 */
data class LoginEntity(
    /**
     * 用户信息
     */
    var userInfo: UserInfo,
    /**
     * token
     */
    var token: String
) {
    /**
     * 用户信息
     */
    data class UserInfo(
        /**
         * 用户id
         */
        var userId: String,
        var phone: String,
        var openId: String,
        var nickName: String,
        var maxVideoTime: String,
        var email: String,
        var avatar: String,
        var sex: String,
        var pwd: String,
        var createTime: String,
        var loginTime: String,
        var accessToken: String,
        var userStatus: String,
        var imToken: String,
        var levelName: String,
        var balance: String,
        var coupons: String,
        var balanceRed: String,
        var balanceVcard: String,
        var empiricValue: String,
        var studentBirthday: String,
        var studentName: String,
        var inviteCode: String,
        var registrationId: String,
        var introduce: String,
        var identityType: String,
        var isOneLogin: Boolean,
        var userIdentityStatus: Int
    )
}
