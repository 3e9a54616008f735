// Stand-in for TUIKit (not served here): one row of the session panel.
package com.tencent.qcloud.uikit.business.session.model;

public class SessionInfo {

    private String peer;
    private boolean group;

    public SessionInfo(String peer, boolean group) {
        this.peer = peer;
        this.group = group;
    }

    public String getPeer() {
        return peer;
    }

    public boolean isGroup() {
        return group;
    }
}
