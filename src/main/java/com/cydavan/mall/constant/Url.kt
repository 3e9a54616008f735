/*
 * Collects the server endpoints as compile-time string constants, each made by appending a path to
 * one of a few fixed bases: the API base, the web page base and the resource host. API paths fall
 * into groups under the front, ext, teacher, order, balance, crl and back segments, plus two ads
 * paths. Web entries are page routes after a hash, and some end in an open query parameter whose
 * value must be appended before the address is complete. The object keeps no state; it only
 * supplies text.
 */
package com.cydavan.mall.constant

/**
 * Every member is a const val, so the compiler copies each string into the code that uses it. The
 * two template styles yield the same text: IP followed by an inner template around a literal path
 * is plain concatenation, the same as writing IP then the path directly. BANNER alone holds a %1s
 * format slot and needs String.format with one argument before it is a usable address.
 */
object Url {

    /**
     * API base ending in a slash; most endpoints append a path with no leading slash, so CLASSIFY,
     * for example, is this base, then the front segment, then its method name, with one slash at
     * each join.
     */
    const val IP = "https://api.picbook.example/"
    /**
     * Web page base, also ending in a slash; H_ELITE through H_GOOD_SERIES add a hash route to it,
     * so changing this value moves all five of them.
     */
    const val IP_HTML = "https://h5.picbook.example/"

    /**
     * 分类
     */
    const val CLASSIFY = "${IP}pbook/front/getIcons"

    /**
     * 系列分享数加1
     */
    const val ADD_SERIES_SHARE_TOTAL = "${IP}pbook/front/addSeriesShare"

    /**
     * 新品/阅读排行榜加1
     */
    const val ADD_RANKING_SHARE_TOTAL = "${IP}pbook/front/addListShareClick"

    /**
     * 书籍分享加1
     */
    const val ADD_BOOK_SHARE_TOTAL = "${IP}pbook/front/addBookShare"

    /**
     * 图片书相关初始化
     */
    const val IMAGE_BOOK_INIT = "${IP}pbook/shareBook/init"

    /**
     * 受支持的图片书
     */
    const val SUPPORT_PICTURE_BOOK = "${IP}pbook/ext/getRecommend"

    /**
     * 绘本列表
     */
    const val SERIES_BOOK_LIST = "${IP}pbook/front/getBookList"

    /**
     * 绘本分类
     */
    const val BOOK_CLASSIFY = "$IP${"pbook/front/getBookType"}"

    /**
     * 首页分类列表及绘本列表
     */
    const val CLASSIFY_AND_BOOK = "${IP}pbook/front/getSeriesType"

    /**
     * 绘本banner
     */
    const val BOOK_BANNER = "$IP${"pbook/front/advertList"}"

    /**
     * 新书到货/阅读排行
     */
    const val NEW_ARRIVAL_OR_READ_RANKING = "$IP${"pbook/front/getSeriesList"}"

    /**
     * 按关键字搜索系列
     */
    const val SEARCH_SERIES = "$IP${"pbook/front/getSeriesListByKey"}"

    /**
     * 绘本详情
     */
    const val SERIES_DETAIL = "$IP${"pbook/front/getSeriesDetail"}"

    /**
     * 书籍详情
     */
    const val BOOK_DETAIL = "$IP${"pbook/front/getBookDetail"}"

    /**
     * 获取评论列表
     */
    const val COMMENT_LIST = "$IP${"pbook/front/getCommentList"}"

    /**
     * 发表评论
     */
    const val SEND_COMMENT = "$IP${"pbook/front/addComment"}"

    /**
     * 图书优惠券列表
     */
    const val BOOK_COUPON = "$IP${"pbook/front/getVoucherList"}"

    /**
     * 领取优惠券
     */
    const val RECEIVE_COUPON = "$IP${"pbook/front/getVoucher"}"

    /**
     * 支付宝下单
     */
    const val ALIPAY_INFO = "$IP${"pbook/order/aliPay"}"

    /**
     * 微信下单
     */
    const val WECHAT_PAY_INFO = "$IP${"pbook/order/wxPay"}"

    /**
     * 升学卡下单
     */
    const val SX_CARD_PAY = "$IP${"pbook/order/shareBookPay"}"

    /**
     * 会员卡下单
     */
    const val V_CARD_PAY = "$IP${"pbook/order/vCardPay"}"

    /**
     * 升学卡充值
     */
    const val SX_CARD_RECHARGE = "$IP${"pbook/order/vcard2Balance"}"

    /**
     * 升学卡充值记录
     */
    const val SX_CARD_RECHARGE_RECORD = "$IP${"pbook/balance/list"}"

    /**
     * 图书系列问题
     */
    const val BOOK_QUESTION = "$IP${"pbook/front/getQuestion"}"

    /**
     * 阅读打卡
     */
    const val READ_BLOCK = "$IP${"pbook/front/checkin"}"

    /**
     * 打卡天数
     */
    const val SELECT_CLOCK_DAY_COUNT = "$IP${"pbook/front/checkDay"}"

    /**
     * 打卡记录
     */
    const val SELECT_CLOCK_DAY_RECORD = "$IP${"pbook/front/getCheckList"}"

    /**
     * 月度阅读记录
     */
    const val READ_MONTH = "$IP${"pbook/front/getReadMonth"}"

    /**
     * banner列表
     */
    const val BANNER = "${IP}app/api/ads/books/list/%1s"

    /**
     * banner点击数增加
     */
    const val BANNER_CLICK = "$IP${"app/api/ads/books/click"}"

    /**
     * 绘本阅读进展,每本书的阅读时间
     */
    const val UPLOAD_READ_TIME_LENGTH = "$IP${"pbook/front/updateReadTime"}"

    /**
     * 查询绘本阅读进展
     */
    const val SELECT_READ_TIME_LENGTH = "$IP${"pbook/front/getReadTime"}"

    /**
     * p名校绘本，书籍购买
     */
    const val VIP_BUY_SERIES = "$IP${"pbook/ext/useVip"}"

    /**
     * 用户信息
     */
    const val USERINFO = "$IP${"pbook/ext/getUserInfo"}"

    /**
     * 更新用户信息
     */
    const val UPDATE_USERINFO = "$IP${"pbook/ext/saveUser"}"

    /**
     * 删除班级
     */
    const val DELETE_CLASS_AND_STUDENT = "$IP${"pbook/teacher/manageClass"}"
    /**
     * 获取用户头像
     */
    const val USER_AVATAR = "$IP${"pbook/ext/imageList"}"

    /**
     * 用户名校绘本排行榜
     */
    const val RECOMMEND = "$IP${"pbook/ext/getRecommend"}"

    /**
     * 绘本阅读检测试题详情
     */
    const val VERIFY_QUESTION = "$IP${"pbook/front/getCheckQuestion"}"

    /**
     * 试题答案提交
     */
    const val UPDATE_CRL = "$IP${"pbook/crl/answer"}"

    /**
     * 老师班级
     */
    const val TEACHER_CLASS = "$IP${"pbook/teacher/getClassList"}"

    /**
     * 新建班级
     */
    const val CREATE_CLASS = "$IP${"pbook/teacher/addClass"}"

    /**
     * 绘本阅读认证
     */
    const val TEACHER_VERIFY = "$IP${"pbook/ext/updateStatus"}"

    /**
     * 绘本阅读认证申诉
     */
    const val TEACHER_APPEAL = "$IP${"pbook/teacher/saveAppeal"}"

    /**
     * 加入班级
     */
    const val JOIN_CLASS = "$IP${"pbook/ext/addUserClass"}"

    /**
     * 老师领取vip
     */
    const val TEACHER_RECEIVE_VIP = "$IP${"pbook/teacher/receiveVip"}"

    /**
     * 学生班级
     */
    const val STUDENT_CLASS = "$IP${"pbook/ext/getClassList"}"

    /**
     * 学生退出班级
     */
    const val STUDENT_EXIT_CLASS = "$IP${"pbook/ext/removeUserClass"}"

    /**
     * 学生班级详情书籍
     */
    const val STUDENT_CLASS_BOOK = "$IP${"pbook/ext/getBooksList"}"

    /**
     * 班级书籍系列详情
     */
    const val CLASS_BOOK_DETAIL = "$IP${"pbook/ext/getBooksSeries"}"

    /**
     * 老师书籍
     */
    const val TEACHER_BOOKS_LIST = "$IP${"pbook/teacher/booksList"}"

    /**
     * 班级阅读情况
     */
    const val CLASS_MEMBER = "$IP${"pbook/teacher/classReadByUser"}"

    /**
     * 班级详情
     */
    const val CLASS_DETAIL = "$IP${"pbook/ext/getClassById"}"
    /**
     * 老师删除自定义书籍综合
     */
    const val TEACHER_DELETE_BOOKS = "$IP${"pbook/teacher/managerBooks"}"

    /**
     * 班级创建自定义书籍系列书籍
     */
    const val ADD_SERIES_2_BOOKS = "$IP${"pbook/teacher/addCusBooksSeries"}"

    /**
     * 班级对比
     */
    const val STUDENT_CLASS_COMPARE = "$IP${"pbook/ext/contrastClass"}"

    /**
     * 班级对比
     */
    const val TEACHER_CLASS_COMPARE = "$IP${"pbook/teacher/contrastClass"}"

    /**
     * 获取可领取vip的列表
     */
    const val CAN_GET_VIP_CLASS = "$IP${"pbook/teacher/getVipClass"}"

    /**
     * 按日期查询班级阅读情况
     */
    const val SELECT_CLASS_READING = "$IP${"pbook/teacher/classReadByDay"}"

    /**
     * 老师新建绘本综合
     */
    const val TEACHER_CREATE_BOOKS = "$IP${"pbook/teacher/addBooks"}"

    /**
     * 绘本分派
     */
    const val BOOKS_DISTRIBUTE_TO_CLASS = "$IP${"pbook/teacher/addCusBooksClass"}"

    /**
     * 分派系列列表
     */
    const val BOOKS_SERIES_LIST = "$IP${"pbook/teacher/getBooksSeries"}"

    /**
     * 班级系列阅读情况
     */
    const val BOOKS_SERIES_CLASS_SITUATION = "$IP${"pbook/teacher/classReadBySeries"}"

    /**
     * 领取班级书籍系列
     */
    const val RECEIVE_CLASS_BOOK_SERIES = "$IP${"pbook/ext/receiveBooks"}"

    /**
     * 领取书架绘本
     */
    const val ADD_COLLECTION = "$IP${"pbook/front/saveBookshelf"}"

    /**
     * 删除书架绘本
     */
    const val DELETE_COLLECTION = "$IP${"pbook/front/delBookshelf"}"

    /**
     * 删除书架历史记录
     */
    const val DELETE_HISTORY = "$IP${"/pbook/front/delBookshelfHistory"}"

    /**
     * 书架
     */
    const val BOOK_SHELF = "$IP${"pbook/front/getBookshelf"}"

    /**
     * 升学卡详情
     */
    const val SX_CARD_DETAIL = "$IP${"pbook/front/bookVoucher/getById"}"

    /**
     * 领取升学卡
     */
    const val RECEIVE_SX_CARD = "$IP${"pbook/balance/get"}"

    /**
     * 会员卡价格
     */
    const val VIP_PRICE = "${IP}pbook/balance/getVipCard"

    /**
     * 是否适合高端绘本会员卡
     */
    const val CHECK_USER = "${IP}pbook/ext/checkVip"

    /**
     * 用户设置
     */
    const val USER_SETTINGS = "${IP}pbook/front/getUserSet"

    /**
     * 保存用户设置
     */
    const val SAVE_USER_SETTINGS = "${IP}pbook/front/saveUserSet"

    /**
     * 系统设置
     */
    const val SYSTEM_SETTINGS = "${IP}pbook/front/getSysSet"

    /**
     * H_REPORT through H_RAKING spell out the full address with the same host as IP_HTML instead
     * of building on it, so they do not follow a change to IP_HTML; each is a bare hash route with
     * no query.
     */
    const val H_REPORT = "https://h5.picbook.example/#/paper"
    const val H_PICTURE = "https://h5.picbook.example/#/share"
    const val H_SOUND = "https://h5.picbook.example/#/shareListen"
    const val H_CLASS = "https://h5.picbook.example/#/inviteClass"
    const val H_RAKING = "https://h5.picbook.example/#/rank"
    /**
     * A bare hash route on IP_HTML with no query parameters.
     */
    const val H_ELITE = IP_HTML + "#/chang"
    /**
     * Ends with an empty planId value and isPhone set to 0, so a plan id must be appended; with
     * plan 7 the text simply ends in planId=7.
     */
    const val H_ELITE_PLAN = IP_HTML + "#/introduction?isPhone=0&planId="
    /**
     * Complete as written: isPhone is 1 and vipId is fixed to 2, so nothing is appended.
     */
    const val H_VIP = IP_HTML + "#/vip?isPhone=1&vipId=2"
    /**
     * A bare hash route on IP_HTML, complete as written.
     */
    const val H_MEDAL = IP_HTML + "#/badge"
    /**
     * Like H_ELITE_PLAN this ends at an empty parameter, here inviteCode, and is complete only
     * once a code is appended; isPhone is 1 here.
     */
    const val H_GOOD_SERIES = IP_HTML + "#/shareBook?isPhone=1&inviteCode="

    /**
     * 精英训练，书籍系列
     */
    const val ELITE_TRAIN_BOOK = "$IP${"pbook/ext/seriesList"}"

    /**
     * 精英训练
     */
    const val ELITE_TRAIN_PLAN = "$IP${"pbook/ext/getPlanList"}"

    /**
     * 精英训练,详情
     */
    const val ELITE_TRAIN_PLAN_DETAIL = "$IP${"pbook/ext/getPlanDetail"}"

    /**
     * 阅读报告
     */
    const val READING_REPORT = "$IP${"pbook/front/readReport"}"

    /**
     * 阅读报告点赞
     */
    const val SUPPORT_READING_REPORT = "$IP${"pbook/front/like"}"


    /**
     * 阅读数据汇总
     */
    const val TOTAL_READING_REPORT = "$IP${"pbook/front/getReadData"}"

    /**
     * 领取勋章
     */
    const val RECEIVE_MEDAL = "$IP${"pbook/front/readBadge"}"

    /**
     * 年龄段列表
     */
    const val AGE_TYPE = "$IP${"pbook/front/getAgeType"}"

    /**
     * 获取精英训练 S级维普会员，免费领取次数
     */
    const val FREE_RECEIVE_COUNT = "$IP${"pbook/ext/receiveBooksCount"}"

    /**
     * 培训端，全部订阅的有声书
     */
    const val ALL_SUBSCRIBE_SOUND = "$IP${"pbook/front/getPayAudioList"}"

    /**
     * 首次试读增加人数
     */
    const val ADD_TRY_READ_COUNT = "${IP}pbook/front/addReadCount"
    /**
     * Order list under the balance segment, next to the list path used by SX_CARD_RECHARGE_RECORD.
     */
    const val ORDER_RECORD = "$IP${"/pbook/balance/orderList"}"
    /**
     * Upload endpoint; it is the only path here under the back segment.
     */
    const val FILE_UPLOAD = "${IP}pbook/back/file/upload"

    /**
     * FILE and BOOK_RESOURCE_URL hold identical text, the resource host plus the pbook folder, so
     * a relative resource path appended to either gives the same address.
     */
    const val FILE = "https://res.picbook.example/pbook/"
    const val BOOK_RESOURCE_URL = "https://res.picbook.example/pbook/"

    /**
     * Root of the same resource host, one folder above FILE; a path that already starts with the
     * pbook folder belongs on this base, since on FILE the folder would appear twice.
     */
    const val RESOUECE_URL = "https://res.picbook.example/"

}
