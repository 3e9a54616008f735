/*
 * Holds a received-message event: the peer, the conversation type and, when built from a message,
 * the message itself.
 */
package com.cydavan.mall.im.entity;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

public class ReceiveNewMessage {

    private String peer;
    private TIMConversationType conversationType;
    private TIMMessage message;

    /**
     * Leaves message null, so getMessage returns null for events built this way.
     */
    public ReceiveNewMessage(String peer, TIMConversationType conversationType) {
        this.peer = peer;
        this.conversationType = conversationType;
    }

    /**
     * Treats every wrapped message as one-to-one (C2C) and uses its sender as the peer.
     */
    public ReceiveNewMessage(TIMMessage msg) {
        this.peer = msg.getSender();
        this.conversationType = TIMConversationType.C2C;
        this.message = msg;
    }

    public ReceiveNewMessage() {

    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getConversationType() {
        return conversationType;
    }

    public TIMMessage getMessage() {
        return message;
    }
}
