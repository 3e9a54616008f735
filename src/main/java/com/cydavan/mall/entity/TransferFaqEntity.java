/*
 * Plain Serializable record of one question on a transfer, with getters and setters only. The
 * asker's name and avatar are stored with the question, so a list can show them without looking up
 * the user separately.
 */
package com.cydavan.mall.entity;

import java.io.Serializable;

/**
 * A question left on a course transfer, with the seller's reply once answered.
 */
public class TransferFaqEntity implements Serializable {
    private int transferFaqId;
    private String userAvatar;
    private String username;
    private String content;
    /**
     * A primitive long, so it is 0 rather than null when never set.
     */
    private long createTime;
    /**
     * No flag marks a question as answered, so readers check this string for null or empty.
     */
    private String replyContent;

    public int getTransferFaqId() {
        return transferFaqId;
    }

    public void setTransferFaqId(int transferFaqId) {
        this.transferFaqId = transferFaqId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
