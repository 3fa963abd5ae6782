/*
 * Encrypts UTF-8 text with AES/ECB/PKCS5Padding and transports it as Base64, using the raw bytes
 * of a key string as the AES key. The one-argument overloads fill in a built-in key string, and
 * the two-argument overloads catch every exception, print it and return null. Encryption output
 * goes through android.util.Base64 with NO_WRAP, while decryption input is read by BASE64Decoder.
 * main runs one encrypt and decrypt round trip and prints each step.
 */
package com.joe.ricepon.util;

import Decoder.BASE64Decoder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class Aes {

    /**
     * AES 解密
     *
     * @param content 待解密内容
     * @return 解密之后
     */
    public static String aesDecrypt(String content) {
        // The two-argument overload catches its own exceptions, so a failed decrypt comes back
        // here as null, not as "".
        try {
            return aesDecrypt(content, "YOUR_AES_KEY_16B");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * aes解密
     *
     * @param encrypt    内容
     * @param decryptKey 密钥
     * @return 明文
     */
    public static String aesDecrypt(String encrypt, String decryptKey) {
        String outString = null;

        // A null input returns null without any decoding.
        if (encrypt != null) {
            byte[] enBytes;
            try {
                enBytes = base64Decode(encrypt);
                outString = aesDecryptByBytes(enBytes, decryptKey);
            } catch (Exception e) {
                e.printStackTrace();
                // On any Base64 or cipher failure the input is printed and the method returns
                // null.
                System.out.print(encrypt);
            }
        }
        return outString;
    }

    /**
     * aes解密
     *
     * @param encryptBytes 待解密的byte[]
     * @param decryptKey   解密密钥
     * @return 解密后的String
     * @throws Exception
     */
    public static String aesDecryptByBytes(byte[] encryptBytes, String decryptKey) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key is the string's bytes in the default charset; 16 bytes select AES-128, and a
        // length other than 16, 24 or 32 makes init throw InvalidKeyException. The plaintext bytes
        // are then read with the default charset.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(decryptKey.getBytes(), "AES"));
        byte[] decryptBytes = cipher.doFinal(encryptBytes);

        return new String(decryptBytes);
    }

    /**
     * AES加密
     *
     * @param content 待加密的内容
     * @return 加密之后的数据
     */
    public static String aesEncrypt(String content) {
        try {
            return aesEncrypt(content, "YOUR_AES_KEY_16B");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * aes加密
     *
     * @param content 内容
     * @param aesKey  密钥
     * @return 密文
     */
    public static String aesEncrypt(String content, String aesKey) {
        String encrypted = null;
        try {
            encrypted = base64Encode(aesEncryptToBytes(content, aesKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }


    /**
     * 基于padding所加密
     *
     * @param content      加密内容
     * @param encryptKey   加密密钥
     * @return  加密后的字节数组
     * @throws Exception
     */
    public static byte[] aesEncryptToBytes(String content, String encryptKey) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptKey.getBytes(), "AES"));
        // PKCS5 padding rounds the UTF-8 plaintext up to the next multiple of 16 bytes, and a text
        // that is already a multiple of 16 gets a full extra block.
        return cipher.doFinal(content.getBytes("utf-8"));
    }


    /**
     * Base64 (android.util: java.util.Base64 needs API 26, above minSdkVersion 21)
     *
     * @param encryptBytes
     * @return
     */
    public static String base64Encode(byte[] encryptBytes) {

        // NO_WRAP keeps the result on one line with no line breaks, which suits JSON or URL
        // fields.
        return android.util.Base64.encodeToString(encryptBytes, android.util.Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String str) throws IOException {
        byte[] result = null;
        // A null string returns null; malformed input is left to decodeBuffer to reject with
        // IOException.
        if (str != null) {
            BASE64Decoder decoder = new BASE64Decoder();
            result = decoder.decodeBuffer(str);
        }
        return result;
    }


    public static String binary(byte[] bytes, int radix) {
        // Signum 1 reads the bytes as an unsigned magnitude, so {0xFF} in radix 16 gives "ff", and
        // leading zero bytes vanish: {0x00, 0x0A} gives "a".
        return new BigInteger(1, bytes).toString(radix);// 这里的1代表正数
    }

    public static void main(String[] args) {

        String content = "{\"passWord\":\"123456\",\"userName\":\"10000000000\"}";
        System.out.println("加密前：" + content);

        String aesKey = "YOUR_AES_KEY_16B";
        System.out.println("加密密钥和解密密钥：" + aesKey);

        // The 46-byte JSON pads to 48 cipher bytes, which Base64 renders as 64 characters.
        String encrypt = Aes.aesEncrypt(content, aesKey);
        System.out.println("加密后：" + encrypt);

        String decrypt = Aes.aesDecrypt(encrypt, aesKey);
        System.out.println("解密后：" + decrypt);

    }
}
