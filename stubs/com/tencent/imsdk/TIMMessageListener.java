// Stand-in for the Tencent IM SDK (not served here): told of messages that reach the logged-in user.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {

    /**
     * @return true to stop the messages going on to the listeners registered after this one
     */
    boolean onNewMessages(List<TIMMessage> msgs);
}
