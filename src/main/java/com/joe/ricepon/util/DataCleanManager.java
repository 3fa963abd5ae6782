/*
 * Measures and empties the app's internal and external cache folders. getFolderSize adds file
 * lengths recursively, and getFormatSize turns the byte total into a two-decimal unit string.
 * deleteDir removes each folder's contents but keeps the folder itself.
 */
package com.joe.ricepon.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存清理: the app's internal and external cache folders.
 */
public class DataCleanManager {

    /**
     * @return the cache size as text, such as "0KB" or "1.25MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can be null when shared storage is unavailable; getFolderSize counts
        // that as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * Empties the folder (it stays).
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A subfolder is emptied first because File.delete fails on a non-empty directory.
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Anything under 1024 bytes, including an empty cache, shows as "0KB".
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Rounds half up to two places: 1,310,720 bytes is 1280 KB, so this branch is skipped
            // and the MB branch gives "1.25MB".
            return BigDecimal.valueOf(kiloByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return BigDecimal.valueOf(megaByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        // 1024 GB or more still shows in GB, such as "1024.00GB".
        return BigDecimal.valueOf(gigaByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
    }
}
