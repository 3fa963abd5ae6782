/*
 * Copies one URL into a ".tmp" file in fileSDPath on the background thread, then renames it to the
 * wanted name. The target is never left half written. The finally block closes the connection and
 * deletes any leftover temp file, on success, failure and cancel.
 */
package com.joe.ricepon.function.downLoad;

import android.os.AsyncTask;
import android.os.Environment;

import com.joe.ricepon.common.DefaultConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载配置文件 (city.xml...) into fileSDPath, where the screens look for a newer copy than the
 * bundled asset. Params: url, file name. The result is the saved file, or null on failure.
 */
public class DownLoadAsyncTask extends AsyncTask<String, Integer, File> {

    /**
     * Ends with a separator, so that a file name can be appended directly.
     */
    public static String fileSDPath = Environment.getExternalStorageDirectory().getPath()
            + File.separator + DefaultConfig.CACHE_FOLDER_NAME + File.separator + "download" + File.separator;

    @Override
    protected File doInBackground(String... params) {
        // Both the url and the file name are needed. With fewer params the task ends at once with
        // null.
        if (params == null || params.length < 2) {
            return null;
        }
        File dir = new File(fileSDPath);
        // mkdirs is tried only when the folder is missing, and if it fails the task returns null.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, params[1]);
        File temp = new File(dir, params[1] + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200 counts as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    // Checked once per 4096-byte read, so a cancel stops the copy quickly. The
                    // finally block deletes the partial temp file.
                    if (isCancelled()) {
                        return null;
                    }
                    out.write(buffer, 0, len);
                }
            }
            // renameTo may not replace an existing file, so the old copy is removed first.
            if (target.exists()) {
                target.delete();
            }
            // After a successful rename the temp file no longer exists, so the delete in finally
            // leaves the new target alone.
            return temp.renameTo(target) ? target : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (temp.exists()) {
                temp.delete();
            }
        }
    }
}
