package com.pelvezo.knowledge.net

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.interfaces.RSAKey
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA half of the key exchange with the Q&A server.
 *
 * Keys travel as Base64 text: public keys as X.509 (SubjectPublicKeyInfo) DER, private keys as
 * PKCS#8 DER. Ciphertext is "RSA/ECB/PKCS1Padding" applied block by block, because the client
 * public key text (392 characters for a 2048-bit key) is longer than one RSA block holds; the
 * blocks are concatenated and the whole is Base64 encoded without line breaks.
 *
 * Exchange: getRSA answers {"serverPublicKey"}; the client sends its public key encrypted with
 * it as "clientEncryptPublicKey" to getKey, which answers {"key"} encrypted with the client public
 * key; privateDecrypt of that gives the payload key used by EnDecryptionUtil.
 */
object RSAUtils {

    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    /** PKCS#1 v1.5 padding takes 11 bytes of every block. */
    private const val PADDING_BYTES = 11

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun getPublicKey(publicKey: String): RSAPublicKey {
        val spec = X509EncodedKeySpec(decodeKey(publicKey))
        return KeyFactory.getInstance("RSA").generatePublic(spec) as RSAPublicKey
    }

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun getPrivateKey(privateKey: String): RSAPrivateKey {
        val spec = PKCS8EncodedKeySpec(decodeKey(privateKey))
        return KeyFactory.getInstance("RSA").generatePrivate(spec) as RSAPrivateKey
    }

    /**
     * Encrypts the UTF-8 bytes of data with the public key; returns Base64 text.
     */
    @JvmStatic
    fun publicEncrypt(data: String, publicKey: RSAPublicKey): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val out = runBlocks(cipher, data.toByteArray(Charsets.UTF_8), blockBytes(publicKey) - PADDING_BYTES)
        return Base64.encodeToString(out, Base64.NO_WRAP)
    }

    /**
     * Decrypts Base64 text made by the matching public key; returns the UTF-8 text.
     */
    @JvmStatic
    fun privateDecrypt(data: String, privateKey: RSAPrivateKey): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        val out = runBlocks(cipher, Base64.decode(data, Base64.DEFAULT), blockBytes(privateKey))
        return String(out, Charsets.UTF_8)
    }

    private fun blockBytes(key: RSAKey): Int = (key.modulus.bitLength() + 7) / 8

    private fun runBlocks(cipher: Cipher, input: ByteArray, blockSize: Int): ByteArray {
        val out = ByteArrayOutputStream()
        var offset = 0
        while (offset < input.size) {
            val length = minOf(blockSize, input.size - offset)
            out.write(cipher.doFinal(input, offset, length))
            offset += length
        }
        return out.toByteArray()
    }

    @Throws(InvalidKeySpecException::class)
    private fun decodeKey(key: String): ByteArray {
        try {
            return Base64.decode(key, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            throw InvalidKeySpecException("key is not Base64 text", e)
        }
    }
}
