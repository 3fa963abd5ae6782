/*
 * Acts on a tap of the download notification by the state it carries, then closes at once. For a
 * finished download it hides the notification and passes the apk at UpdateManager's path to
 * installApk, which builds the installer intent in the form the Android version needs. For a
 * failed download it sets the notification back to downloading and asks UpdateManager to download
 * again.
 */
package com.joe.ricepon.function.downLoad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.jess.arms.logan.LoganManager;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.util.UpdateManager;

import java.io.File;

/**
 * 下载通知的点击入口, without a screen of its own: the state extra is the notification's
 * (17 下载中, 18 下载完毕, 19 下载失败). A finished apk is handed to the installer, a failed download
 * starts again, a running one is left alone.
 */
public class ForwardDownActivity extends Activity {

    private static final String TAG = "ForwardDownActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, which matches no case, so the activity only closes.
        int state = getIntent().getIntExtra("state", 0);
        switch (state) {
            case UpdateManager.DOWN_COMPLETE:
                SApplication.getInstance().hideDownNotification();
                installApk(new File(UpdateManager.getInstance().getApkAbsolutePath()));
                break;
            case UpdateManager.DOWN_FAULT:
                // The notification is reset to downloading at progress 0 before reDownload, so it
                // no longer shows the failure while the new attempt runs.
                SApplication.getInstance().showDownNotification(UpdateManager.DOWN_LOADING, 0);
                UpdateManager.getInstance().reDownload();
                break;
            default:
                break;
        }
        // finish() runs on every path, so no empty window is left behind.
        finish();
    }

    private void installApk(File apkFile) {
        if (apkFile == null || !apkFile.exists()) {
            LoganManager.w_code(TAG, "安裝apk,apk不存在");
            return;
        }
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer open as its own task while this activity finishes.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
            // The installer can read the content URI only with this read grant.
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(installIntent);
    }
}
