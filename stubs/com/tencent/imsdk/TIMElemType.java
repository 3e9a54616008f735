// Stand-in for the Tencent IM SDK (not served here): kind of a message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Text,
    Image,
    Sound,
    Video,
    Location,
    Custom,
    GroupTips,
    SNSTips,
    ProfileTips
}
