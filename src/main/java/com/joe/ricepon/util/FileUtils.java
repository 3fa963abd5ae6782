/*
 * Holds the path of an external-storage folder for guide images and two independent helpers: one
 * makes sure a directory exists, the other turns a file or content Uri into a filesystem path.
 */
package com.joe.ricepon.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.joe.ricepon.common.DefaultConfig;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 平板引导图片的保存目录
     */
    public static final String FLATBED_GUIDE_IMAGE_PATH = Environment.getExternalStorageDirectory().getPath()
            + File.separator + DefaultConfig.CACHE_FOLDER_NAME + File.separator + "flatbed_guide" + File.separator;

    /**
     * 目录不存在时创建
     *
     * @return true when the directory exists afterwards
     */
    public static boolean createOrExistsDir(File file) {
        if (file == null) {
            return false;
        }
        // An existing plain file at that path yields false rather than being replaced; mkdirs also
        // creates missing parent folders and returns false when creation fails.
        return file.exists() ? file.isDirectory() : file.mkdirs();
    }

    /**
     * Uri 转文件路径: a file uri gives its path, a content uri the media store's data column.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme, such as a bare path, is treated like a file uri.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String path = null;
            Cursor cursor = null;
            try {
                // Only the media store's DATA column is asked for; a provider without it leaves
                // index at -1 and path null, as do an empty cursor and any exception from the
                // query.
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return path;
        }
        // Any other scheme, such as http, gives null.
        return null;
    }
}
