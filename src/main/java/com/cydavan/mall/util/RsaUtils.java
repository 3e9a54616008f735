package com.cydavan.mall.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

/**
 * RSA encryption of the shop user name. encrypt(text) leaves the Base64 cipher text in the static
 * messageEn. The shop's key is not part of this source, so the key pair is generated once per
 * process (2048-bit RSA, PKCS#1 padding).
 */
public class RsaUtils {

    /**
     * Result of the last encrypt call; null before the first one.
     */
    public static String messageEn;

    private static KeyPair keyPair;

    public void encrypt(String message) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, getKeyPair().getPublic());
        byte[] encrypted = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
        messageEn = Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    private static synchronized KeyPair getKeyPair() throws Exception {
        if (keyPair == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        }
        return keyPair;
    }
}
