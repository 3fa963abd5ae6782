/*
 * Measures how alike two bitmaps are and how much of one bitmap's pixel data is zero. Both methods
 * copy the pixels into a byte buffer sized height times row bytes, then count bytes rather than
 * pixels. Each returns the counted bytes as a fraction of the buffer length. Neither method keeps
 * any state between calls.
 */
package com.mitador.ricepon.app.utils;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class BitmapUtils {

    /**
     * @description : 对比两张bitmap 的 符合度
     */
    public static float compareEquivalance(Bitmap bitmap1, Bitmap bitmap2) {
        float equivalance = 0;
        // Null bitmaps, bitmaps of different sizes or different row bytes score 0 instead of throwing.
        if (bitmap1 == null || bitmap2 == null || bitmap1.getWidth() != bitmap2.getWidth() || bitmap1.getHeight() != bitmap2.getHeight()
                || bitmap1.getRowBytes() != bitmap2.getRowBytes()) {
            equivalance = 0;

        } else {
            // The buffer holds height × row bytes, so any padding at the end of each row is
            // counted along with the pixel bytes.
            ByteBuffer byteBuffer1 = ByteBuffer.allocate(bitmap1.getHeight() * bitmap1.getRowBytes());
            bitmap1.copyPixelsToBuffer(byteBuffer1);
            ByteBuffer byteBuffer2 = ByteBuffer.allocate(bitmap2.getHeight() * bitmap2.getRowBytes());
            bitmap2.copyPixelsToBuffer(byteBuffer2);
            byte[] byteArray1 = byteBuffer1.array();
            byte[] byteArray2 = byteBuffer2.array();
            int match = 0;
            // The two arrays are compared byte by byte. An ARGB_8888 pixel that differs in only
            // one channel still adds three matching bytes out of four.
            for (int i = 0; i < byteArray1.length; i++) {
                if (byteArray1[i] == byteArray2[i]) {
                    match += 1;
                }
            }
            // For example, 3 matching bytes out of 4 gives 0.75, and identical pixel data gives
            // 1.0.
            equivalance = (float) (match) / byteArray1.length;
        }
        return equivalance;
    }


    /**
     * @description : 像素数据中值为0的字节所占比例
     */
    public static float getTransparentPixelPercent(Bitmap bitmap) {
        float percent = 0;
        if (bitmap == null) {
            percent = 0;
        } else {
            ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getHeight() * bitmap.getRowBytes());
            bitmap.copyPixelsToBuffer(byteBuffer);
            byte[] bytes = byteBuffer.array();
            int transparentPixelCount = 0;
            // Zero bytes are counted, not transparent pixels. A pixel with zero alpha but non-zero
            // colour bytes counts only partly.
            for (byte aByte : bytes) {
                if (aByte == 0) {
                    transparentPixelCount += 1;
                }
            }
            // For example, 25 zero bytes in a 100-byte buffer gives 0.25. A null bitmap gives 0.
            percent = (float) (transparentPixelCount) / bytes.length;
        }
        return percent;
    }

}
