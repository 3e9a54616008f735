// Stand-in for the Tencent IM SDK (not served here): a handle on one conversation of the user who was logged in
// when it was taken; its messages live in TIMManager's in-process store.
package com.tencent.imsdk;

import java.util.List;

public class TIMConversation {

    private final String owner;
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /**
     * Stores the message in this conversation and, for a one-to-one chat, an unread copy in the peer's conversation
     * with the sender; the peer's message listeners hear of it when the peer logs in. Answers on the main thread.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().send(owner, type, peer, msg, callBack);
    }

    /**
     * Up to count stored messages older than lastMsg (all when lastMsg is null), newest first.
     */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        TIMManager.getInstance().localMessages(owner, type, peer, count, lastMsg, callBack);
    }

    public TIMMessage getLastMsg() {
        return TIMManager.getInstance().lastMessage(owner, type, peer);
    }

    /**
     * Marks the messages up to and including msg as read (all of them when msg is null).
     */
    public void setReadMessage(TIMMessage msg, TIMCallBack callBack) {
        TIMManager.getInstance().setRead(owner, type, peer, msg, callBack);
    }

    public long getUnreadMessageNum() {
        return TIMManager.getInstance().unreadCount(owner, type, peer);
    }
}
