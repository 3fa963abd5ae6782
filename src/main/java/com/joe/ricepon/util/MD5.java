/*
 * Hashes text with MD5 over its UTF-8 bytes and writes the 16-byte digest as hex, two characters
 * per byte with the high nibble first; null text gives null.
 */
package com.joe.ricepon.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要: 32 lowercase hex characters of the UTF-8 bytes of the text.
 */
public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String GetMD5Code(String strObj) {
        if (strObj == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(strObj.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The & 0x0f drops the sign bits that >> 4 carries from a negative byte: byte 0xA3
                // is -93, >> 4 gives -6, & 0x0f gives 10, so 'a', and the low nibble 3 gives '3'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
