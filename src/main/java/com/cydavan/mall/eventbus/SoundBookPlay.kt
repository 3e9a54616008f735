/*
 * Event-bus payload for sound-book playback: the nested enum says what happened, alongside the
 * book, a data-source position and a play mode.
 */
package com.cydavan.mall.eventbus

import com.cydavan.mall.bean.DownloadBook

class SoundBookPlay {
    /**
     * Typed as the nested enum below, not the top-level EventName constants object.
     */
    var eventName: EventName? = null
    var book: DownloadBook? = null
    // 设置数据源的位置
    var currentPosition = 0
    // 设置播放的位置
    // 播放模式  0为顺序播放、1为随机播放、2为单曲循环
    // 若eventName == EVENT_NAME_SET_DATA_SOURCE,且playMode==2,则不播放,加载完成后等待用户点击播放
    var playMode = 0

    enum class EventName(private val status: Int) {
        // 设置数据源
        EVENT_NAME_SET_DATA_SOURCE(1),
        // 播放开始
        EVENT_NAME_PLAY_START(2),
        // 播放暂停
        EVENT_NAME_PLAY_PAUSE(3),
        // 进度变化
        EVENT_NAME_PROGRESS_CHANGE(4),
        // 播放结束
        EVENT_NAME_PLAY_COMPLETION(5),
        // 播放模式改变
        EVENT_NAME_PLAY_MODE_CHANGE(6),
    }
}
