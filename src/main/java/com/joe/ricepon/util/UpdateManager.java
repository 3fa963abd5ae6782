/*
 * Downloads an update apk over HTTP into app-private storage and reports progress to a Handler,
 * with the singleton letting only one download run at a time. downloadApk blocks on its calling
 * thread, and Android forbids network access on the main thread, so it must be called from a
 * background thread; reDownload starts one itself. The last arguments are kept so reDownload can
 * repeat them, and apkAbsolutePath keeps the target file's path for later use.
 */
package com.joe.ricepon.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jess.arms.logan.LoganManager;
import com.joe.ricepon.SApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 更新包下载. downloadApk runs on the caller's thread and reports to the handler:
 * 17 下载中 (arg1 = percent), 18 下载完毕 (arg1 = 100), 19 下载失败 (arg1 = percent reached).
 */
public class UpdateManager {

    private static final String TAG = "UpdateManager";
    public static final int DOWN_LOADING = 17;
    public static final int DOWN_COMPLETE = 18;
    public static final int DOWN_FAULT = 19;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile UpdateManager instance;

    private volatile boolean isDowning = false;
    private String apkAbsolutePath = "";
    private Handler lastHandler;
    private String lastDirName;
    private String lastFileName;
    private String lastUrl;

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    public boolean getIsDowning() {
        return isDowning;
    }

    public String getApkAbsolutePath() {
        return apkAbsolutePath;
    }

    /**
     * @param dirName  folder under the app's external files (files when there is no external storage)
     * @param fileName name of the saved apk
     */
    public void downloadApk(Handler handler, String dirName, String fileName, String url) {
        // The check and the set happen together under the lock, so of two simultaneous callers
        // only one downloads; the other returns at once and gets no message.
        synchronized (this) {
            if (isDowning) {
                return;
            }
            isDowning = true;
        }
        // Saved before any work, so reDownload can repeat the call even when it fails early.
        lastHandler = handler;
        lastDirName = dirName;
        lastFileName = fileName;
        lastUrl = url;
        // Declared outside the try so a failure message carries the last percent reached.
        int percent = 0;
        HttpURLConnection connection = null;
        try {
            Context context = SApplication.getAppContext();
            File root = context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when external storage is unavailable.
            if (root == null) {
                root = context.getFilesDir();
            }
            File dir = new File(root, dirName);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IllegalStateException("cannot create " + dir);
            }
            File apkFile = new File(dir, fileName);
            apkAbsolutePath = apkFile.getAbsolutePath();
            if (apkFile.exists()) {
                apkFile.delete();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("http " + code);
            }
            // -1 when the server sends no length; then no progress messages are sent, only the
            // final complete or fault.
            long total = connection.getContentLength();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        // Example: 250,000 of 1,000,000 bytes gives 25; a message goes out only
                        // when this whole percent changes, so there are at most about 100.
                        int now = (int) (done * 100 / total);
                        if (now != percent) {
                            percent = now;
                            send(handler, DOWN_LOADING, percent);
                        }
                    }
                }
            }
            // Cleared before the message, so a handler reacting to it can start a new download.
            isDowning = false;
            send(handler, DOWN_COMPLETE, 100);
        } catch (Exception e) {
            LoganManager.w_code(TAG, "downloadApk fail: " + e.getMessage());
            isDowning = false;
            send(handler, DOWN_FAULT, percent);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Starts the last download again on a new thread (after a failure).
     */
    public void reDownload() {
        // Does nothing before the first downloadApk call or while a download runs.
        if (lastUrl == null || isDowning) {
            return;
        }
        new Thread(() -> downloadApk(lastHandler, lastDirName, lastFileName, lastUrl)).start();
    }

    private void send(Handler handler, int what, int arg1) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what);
            msg.arg1 = arg1;
            handler.sendMessage(msg);
        }
    }
}
