// Stand-in for the Tencent IM SDK (not served here): a user account.
package com.tencent.imsdk;

public class TIMUser {

    private String identifier;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
