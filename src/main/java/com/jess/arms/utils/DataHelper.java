package com.jess.arms.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Small stores of the app: integers in a SharedPreferences file, and image files in a folder.
 */
public class DataHelper {
    public static final String SP_NAME = "config";
    private static final String[] PICTURE_SUFFIXES = {".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp"};

    private DataHelper() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 存储整数
     */
    public static void setIntergerSF(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * 读取整数; -1 when nothing is stored under key.
     */
    public static int getIntergerSF(Context context, String key) {
        return sp(context).getInt(key, -1);
    }

    /**
     * The absolute paths of the image files directly in the folder at path, sorted by name. A
     * missing folder gives an empty list.
     */
    public static List<String> getPicturesByPath(String path) {
        List<String> pictures = new ArrayList<>();
        File[] files = path == null ? null : new File(path).listFiles();
        if (files == null) {
            return pictures;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile() && isPicture(file.getName())) {
                pictures.add(file.getAbsolutePath());
            }
        }
        return pictures;
    }

    private static boolean isPicture(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : PICTURE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes a file, or a folder with all it holds. True when nothing is left.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    deleteDir(new File(dir, child));
                }
            }
        }
        return dir.delete() || !dir.exists();
    }
}
