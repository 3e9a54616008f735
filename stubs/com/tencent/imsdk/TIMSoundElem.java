// Stand-in for the Tencent IM SDK (not served here): a voice element (a local file path and its length).
package com.tencent.imsdk;

public class TIMSoundElem extends TIMElem {

    private String path;
    private long duration;

    public TIMSoundElem() {
        super(TIMElemType.Sound);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
