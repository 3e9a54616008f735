// Stand-in for the Tencent IM SDK (not served here): a message, as seen by one user. The sender's copy and the
// receiver's copy are separate objects sharing the elements, sender and time; each belongs to its owner's conversation.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();

    /** set when the message is sent */
    String sender;
    /** seconds since the epoch, set when the message is sent */
    long timestamp;
    /** the owner's conversation holding this copy; null until sent */
    TIMConversation conversation;
    /** whether the owner of this copy has read it (always true for the sender's own copy) */
    boolean read;

    /**
     * @return 0 when added, 1 for a null element
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public int getElementCount() {
        return elements.size();
    }

    public String getSender() {
        return sender;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public long timestamp() {
        return timestamp;
    }

    /**
     * The receiver's copy: same elements, sender and time, held in the receiver's conversation, unread.
     */
    TIMMessage copyFor(TIMConversation receiverConversation) {
        TIMMessage copy = new TIMMessage();
        copy.elements.addAll(elements);
        copy.sender = sender;
        copy.timestamp = timestamp;
        copy.conversation = receiverConversation;
        copy.read = false;
        return copy;
    }
}
