package com.pelvezo.knowledge.net

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Payload half of the protocol with the Q&A server: the "data" of most replies is encrypted with
 * the key agreed through RSAUtils (kept as BaseApplication.clientEncryptPublicKey).
 *
 * Format: Base64 (no line breaks needed) of IV (16 bytes) followed by the
 * "AES/CBC/PKCS5Padding" ciphertext of the UTF-8 plain text. The AES key is the UTF-8 bytes of the
 * key text, so the key text is 16, 24 or 32 characters long.
 */
object EnDecryptionUtil {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val IV_BYTES = 16

    /**
     * Returns the plain text; throws (GeneralSecurityException, IllegalArgumentException) when the
     * key is not a valid AES key or the text was not encrypted with it.
     */
    fun decrypt(data: String, key: String): String {
        val bytes = Base64.decode(data, Base64.DEFAULT)
        require(bytes.size > IV_BYTES) { "encrypted data too short" }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(bytes, 0, IV_BYTES)
        )
        val plain = cipher.doFinal(bytes, IV_BYTES, bytes.size - IV_BYTES)
        return String(plain, Charsets.UTF_8)
    }
}
