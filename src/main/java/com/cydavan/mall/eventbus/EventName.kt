/*
 * Event names kept as string constants for event-bus messages; each value is the lowercase form of
 * its constant's name.
 */
package com.cydavan.mall.eventbus

/**
 * EventBus event name
 */
object EventName {
    // 更新积分爱心余额
    const val REFRESH_CRL = "refresh_crl"
    // 更新学币
    const val REFRESH_ELITE = "refresh_elite"
    // 更新用户信息
    const val REFRESH_USERINFO = "refresh_userinfo"
    // 定时使用休息时间
    const val REST_TIME = "rest_time"
    // 完成了定时使用休息时间
    const val REST_TIME_FINISH = "rest_time_finish"
    // 禁止使用时间
    const val FORBIDDEN_TIME = "forbidden_time"
    // 使用时长定时器开始
    const val USE_TIMER_START = "use_timer_start"
    // 使用时长定时器停止
    const val USE_TIMER_STOP = "use_timer_stop"
    // 刷新阅读历史
    const val PICTURE_BOOK_REFRESH_READING_HISTORY = "picture_book_refresh_reading_history"
    /**
     * Sound-book counterpart of the picture-book reading-history refresh; the two values differ,
     * so listeners can tell the two book kinds apart.
     */
    const val SOUND_BOOK_REFRESH_READING_HISTORY = "sound_book_refresh_reading_history"
    // 刷新阅读完成
    const val REFRESH_READING_CRL = "refresh_reading_crl"
}
