// Part of the backend stand-in (see Backend): the server side of backend.example's payload encryption,
// as the app's net/RSAUtils.kt and net/EnDecryptionUtil.kt expect it. The server makes its own RSA key
// pair at start; getRSA hands out its public key; getKey receives the client's public key text
// RSA-encrypted with it and answers a session key text RSA-encrypted with the client's key. Replies'
// data is Base64 of a 16-byte IV followed by AES/CBC/PKCS5Padding ciphertext under that key text.
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class QaCrypto {
    private static final String RSA = "RSA/ECB/PKCS1Padding";
    private static final String AES = "AES/CBC/PKCS5Padding";
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final SecureRandom random = new SecureRandom();
    private final KeyPair server;
    /** Session key text by client public key text: a client that exchanges again gets the same key. */
    private final Map<String, String> sessions = new HashMap<>();
    /** The key of the client that exchanged last; requests carry nothing naming their client. */
    private String current;

    QaCrypto() throws GeneralSecurityException {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024, random);
        server = gen.generateKeyPair();
    }

    /** The server public key as Base64 text of its X.509 encoding. */
    String serverPublicKey() {
        return Base64.getEncoder().encodeToString(server.getPublic().getEncoded());
    }

    /**
     * Takes clientEncryptPublicKey (the client's public key text encrypted with the server key),
     * keeps that client's session key and returns it encrypted with the client's public key.
     */
    String exchange(String clientEncryptPublicKey) throws GeneralSecurityException {
        String clientKeyText = new String(rsa(Cipher.DECRYPT_MODE, server.getPrivate(),
                Base64.getMimeDecoder().decode(clientEncryptPublicKey)), StandardCharsets.UTF_8);
        PublicKey clientKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(clientKeyText.trim())));
        String key = sessions.get(clientKeyText);
        if (key == null) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                b.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
            }
            key = b.toString();
            sessions.put(clientKeyText, key);
        }
        current = key;
        return Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, clientKey, key.getBytes(StandardCharsets.UTF_8)));
    }

    boolean hasKey() {
        return current != null;
    }

    /** The reply form of data: Base64 of IV and AES/CBC ciphertext of the UTF-8 text. */
    String encrypt(String plain) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(AES);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(current.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.getEncoder().encodeToString(out);
    }

    /** RSA block by block: input blocks of (modulus bytes - 11) to encrypt, of modulus bytes to decrypt. */
    private static byte[] rsa(int mode, Key key, byte[] input) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(RSA);
        cipher.init(mode, key);
        int modulus = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
        int block = mode == Cipher.ENCRYPT_MODE ? modulus - 11 : modulus;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < input.length; off += block) {
            out.writeBytes(cipher.doFinal(input, off, Math.min(block, input.length - off)));
        }
        return out.toByteArray();
    }
}
