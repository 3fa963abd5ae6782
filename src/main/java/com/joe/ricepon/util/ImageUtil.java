package com.joe.ricepon.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.joe.ricepon.SApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片压缩与读写, for the images the member uploads.
 */
public class ImageUtil {

    /**
     * Longest side of an uploaded image, in px.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Largest upload, in KB.
     */
    private static final int MAX_KB = 300;

    /**
     * Scales the image at path down to MAX_SIDE (keeping its EXIF rotation) and writes it as a jpg
     * of at most MAX_KB to the app's cache.
     *
     * @return the path of the smaller copy, null when the image cannot be read
     */
    public static String compressImage(String path) {
        Bitmap bitmap = getImage(path);
        if (bitmap == null) {
            return null;
        }
        bitmap = ImageTools.rotateBitmapByDegree(bitmap, ImageTools.getBitmapDegree(path));
        File dir = new File(SApplication.getAppContext().getCacheDir(), "compress");
        FileUtils.createOrExistsDir(dir);
        File out = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() / 1024 > MAX_KB && quality > 20) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try (OutputStream os = new FileOutputStream(out)) {
            bytes.writeTo(os);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return out.getPath();
    }

    /**
     * The image at path decoded no larger than MAX_SIDE (by power-of-two sampling); null when it
     * cannot be read.
     */
    public static Bitmap getImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 本地图片 as it is; null when it cannot be read
     */
    public static Bitmap getLoacalBitmap(String path) {
        try (FileInputStream fis = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the bitmap as a jpg to path (replacing what is there).
     *
     * @return the file, null when it cannot be written
     */
    public static File saveBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A file for a picked image: the file itself for a file uri, otherwise a copy of the content
     * in the app's cache (Android 10 gives no direct path to shared media).
     */
    public static File uriToFileApiQ(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        String displayName = "pick_" + System.currentTimeMillis() + ".jpg";
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                if (!TextUtils.isEmpty(name)) {
                    displayName = System.currentTimeMillis() + "_" + name;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        File dir = new File(context.getCacheDir(), "pick");
        FileUtils.createOrExistsDir(dir);
        File out = new File(dir, displayName);
        try (InputStream is = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (is == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
