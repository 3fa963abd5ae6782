/*
 * Encrypts and decrypts strings with DES and carries the ciphertext as Base64 text, through two
 * pairs that do not interchange. encryptBytes and decryptBytes use the provider's default DES
 * transformation, and encrypt(value, key) and decrypt wrap them with Base64. encryptDES and
 * decryptDES use DES/CBC/PKCS5Padding with the shared initVector, and encrypt(value) calls
 * encryptDES with KEY. Text must be decrypted by the counterpart of the method that produced it,
 * with the same key bytes.
 */
package com.joe.ricepon.util;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;
import Decoder.CharacterDecoder;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DESUtil {


    /**
     * Read by encrypt(String) on each call, and its getBytes() bytes become the DES key.
     */
    public static String KEY =  "YOUR_KEY";
    /**
     * IV read on every call by both encryptDES and decryptDES, so changing it affects both; under
     * CBC, ciphertext made with one IV decrypts with a garbled first 8-byte block under another.
     */
    public static byte[] initVector = {0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08};


    public static byte[] decryptBytes(byte[] content, byte[] password) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecureRandom sr = new SecureRandom();
        // DESKeySpec uses only the first 8 bytes of password and throws InvalidKeyException when
        // fewer are given, so two passwords sharing their first 8 bytes act as the same key.
        DESKeySpec dks = new DESKeySpec(password);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, key, sr);
        return cipher.doFinal(content);
    }

    public static byte[] encryptBytes(byte[] content, byte[] password) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecureRandom sr = new SecureRandom();
        DESKeySpec dks = new DESKeySpec(password);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, key, sr);
        return cipher.doFinal(content);
    }

    public static String decrypt(String data, String key) {
        // Null data yields null rather than an exception; a null key still throws at getBytes.
        if (data == null)
            return null;
        CharacterDecoder decoder = new BASE64Decoder();
        byte[] buf = new byte[0];
        // A Base64 read failure is only printed, and buf stays the empty array it started as when
        // it is passed on to decryption.
        try {
            buf = decoder.decodeBuffer(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] bt = new byte[0];
        try {
            bt = decryptBytes(buf, key.getBytes());
        } catch (Exception e) {
            // Any decryption failure, such as a wrong key or corrupted input, surfaces as an
            // unchecked IllegalArgumentException wrapping the cause.
            throw new IllegalArgumentException(e);
        }
        // Uses the platform default charset, as getBytes() does in encrypt, so round trips hold
        // only when both sides share that default.
        return new String(bt);
    }

    /**
     * DES+base64加密
     */
    public static String encrypt(String value, String key)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] buf = encryptBytes(value.getBytes(), key.getBytes());
        return new BASE64Encoder().encode(buf);
    }


    public static String decryptDES(String encryptedData, String decryptionKey)
            throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // After Base64 decoding the cipher needs a multiple of 8 bytes, or doFinal throws.
        byte[] encryptedBytes = new Base64().decode(encryptedData);
        IvParameterSpec iv = new IvParameterSpec(initVector);

        SecretKeySpec skeySpec = new SecretKeySpec(decryptionKey.getBytes(), "DES");

        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        byte[] original = cipher.doFinal(encryptedBytes);

        return new String(original);
    }

    /**
     * On any failure this prints the trace and returns an empty string instead of throwing; on
     * success it also prints the Base64 result.
     */
    public static String encrypt(String value) {
        String des = "";
        try {
            des = encryptDES(value, KEY);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        System.out.println(des);
        return des;
    }

    public static String encryptDES(String value, String encryptionKey)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        IvParameterSpec iv = new IvParameterSpec(initVector);
        SecretKeySpec skeySpec = new SecretKeySpec(encryptionKey.getBytes(), "DES");

        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        // PKCS5 padding always adds 1 to 8 bytes, so a 5-byte value gives 8 ciphertext bytes and
        // an 8-byte value gives 16.
        byte[] encrypted = cipher.doFinal(value.getBytes());
        return Base64.encode(encrypted);
    }

    /**
     * Runs a URL encode and decode round trip on a sample string and prints both, without any DES
     * step.
     */
    public static void main(String[] args) {
        try {
            String ss = URLEncoder.encode("555999*******++++\n");
            System.out.print("URLEncoder: " + ss);
            System.out.print("URLDecoder: " + URLDecoder.decode(ss));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
