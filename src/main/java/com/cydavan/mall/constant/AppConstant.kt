/*
 * Holds app-wide values in one object: a debug switch, the share app id, usage-limit and rest
 * values that start at 0, read-aloud timings and trial-reading counts; all but the app id are var,
 * so other code may change them at run time.
 */
package com.cydavan.mall.constant

object AppConstant {
    @JvmField
    var debug = true

    /**
     * 微信分享app_id
     */
    const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"

    /**
     * 使用分钟多长时间，强制休息
     */
    var SINGLE_USE_MAX_TIME_LENGTH_SET = 0

    /**
     * 强制休息时间长短
     */
    var REST_TIME_LENGTH_SET = 0

    /**
     * 禁止使用时间段，开始时间
     */
    var FORBIDDEN_START_TIME = 0

    /**
     * 禁止使用时间段，结束时间
     */
    var FORBIDDEN_END_TIME = 0
    /**
     * 开是新的一页之后，几毫秒开始朗读
     */
    @JvmField
    var NEW_PAGE_START_READ = 2000
    /**
     * 朗读结束，这么长时间翻页
     */
    @JvmField
    var END_READ_START_NEW_PAGE = 2000
    /**
     * 朗读句子，每个句子之间的时间间隔
     */
    @JvmField
    var READ_SENTENCE_TIME_SPACE = 300
    /**
     * 试读页数
     */
    @JvmField
    var TRIAL_READING_PAGE_NUMBER = 5
    /**
     * 试读本数
     */
    @JvmField
    var TRIAL_READING_BOOK_NUMBER = 1
}
