// Stand-in for the Tencent IM SDK's message extension (not served here): the logged-in user's conversation list, from
// the in-process store behind TIMManager.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.List;

public class TIMManagerExt {

    private static final TIMManagerExt INSTANCE = new TIMManagerExt();

    private TIMManagerExt() {
    }

    public static TIMManagerExt getInstance() {
        return INSTANCE;
    }

    /**
     * Conversations that hold at least one message, most recently active first.
     */
    public List<TIMConversation> getConversationList() {
        return TIMManager.getInstance().getConversationList();
    }

    /**
     * Takes the conversation off the list; its messages stay.
     */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        return TIMManager.getInstance().deleteConversation(type, peer);
    }

    /**
     * Removes the conversation together with its messages.
     */
    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return TIMManager.getInstance().deleteConversationAndLocalMsgs(type, peer);
    }
}
