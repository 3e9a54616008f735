/*
 * Gathers app-wide constants in one object: phone area codes, string keys for stored data, payment
 * method and result codes, and search sort types.
 */
package com.cydavan.mall.url

object CONSTANT {


    /***
     * 选择手机的地区区码
     */

    val AREA_US = "1" //美国地区代码
    /**
     * These two area codes are plain val rather than const, so callers read them through getters
     * instead of having them inlined.
     */
    val AREA_CN = "86" //中国大陆地区代码

    /**
     * Each key string equals its constant's name, so keys stay distinct as long as the names do.
     */
    const val HAWK_KEY_FIRST_LOGIN = "HAWK_KEY_FIRST_LOGIN" //标记是否第一次登陆
    const val HAWK_KEY_CITY_SERVER = "HAWK_KEY_CITY_SERVER" //城市服务器保存key

    const val HAWK_KEY_CART_LIST = "HAWK_KEY_CART_LIST" //购物车数据

    const val HAWK_KEY_SEARCH_HISTORY = "HAWK_KEY_SEARCH_HISTORY"//搜索历史
    const val HAWK_KEY_CITY_DATA = "HAWK_KEY_CITY_DATA" //城市信息保存

    const val HAWK_KEY_CITY_DELIVERY_CACHE = "HAWK_KEY_CITY_DELIVERY_CACHE" //根据不同城市所能配送的学校缓存

    const val HAWK_KEY_USER_SELECT_PLACE_RECORD = "HAWK_KEY_USER_SELECT_PLACE_RECORD" //用户选择的购书地点记录

    const val HAWK_KEY_MEMBER_SET = "HAWK_KEY_MEMBER_SET" //商品品类缓存

    const val HAWK_KEY_CATEGORY_LIST = "HAWK_KEY_CATEGORY_LIST" //分类缓存

    const val HAWK_KEY_COUPON_LIST = "HAWK_KEY_COUPON_LIST" //优惠券数据

    const val HAWK_KEY_TODAY_RECOMMEND_TIME_RECORD = "HAWK_KEY_TODAY_RECOMMEND_TIME_RECORD" //首页今日推荐随机刷新自动记录一下次数

    const val HAWK_KEY_USER_ADDRESS = "HAWK_KEY_USER_ADDRESS"//用户填写的地址

    const val HAWK_KEY_AD = "HAWK_KEY_AD" //开屏广告

    const val HAWK_KEY_HAS_LOOK_COUPON = "HAWK_KEY_HAS_LOOK_COUPON" //是否看过优惠券

    const val SDK_PAY_FLAG = 9001

    //支付方式
    const val PAY_WAY_ALIPAY = 1
    const val PAY_WAY_WECHAT_PAY = 2
    /**
     * The pay-way codes 1, 2 and 3 are all different, so a check on the value picks exactly one
     * method.
     */
    const val PAY_WAY_BALANCE = 3

    //支付结果
    const val PAY_SUCCESS = "PAY_SUCCESS"
    /**
     * Payment results are strings equal to their names, not numbers, so they are compared as text.
     */
    const val PAY_CANCEL = "PAY_CANCEL"
    const val PAY_FAILED = "PAY_FAILED"


    //SEARCH SORT
    const val SEARCH_SORT_TYPE_NORMAL = 1 //默认排序
    /**
     * Sort types run from 1 to 5, with 1 as the default; price ascending and descending get
     * separate codes rather than one code plus a direction.
     */
    const val SEARCH_SORT_TYPE_PRICE_UP = 2 //价格从低到高
    const val SEARCH_SORT_TYPE_PRICE_DOWN = 3 //价格从高到低
    const val SEARCH_SORT_TYPE_DISCOUNT = 4 //折扣
    const val SEARCH_SORT_TYPE_HOT = 5 //热门

}
