/*
 * Standard-alphabet Base64 encoder and decoder. encode packs each 3 input bytes into 4 symbols,
 * pads the tail with '=', and inserts a space after every 15 groups (60 characters).
 * decodeToStream skips characters at or below ' ' before each 4-symbol group, so the spaces
 * written by encode are accepted on the way back. decode collects the output into a byte array and
 * rethrows an IOException as RuntimeException.
 */
package com.joe.ricepon.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64 {

    public static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    /**
     * Returns the value of a single Base64 character.
     */
    public static int decodeSymbol(char c) {
        if (c >= 'A' && c <= 'Z')
            return c - 'A';
        if (c >= 'a' && c <= 'z')
            return c - 'a' + 26;
        if (c >= '0' && c <= '9')
            return c - '0' + 52;
        switch (c) {
            case '+':
                return 62;
            case '/':
                return 63;
            case '=':
                // '=' counts as 0 so that a padded group still decodes; decodeToStream stops
                // writing once it sees the padding.
                return 0;
            default:
                throw new RuntimeException("unexpected code: " + c);
        }
    }

    /**
     * Decode string of length a multiple of four. Throws if any of the characters is not part of the
     * alphabet.
     */
    public static void decodeToStream(String value, OutputStream out) throws IOException {
        int len = value.length();
        int currentIdx = 0;

        while (true) {
            // Whitespace is skipped only at the start of a group, never between the four symbols
            // of one group.
            while (currentIdx < len && value.charAt(currentIdx) <= ' ') {
                currentIdx++;
            }

            if (currentIdx == len)
                return;

            // Four 6-bit values fill 24 bits: "TWFu" gives 19, 22, 5, 46, which is 0x4D616E,
            // written out as the bytes 'M', 'a', 'n'.
            int bits = decodeSymbol(value.charAt(currentIdx)) << 18;
            currentIdx++;
            bits += decodeSymbol(value.charAt(currentIdx)) << 12;

            currentIdx++;
            bits += decodeSymbol(value.charAt(currentIdx)) << 6;
            currentIdx++;
            bits += decodeSymbol(value.charAt(currentIdx));

            out.write(((bits >> 16) & 0xff));
            // At this point currentIdx points at the group's fourth symbol, so a third symbol of
            // '=' means "xx==" carries one byte, and a fourth symbol of '=' means two bytes.
            // Decoding ends at the first padded group, and any text after it is ignored.
            if (value.charAt(currentIdx - 1) == '=') {
                return;
            }

            out.write(((bits >> 8) & 0xff));
            if (value.charAt(currentIdx) == '=') {
                return;
            }

            out.write(((bits) & 0xff));

            // A group cut short by the end of the string runs charAt past the end and throws
            // StringIndexOutOfBoundsException.
            currentIdx++;
        }
    }

    public static byte[] decode(String value) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            decodeToStream(value, out);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] result = out.toByteArray();
        out.close();
        return result;
    }

    public static String encode(byte[] value) {
        int len = value.length;
        // len * 3 / 2 is only a starting capacity; the buffer grows as needed to hold the roughly
        // 4/3 expansion plus the spaces.
        StringBuffer sb = new StringBuffer(len * 3 / 2);

        // The loop runs while at least three bytes remain; for len 5 it encodes bytes 0–2, leaving
        // i = 3 = len - 2, which takes the two-byte tail with one '='.
        int end = len - 3;
        int i = 0;
        int n = 0;

        while (i <= end) {
            // & 0x0ff stops sign extension, so a negative byte contributes only its 8 bits.
            int d = ((((int) value[i]) & 0x0ff) << 16) |
                    ((((int) value[i + 1]) & 0x0ff) << 8) | (((int) value[i + 2]) & 0x0ff);

            sb.append(ALPHABET[(d >> 18) & 63]);
            sb.append(ALPHABET[(d >> 12) & 63]);
            sb.append(ALPHABET[(d >> 6) & 63]);
            sb.append(ALPHABET[d & 63]);

            i += 3;
            n++;

            // A space follows every 15th full group, that is every 60 output characters.
            if (n >= 15) {
                n = 0;
                sb.append(" ");
            }
        }

        if (i == len - 2) {
            int d = ((((int) value[i]) & 0x0ff) << 16) |
                    ((((int) value[i + 1]) & 255) << 8);

            sb.append(ALPHABET[(d >> 18) & 63]);
            sb.append(ALPHABET[(d >> 12) & 63]);
            sb.append(ALPHABET[(d >> 6) & 63]);
            sb.append("=");
        } else if (i == len - 1) {
            int d = (((int) value[i]) & 0x0ff) << 16;

            sb.append(ALPHABET[(d >> 18) & 63]);
            sb.append(ALPHABET[(d >> 12) & 63]);
            sb.append("==");
        }

        return sb.toString();
    }
}
