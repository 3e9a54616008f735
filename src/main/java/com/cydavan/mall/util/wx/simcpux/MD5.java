package com.cydavan.mall.util.wx.simcpux;

import java.security.MessageDigest;

/**
 * MD5 digests as lowercase hex text.
 */
public class MD5 {

    /**
     * 32 hex characters, e.g. the bytes of "abc" give "900150983cd24fb0d6963f7d28e17f72". Null when
     * MD5 is unavailable.
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] md = digest.digest(buffer);
            StringBuilder sb = new StringBuilder(md.length * 2);
            for (byte b : md) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
