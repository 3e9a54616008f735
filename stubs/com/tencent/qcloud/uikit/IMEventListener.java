// Stand-in for TUIKit (not served here): told of IM connection events. Only one process and no server here, so no
// other device can take the log-in over and onForceOffline is never called.
package com.tencent.qcloud.uikit;

public abstract class IMEventListener {

    public void onForceOffline() {
    }
}
