// Stand-in for the Tencent IM SDK (not served here): an image element (a local file path; nothing is uploaded).
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {

    private String path;

    public TIMImageElem() {
        super(TIMElemType.Image);
    }

    public void setPath(String path) {
        this.path = path;
    }
}
