/*
 * Holds the HTTP endpoint addresses the app calls. Each one is a string constant built by joining
 * a host address, a module path and an action segment. The host comes from the non-final static
 * PLAT_ADDRESS, and shared module prefixes come from private constants. Java runs these static
 * initializers in textual order when the class is first initialized, so every derived URL captures
 * the host value present at that moment. Assigning PLAT_ADDRESS later changes only that field, not
 * the URLs already built. SHARE_ADD is the one constant that carries a path without a host.
 */
package com.cydavan.mall.url;

/**
 * http请求配置类
 */
public class Url {
    /**
     * A private static final field set from a literal is a compile-time constant, so the compiler
     * inlines it wherever it is used. Its place before the host field therefore has no effect. For
     * example, WLSTORE_COURSE_DETAIL becomes PLAT_ADDRESS + "/app/wl/wlStoreCourse" + "/select".
     */
    private static final String MODEL_COURSE = "/app/wl/wlStoreCourse";
    /**
     * 这里进行切换网络环境
     */
    public static String PLAT_ADDRESS = "https://pub.api.shop.example";
    /**
     * These module prefixes come after PLAT_ADDRESS, but as compile-time constants they are safe
     * to use in any initializer below. PLAT_ADDRESS is not final, so it must stay above every
     * constant that reads it; a use before its declaration is an illegal forward reference and
     * will not compile. The prefixes have no trailing slash, so each action string appended to
     * them starts with "/".
     */
    private static final String MODEL_USER = "/app/yhusers";
    private static final String MODEL_WLSTORE = "/app/wl/wlStore";
    private static final String MODEL_HELP_TYPE = "/app/xt/xtHelpType";
    private static final String MODEL_HELP = "/app/xt/xtHelp";
    private static final String MODEL_WLCITY = "/app/wl/wlCity";

    /**
     * Unlike every other public constant here, this holds only a path, without PLAT_ADDRESS. A
     * caller has to join it with a host itself before sending a request.
     */
    public static final String SHARE_ADD = "/app/yh/yhShare/add";

    /**
     * 用户模块
     */
    public static final String GET_SMS_CODE = PLAT_ADDRESS + MODEL_USER + "/getVerifyCode";
    /**
     * Each user-module URL is host + "/app/yhusers" + action, so LOGIN ends in
     * "/app/yhusers/login". Changing MODEL_USER moves all of these together, including
     * BIND_USER_PHONE at the end of the class.
     */
    public static final String LOGIN = PLAT_ADDRESS + MODEL_USER + "/login";
    public static final String WX_LOGIN = PLAT_ADDRESS + MODEL_USER + "/wxlogin";
    public static final String QQ_LOGIN = PLAT_ADDRESS + MODEL_USER + "/qqlogin";
    public static final String EDIT_PHONE = PLAT_ADDRESS + MODEL_USER + "/editphone";
    public static final String CHANGE_PWD = PLAT_ADDRESS + MODEL_USER + "/changepwd";
    public static final String SMS_LOGIN = PLAT_ADDRESS + MODEL_USER + "/smslogin";
    public static final String LOGOUT = PLAT_ADDRESS + MODEL_USER + "/logout";
    public static final String AUTO_LOGIN = PLAT_ADDRESS + MODEL_USER + "/tokenLogin";
    public static final String BIND_PHONE = PLAT_ADDRESS + MODEL_USER + "/bindPhone";
    public static final String FEED_BACK = PLAT_ADDRESS + MODEL_USER + "/feedback";
    public static final String UPDATE_USER_INFO = PLAT_ADDRESS + MODEL_USER + "/updateUserInfo";
    public static final String RESET_PWD = PLAT_ADDRESS + MODEL_USER + "/resetpwd";
    public static final String REGISTER = PLAT_ADDRESS + MODEL_USER + "/register";
    /*评论点赞*/
    public static final String COMMENT_SUPPORT = PLAT_ADDRESS + "/app/pj/pjCommentSupport/";
    /**
     * COMMENT_SUPPORT already ends with "/", so the action is appended without a separator, giving
     * ".../pjCommentSupport/add". COMMENT_SUPPORT must stay declared above these two lines, or the
     * reference becomes an illegal forward reference.
     */
    public static final String COMMENT_LIKE = COMMENT_SUPPORT + "add";
    public static final String COMMENT_UN_LIKE = COMMENT_SUPPORT + "delete";


    /**
     * 订单接口
     */
    public static final String ORDER = PLAT_ADDRESS + "/app/yh/yhOrder/";

    /**
     * 分类
     */
    public static final String WL_CATEGORY = PLAT_ADDRESS + "/app/wl/wlCategory/findall";
    public static final String WL_CATEGORY_NUM = PLAT_ADDRESS + "/app/wl/wlCategory/findnum";

    /**
     * 会员卡
     */
    public static final String V_CARD_RECORD = PLAT_ADDRESS + "/app/yh/yhVcardRecord/find";
    /**
     * The record query and the activation call live under different module paths, so they share no
     * prefix constant. Each full path is written out.
     */
    public static final String V_CARD_ACTIVE = PLAT_ADDRESS + "/app/cw/cwVcard/active";

    /**
     * 辉点记录
     */
    public static final String RED_RECORD = PLAT_ADDRESS + "/app/yh/yhRedRecord/find";

    /**
     * 用户信息
     */
    public static final String USER_INFO = PLAT_ADDRESS + "/app/yh/yhUsers/select";
    /**
     * The sign-in action and the monthly sign-in list are separate endpoints on the same resource
     * path. Only the final segment differs.
     */
    public static final String USER_SIGNIN = PLAT_ADDRESS + "/app/yh/yhUserSignin/signin";
    public static final String USER_SIGNIN_LIST = PLAT_ADDRESS + "/app/yh/yhUserSignin/findMonthSignin";
    public static final String USER_INFO_EDIT = PLAT_ADDRESS + "/app/yh/yhUsers/edit";
    /**
     * The numbered edit URLs differ only in the suffix "edit01" to "edit03". Each maps to a
     * separate server action, so callers must pick by exact constant name.
     */
    public static final String USER_INFO_EDIT1 = PLAT_ADDRESS + "/app/yh/yhUsers/edit01";
    public static final String USER_INFO_EDIT2 = PLAT_ADDRESS + "/app/yh/yhUsers/edit02";
    public static final String USER_INFO_EDIT3 = PLAT_ADDRESS + "/app/yh/yhUsers/edit03";
    public static final String DELETE = PLAT_ADDRESS + "/app/yh/yhUsers/delete";
    /**
     * 热门关键词
     */
    public static final String KEYWORD_HOT = PLAT_ADDRESS + "/app/tj/tjKeywordHot/findall";

    /**
     * 门店信息
     */
    public static final String SELECT_WLSTORE = PLAT_ADDRESS + MODEL_WLSTORE + "/select";

    /**
     * These store URLs share the MODEL_WLSTORE prefix with SELECT_WLSTORE and the search constants
     * below. Renaming that prefix moves all of them at once.
     */
    public static final String SELECT_WLSTORE_PIC = PLAT_ADDRESS + MODEL_WLSTORE + "/selectPic";

    public static final String SELECT_WLSTORE_VIDEO = PLAT_ADDRESS + MODEL_WLSTORE + "/selectVideo";

    /**
     * 文件上传接口
     */
    public static final String UPLOAD_FILES = PLAT_ADDRESS + "/open/file/upload";
    /**
     * The upload endpoints sit under "/open" rather than "/app", unlike almost every other URL in
     * this class.
     */
    public static final String UPLOAD_SRC_FILES = PLAT_ADDRESS + "/open/file/supload";
    public static final String UPLOAD_VIDEO_FILES = PLAT_ADDRESS + "/open/file/uploadVideo";

    /**
     * 老师
     */
    public static final String FIND_STORE_TEACHER = PLAT_ADDRESS + "/app/wl/wlStoreTeacher/find";
    /**
     * Teacher lookup uses two resources: store teachers and course teachers. Detail lookup uses
     * the store-teacher "select" action.
     */
    public static final String FIND_COURSE_TEACHER = PLAT_ADDRESS + "/app/wl/wlCourseTeacher/find";
    public static final String FIND_TEACHER_DETAIL = PLAT_ADDRESS + "/app/wl/wlStoreTeacher/select";

    /**
     * 查询单个课程
     */
    public static final String WLSTORE_COURSE_DETAIL = PLAT_ADDRESS + MODEL_COURSE + "/select";
    /**
     * Both course URLs append their action to MODEL_COURSE. The first, for example, gives host +
     * "/app/wl/wlStoreCourse/find".
     */
    public static final String FIND_WLSTORE_COURSE = PLAT_ADDRESS + MODEL_COURSE + "/find";

    /**
     * 查询课程条目接口
     */
    public static final String COURSE_ITEM_LIST = PLAT_ADDRESS + MODEL_COURSE + "/findAllWlCourseItem";
    /**
     * Order confirmation for a course goes through the course resource path, not through the ORDER
     * prefix used by the order constants.
     */
    public static final String ORDER_SURE = PLAT_ADDRESS + MODEL_COURSE + "/orderSure";

    /**
     * 团购相关接口
     */
    public static final String GROUP_BUYING = PLAT_ADDRESS + "/app/wl/wlGroupBuying/findall";

    /**
     * 搜索门店
     */
    public static final String SEARCH_WLSTORE = PLAT_ADDRESS + MODEL_WLSTORE + "/search";

    /**
     * This shares MODEL_WLSTORE with SEARCH_WLSTORE, but uses the "findspread" action instead of
     * "search".
     */
    public static final String SEARCH_WLSTORE_SPREAD = PLAT_ADDRESS + MODEL_WLSTORE + "/findspread";

    /**
     * 老师点评接口
     */
    public static final String TEACHER_COMMENT_FIND = PLAT_ADDRESS + "/app/pj/pjTeacherComment/find";
    /**
     * Listing and adding teacher comments differ only in the last segment, "find" versus "add".
     */
    public static final String TEACHER_COMMENT_ADD = PLAT_ADDRESS + "/app/pj/pjTeacherComment/add";

    /**
     * 获取拼团列表
     */
    public static final String GET_GROUP_LIST = PLAT_ADDRESS + "/app/wl/wlGroupBuying/find";

    /**
     * 获取拼团详细信息（不包含拼团条目）
     */
    public static final String GET_GROUP_DETAIL = PLAT_ADDRESS + "/app/wl/wlGroupBuying/select";

    /**
     * 获取拼团下的条目列表
     */
    public static final String GET_GROUP_ITEM = PLAT_ADDRESS + "/app/wl/wlGroupItem/find";

    /**
     * 获取用户优惠券列表&优惠券详情
     */
    public static final String GET_COUPON_LIST = PLAT_ADDRESS + "/app/yh/yhUserCoupon/find";
    /**
     * The list, detail and add calls for user coupons share one resource path and differ only in
     * the final action.
     */
    public static final String GET_COUPON_DETAIL = PLAT_ADDRESS + "/app/yh/yhUserCoupon/select";
    /**
     * This adds a coupon for the user through the same coupon resource path as the list and detail
     * calls.
     */
    public static final String COUPON_ADD = PLAT_ADDRESS + "/app/yh/yhUserCoupon/add";

    /**
     * 获取问答列表
     */
    public static final String GET_WENDA_LIST = PLAT_ADDRESS + "/app/pj/pjCourseFaq/find";
    /**
     * 课程问答接口
     */
    // 老师回复
    public static final String ANSWER_REPLY = PLAT_ADDRESS + "/app/pj/pjCourseAnswer/reply";
    // 用户提问
    public static final String FAQ_REPLY = PLAT_ADDRESS + "/app/pj/pjCourseAnswer/answer";
    // 所有回答问题列表
    public static final String FAQ_ANSWER_LIST = PLAT_ADDRESS + "/app/pj/pjCourseAnswer/find";


    /**
     * 分销推广相关接口
     */
    public static final String OPEN_SPREAD = PLAT_ADDRESS + "/app/wl/wlMerchant/openspread";

    /**
     * Saving spread settings uses the same merchant resource as OPEN_SPREAD. The daily data query
     * uses a separate merchant-spread resource.
     */
    public static final String SAVE_SPREAD = PLAT_ADDRESS + "/app/wl/wlMerchant/savespread";

    public static final String SPREAD_DATA = PLAT_ADDRESS + "/app/wl/wlMerchantSpread/selectday";

    /**
     * 机构账户相关接口
     */
    public static final String JIGOU_ACCOUNT = PLAT_ADDRESS + "/app/cw/cwMerchantAccount/select";

    /**
     * The account query, withdrawal apply, transaction list and transaction type calls each hit a
     * different financial resource.
     */
    public static final String CHECKOUT_APPLY = PLAT_ADDRESS + "/app/cw/cwMerchantCheckout/apply";

    public static final String JIAOYI_DETAIL = PLAT_ADDRESS + "/app/cw/cwMerchantTransaction/find";

    /**
     * "typeFlag" is the action name on the transaction resource that JIAOYI_DETAIL also uses.
     */
    public static final String JIAOYI_TYPE = PLAT_ADDRESS + "/app/cw/cwMerchantTransaction/typeFlag";


    // 首页布局接口
    public static final String HOME_LAYOUT = PLAT_ADDRESS + "/app/bj/bjPage/selectByHome";

    // 收藏机构接口
    public static final String FAVORITE_STORE = PLAT_ADDRESS + "/app/yh/yhFavoriteStore/add";

    /**
     * Adding and deleting a favourite store target the same resource, with "add" and "delete" as
     * the action.
     */
    public static final String FAVORITE_STORE_DELETE = PLAT_ADDRESS + "/app/yh/yhFavoriteStore/delete";

    /**
     * 收藏机构列表
     */
    public static final String FAVORITE_STORE_LIST = PLAT_ADDRESS + "/app/yh/yhFavoriteStore/find";

    /**
     * 收藏课程
     */
    public static final String FAVORITE_COURSE = PLAT_ADDRESS + "/app/yh/yhFavoriteCourse/add";

    /**
     * This mirrors the store favourites pattern, applied to the course favourite resource.
     */
    public static final String FAVORITE_COURSE_DELETE = PLAT_ADDRESS + "/app/yh/yhFavoriteCourse/delete";

    /**
     * 收藏课程列表
     */
    public static final String FAVORITE_COURSE_LIST = PLAT_ADDRESS + "/app/yh/yhFavoriteCourse/find";


    /**
     * 课程评论
     */
    public static final String COURSE_COMMENT_LABEL = PLAT_ADDRESS + "/app/pj/pjCourseCommentLabel/findall";
    public static final String COURSE_COMMENT_LIST = PLAT_ADDRESS + "/app/pj/pjCourseComment/find";
    /**
     * The course comment resource exposes separate "find", "load" and "add" actions, each kept as
     * its own constant.
     */
    public static final String COURSE_COMMENT_LOAD = PLAT_ADDRESS + "/app/pj/pjCourseComment/load";
    public static final String COURSE_COMMENT_ADD = PLAT_ADDRESS + "/app/pj/pjCourseComment/add";

    /**
     * 课程试听评论
     */
    public static final String COURSE_AUDITIONS_COMMENT_FIND = PLAT_ADDRESS + "/app/pj/pjAuditionsComment/find";
    public static final String COURSE_AUDITIONS_COMMENT_ADD = PLAT_ADDRESS + "/app/pj/pjAuditionsComment/add";

    /**
     * 课程问答
     */
    public static final String COURSE_FAQ_LIST = PLAT_ADDRESS + "/app/pj/pjCourseFaq/find";
    /**
     * COURSE_FAQ_LIST holds the same string as GET_WENDA_LIST above, so either constant reaches
     * the same endpoint.
     */
    public static final String COURSE_FAQ_ADD = PLAT_ADDRESS + "/app/pj/pjCourseFaq/add";

    /**
     * 课程转让
     */
    public static final String COURSE_TRANSFER_LIST = PLAT_ADDRESS + "/app/yh/yhCourseTransfer/find";
    public static final String COURSE_TRANSFER_SELECT = PLAT_ADDRESS + "/app/yh/yhCourseTransfer/select";
    /**
     * The public variants insert a "/public/" segment before the action. That gives, for example,
     * ".../yhCourseTransfer/public/find" next to the plain ".../yhCourseTransfer/find".
     */
    public static final String COURSE_TRANSFER_CATEGORY = PLAT_ADDRESS + "/app/yh/yhCourseTransfer/public/findCategory";
    public static final String COURSE_TRANSFER_LIST_PUBLIC = PLAT_ADDRESS + "/app/yh/yhCourseTransfer/public/find";
    public static final String COURSE_TRANSFER_SELECT_PUBLIC = PLAT_ADDRESS + "/app/yh/yhCourseTransfer/public/select";
    public static final String COURSE_TRANSFER_ADD = PLAT_ADDRESS + "/app/yh/yhCourseTransfer/add";
    public static final String COURSE_TRANSFER_CANCEL = PLAT_ADDRESS + "/app/yh/yhCourseTransfer/cancel";
    public static final String COURSE_TRANSFER_CONFIRM = PLAT_ADDRESS + "/app/yh/yhCourseTransfer/confirm";

    //等级说明
    public static final String LEVEL_INFO_LIST = PLAT_ADDRESS + "/app/yh/yhLevel/findall";

    //订单
    public static final String ORDER_ADD = ORDER + "add";
    /**
     * These rely on ORDER ending with "/", giving host + "/app/yh/yhOrder/find". ORDER is declared
     * far above, which is required because a forward reference here would not compile.
     */
    public static final String ORDER_FIND = ORDER + "find";
    public static final String ORDER_SELECT = ORDER + "select";
    public static final String ORDER_CANCEL = ORDER + "cancel";
    public static final String ORDER_REFUND = ORDER + "refund";


    //贺新店
    public static final String NEW_STORE = PLAT_ADDRESS + "/app/yh/yhNewStore/add";
    public static final String NEW_STORE_FIND = PLAT_ADDRESS + "/app/yh/yhNewStore/find";


    //课程表
    public static final String COURSE_TABLE_ADD = PLAT_ADDRESS + "/app/yh/yhCourseTable/add";
    public static final String COURSE_TABLE_EDIT = PLAT_ADDRESS + "/app/yh/yhCourseTable/edit";
    public static final String COURSE_TABLE_DELETE = PLAT_ADDRESS + "/app/yh/yhCourseTable/delete";
    public static final String COURSE_TABLE_LIST = PLAT_ADDRESS + "/app/yh/yhCourseTable/find";
    /**
     * The reminder calls add a nested "time" segment before "set" or "get", unlike the other
     * course-table actions.
     */
    public static final String COURSE_TABLE_REMIND_SET = PLAT_ADDRESS + "/app/yh/yhCourseTable/time/set";
    public static final String COURSE_TABLE_REMIND_GET = PLAT_ADDRESS + "/app/yh/yhCourseTable/time/get";
    public static final String COURSE_TABLE_DETAIL = PLAT_ADDRESS + "/app/yh/yhCourseTable/select";

    //课时记录
    public static final String COURSE_TIME_RECORD_FIND = PLAT_ADDRESS + "/app/yh/yhCourseTimeRecord/find";
    public static final String COURSE_TIME_RECORD_SIGN_IN = PLAT_ADDRESS + "/app/yh/yhCourseTimeRecord/signin";

    //邀请记录
    public static final String INVITE_FIND = PLAT_ADDRESS + "/app/yh/yhInvite/find";

    /**
     * The reward view of invitations lives under "/app/mine", not under the invite resource used
     * by INVITE_FIND and INVITE_GET_INFO.
     */
    public static final String INVITE_FIND_REWARD = PLAT_ADDRESS + "/app/mine/myReward/myInvite";

    public static final String INVITE_GET_INFO = PLAT_ADDRESS + "/app/yh/yhInvite/getInfo";

    //信息纠错
    public static final String INFO_ERROR_ADD = PLAT_ADDRESS + "/app/yh/yhInfoError/add";
    public static final String INFO_ERROR_FIND = PLAT_ADDRESS + "/app/yh/yhInfoError/find";
    public static final String INFO_ERROR_DETAIL = PLAT_ADDRESS + "/app/yh/yhInfoError/select";

    /**
     * These "my comment" queries mix paths. Three go through "/app/mine/myReward", while the
     * audition one uses its own action on the audition comment resource.
     */
    public static final String MINE_ORDER_COMMENT_FIND = PLAT_ADDRESS + "/app/mine/myReward/orderComment";
    public static final String MINE_AUDITIONS_COMMENT_FIND = PLAT_ADDRESS + "/app/pj/pjAuditionsComment/getMyAuditComment";
    public static final String MINE_TEACHER_COMMENT_FIND = PLAT_ADDRESS + "/app/mine/myReward/teacherComment";
    public static final String MINE_COURSE_ANSWER_FIND = PLAT_ADDRESS + "/app/mine/myReward/courseAnswer";

    /**
     * 课程转让 问答
     */
    public static final String COURSE_TRANSFER_FAQ_ADD = PLAT_ADDRESS + "/app/pj/pjTransferFaq/add";
    /**
     * Adding a transfer question and answering it share the transfer FAQ resource and differ only
     * in the last segment.
     */
    public static final String COURSE_TRANSFER_FAQ_ANSWER = PLAT_ADDRESS + "/app/pj/pjTransferFaq/answer";

    /**
     * 课程评论分类
     */
    public static final String AUDITION_COMMENT_CATEGORY = PLAT_ADDRESS + "/app/pj/pjCategory/auditions";
    /**
     * The audition and teacher comment categories are two actions on one category resource.
     */
    public static final String TEACHER_COMMENT_CATEGORY = PLAT_ADDRESS + "/app/pj/pjCategory/teacher";

    /**
     * 系统资讯消息
     */
    public static final String SYS_MESSAGE_FIND = PLAT_ADDRESS + "/app/xt/xtNotificationRecord/find";


    /**
     * 支付相关
     */
    public static final String PAY_WAY = PLAT_ADDRESS + "/app/cw/pay/findPaymentType";
    /**
     * ALIPAY and WX_PAY hold the same string, so comparing a URL against them cannot tell which of
     * the two was meant.
     */
    public static final String ALIPAY = PLAT_ADDRESS + "/app/cw/pay/payment";
    public static final String WX_PAY = PLAT_ADDRESS + "/app/cw/pay/payment";

    /**
     *操作记录
     */
    public static final String OPERATION_ADD = PLAT_ADDRESS + "/app/tj/tjOperationRecord/add";

    /**
     *来源统计
     */
    public static final String SOURCE_ADD = PLAT_ADDRESS + "/app/tj/tjSourceRecord/add";

    /**
     *页面停留
     */
    public static final String STAY_RECORD_ADD = PLAT_ADDRESS + "/app/tj/tjStayRecord/add";


    /**
     *广告记录
     */
    public static final String AD_RECORD_ADD = PLAT_ADDRESS + "/app/tj/tjAdsRecord/add";

    /**
     *离开记录
     */
    public static final String LEAVE_RECORD_ADD = PLAT_ADDRESS + "/app/tj/tjLeaveRecord/add";

    /**
     *字典
     */
    public static final String DICT_OBJ = PLAT_ADDRESS + "/app/xt/xtDictObj/findall";

    /**
     *协议
     */
    public static final String VIEW_PROTOCOL = PLAT_ADDRESS + "/app/mine/viewProtocol/index";

    /**
     * 检查更新
     */
    public static final String APP_VERSION = PLAT_ADDRESS + "/app/xt/versi130on/getAppVersion";

    /**
     * 重新绑定手机号
     */
    public static final String BIND_USER_PHONE = PLAT_ADDRESS + MODEL_USER + "/regphone";

}
