// Stand-in backend: the server side of the app's request encryption (DES "args") and MD5.
package stubserver;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

/**
 * The app encrypts request parameters with DES/CBC/PKCS5Padding, the shared key of its DESUtil
 * and the IV 1..8, then Base64 (with a space every 60 characters). This reverses that, and also
 * encrypts, for replies and for tests that act as the app.
 */
public final class Crypto {
    static final String KEY = "YOUR_KEY";
    private static final byte[] IV = {0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08};

    private Crypto() {
    }

    /** Decrypts an "args" value; null when it is not valid cipher text. */
    public static String decrypt(String base64) {
        try {
            byte[] data = Base64.getDecoder().decode(base64.replaceAll("\\s", ""));
            Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "DES"), new IvParameterSpec(IV));
            return new String(c.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            System.err.println("stubserver: cannot decrypt args: " + e);
            return null;
        }
    }

    /** Encrypts like the app's DESUtil.encrypt (without its spacing). */
    public static String encrypt(String text) {
        try {
            Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "DES"), new IvParameterSpec(IV));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A password as the app sends it may be DES-encrypted a second time; returns the plain text. */
    public static String plainPassword(String sent) {
        if (sent == null) {
            return null;
        }
        String plain = decryptQuiet(sent);
        return plain != null ? plain : sent;
    }

    private static String decryptQuiet(String base64) {
        try {
            byte[] data = Base64.getDecoder().decode(base64.replaceAll("\\s", ""));
            Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "DES"), new IvParameterSpec(IV));
            return new String(c.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
