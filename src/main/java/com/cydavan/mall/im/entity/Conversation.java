package com.cydavan.mall.im.entity;

import com.tencent.imsdk.TIMConversationType;

/**
 * One row of the conversation list: the peer, how it is shown (name, avatar), the last message's
 * preview and time (seconds since the epoch) and the unread count. Lists sort most recent first.
 */
public class Conversation implements Comparable<Conversation> {

    private String peer;
    private String name;
    private String avatar;
    private String lastMessage;
    private long num;
    private long time;
    private TIMConversationType type;

    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * Unread messages in the conversation.
     */
    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    /**
     * Time of the last message, in seconds.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }

    /**
     * The later last message comes first.
     */
    @Override
    public int compareTo(Conversation other) {
        return Long.compare(other.time, time);
    }
}
