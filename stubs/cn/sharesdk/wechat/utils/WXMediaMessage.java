// Stand-in for ShareSDK's WeChat utilities (not served here): a message WeChat hands to the app.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    /**
     * What the message carries.
     */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
