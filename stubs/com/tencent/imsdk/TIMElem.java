// Stand-in for the Tencent IM SDK (not served here): one part of a message (text, image, sound...).
package com.tencent.imsdk;

public abstract class TIMElem {

    private final TIMElemType type;

    protected TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }
}
