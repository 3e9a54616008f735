// Stand-in for the Tencent IM SDK's message extension (not served here): local messages, read marks and unread counts
// of one conversation, from the in-process store behind TIMManager.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMConversationExt {

    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Up to count stored messages older than lastMsg (all when lastMsg is null), newest first, on the main thread.
     */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        conversation.getLocalMessage(count, lastMsg, callBack);
    }

    /**
     * @return the newest message, or null when there is none
     */
    public TIMMessage getLastMsg() {
        return conversation.getLastMsg();
    }

    /**
     * Marks the messages up to and including msg as read; a null msg marks them all. The callback may be null.
     */
    public void setReadMessage(TIMMessage msg, TIMCallBack callBack) {
        conversation.setReadMessage(msg, callBack);
    }

    public long getUnreadMessageNum() {
        return conversation.getUnreadMessageNum();
    }
}
