package com.cydavan.mall.im.interfaces;

import com.cydavan.mall.im.entity.Emoji;
import com.cydavan.mall.im.entity.Face;

/**
 * FacePageFragment calls selectedBackSpace with null for the delete key, so implementations must
 * accept a null emoji.
 */
public interface OnOperationListener {
    /**
     * 选择到Emoji表情
     *
     * @param emoji
     */
    void selectedEmoji(Emoji emoji);

    /**
     * 选择到表情
     *
     * @param face
     */
    void selectedFace(Face face);

    /**
     * 送键盘上的回删键
     *
     * @param object
     */
    void selectedBackSpace(Emoji object);

    /**
     * 发送消息
     *
     * @param content
     */
    void send(String content);

    /**
     * 滑动到底部
     */
    void slideToBottom();

    /**
     * 发送语音
     * @param path
     * @param voiceTime
     */
    void sendVoice(String path, int voiceTime);

    /**
     * 功能区选项
     *
     * @param index
     */
    void selectedFunction(int index);

    boolean isOpenReadPermissions();

    boolean isOpenCameraPermissions();

    boolean isOpenLocationPermissions();
}
