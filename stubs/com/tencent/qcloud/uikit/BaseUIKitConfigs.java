// Stand-in for TUIKit (not served here): TUIKit's settings; here only the IM event listener.
package com.tencent.qcloud.uikit;

public class BaseUIKitConfigs {

    private IMEventListener imEventListener;

    public static BaseUIKitConfigs getDefaultConfigs() {
        return new BaseUIKitConfigs();
    }

    public void setIMEventListener(IMEventListener imEventListener) {
        this.imEventListener = imEventListener;
    }
}
