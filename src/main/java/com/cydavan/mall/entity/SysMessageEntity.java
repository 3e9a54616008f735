/*
 * Plain Serializable message record with getters and setters only. createTime is a primitive long,
 * so a value that is never set reads as 0, which a date formatter shows as the start of the epoch
 * instead of failing.
 */
package com.cydavan.mall.entity;

import java.io.Serializable;

/**
 * A system message of the user.
 */
public class SysMessageEntity implements Serializable {
    private String title;
    private String content;
    private long createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
