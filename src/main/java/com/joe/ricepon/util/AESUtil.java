/*
 * Encrypts and decrypts strings with AES under a key derived from a seed string, and carries the
 * ciphertext as uppercase hex. encrypt and decrypt both pass the seed's bytes through deriveKey,
 * so the two sides agree only if that derivation gives the same key for the same seed.
 * encryptBytes and decryptBytes hand the raw key to a Cipher requested as plain "AES", which
 * leaves the mode and padding to the provider's default. toHex, appendHexByte and toByte convert
 * between bytes and hex text.
 */
package com.joe.ricepon.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    public static void appendHexByte(StringBuffer buf, byte b) {
        String map = "0123456789ABCDEF";
        // The mask is needed because a byte shifts with sign extension; for (byte) 0xA5, (b >> 4)
        // is negative, but & 0x0F leaves 0xA, so the output is "A5", high nibble first.
        buf.append(map.charAt((b >> 4) & 0x0F)).append(map.charAt(b & 0x0F));
    }

    public static byte[] decryptBytes(byte[] key, byte[] secret) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        // create cipher
        Cipher decryptCipher = Cipher.getInstance("AES");
        decryptCipher.init(Cipher.DECRYPT_MODE, skeySpec);
        // decrypt data
        return decryptCipher.doFinal(secret);
    }


    public static byte[] encryptBytes(byte[] key, byte[] seed) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher encryptCipher = Cipher.getInstance("AES");
        encryptCipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return encryptCipher.doFinal(seed);
    }

    public static byte[] deriveKey(byte[] password) throws NoSuchAlgorithmException,
            NoSuchProviderException {
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        // Seeding before the generator has produced any output makes the stream it gives the
        // KeyGenerator depend on the password, which is what lets encrypt and decrypt reach the
        // same 256-bit key.
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        sr.setSeed(password);
        keyGen.init(256, sr);
        SecretKey skey = keyGen.generateKey();
        return skey.getEncoded();
    }

    public static String decrypt(String seedString, String cleartext) throws InvalidKeyException,
            NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] rawKey = deriveKey(seedString.getBytes());
        // The parameter named cleartext carries the hex ciphertext here; it is turned into bytes
        // by toByte, and the decrypted bytes are read back with the platform default charset.
        byte[] result = decryptBytes(rawKey, toByte(cleartext));
        return new String(result);
    }

    public static String encrypt(String seedString, String cleartext) throws InvalidKeyException,
            NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] rawKey = deriveKey(seedString.getBytes());
        byte[] result = encryptBytes(rawKey, cleartext.getBytes());
        // Ciphertext leaves as uppercase hex, two characters per byte, which is the form decrypt
        // expects to receive.
        return toHex(result);
    }

    public static String fromHex(String hex) {
        // Reverses toHex(String): the hex is parsed back to bytes and then read with the platform
        // default charset.
        return new String(toByte(hex));
    }

    public static byte[] toByte(String hexString) {
        // Each pair of characters becomes one byte, and an odd trailing character is ignored, so
        // "4F1" gives the single byte 0x4F; "FF" parses to 255 and byteValue turns it into -1; a
        // non-hex pair throws NumberFormatException.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }

    public static String toHex(String txt) {
        return toHex(txt.getBytes());
    }

    public static String toHex(byte[] buf) {
        // Both a null array and an empty array give "".
        if (buf == null) return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHexByte(result, buf[i]);
        }
        return result.toString();
    }

}
