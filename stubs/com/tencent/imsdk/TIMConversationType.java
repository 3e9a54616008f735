// Stand-in for the Tencent IM SDK (not served here): kind of a conversation.
package com.tencent.imsdk;

public enum TIMConversationType {
    /** one-to-one chat; the peer is the other user's identifier */
    C2C,
    /** group chat; the peer is the group id */
    Group
}
