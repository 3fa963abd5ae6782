package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;
import com.jess.arms.base.ActivityManager;

/**
 * Acts on the app's activities as a whole: starts an activity from anywhere, shows a message on
 * the top one, closes them all. It works on the stack that {@link ActivityManager} keeps.
 */
public final class AppManager {
    private static volatile AppManager sAppManager;
    private Application mApplication;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (sAppManager == null) {
            synchronized (AppManager.class) {
                if (sAppManager == null) {
                    sAppManager = new AppManager();
                }
            }
        }
        return sAppManager;
    }

    public AppManager init(Application application) {
        this.mApplication = application;
        return this;
    }

    /**
     * The top live activity; null when none is alive.
     */
    public Activity getTopActivity() {
        return ActivityManager.getAppManager().getTopActivity();
    }

    /**
     * Starts intent from the top activity; without one, from the application in a new task.
     */
    public void startActivity(@NonNull Intent intent) {
        Activity top = getTopActivity();
        if (top != null && !top.isFinishing()) {
            top.startActivity(intent);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
        }
    }

    public void startActivity(@NonNull Class<?> activityClass) {
        Activity top = getTopActivity();
        startActivity(new Intent(top != null ? top : mApplication, activityClass));
    }

    /**
     * Shows message as a snackbar on the top activity; as a toast when there is none. Callable
     * from any thread.
     */
    public void showSnackbar(@NonNull String message, boolean isLong) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showSnackbar(message, isLong));
            return;
        }
        Activity top = getTopActivity();
        if (top == null || top.isFinishing()) {
            Toast.makeText(mApplication, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            return;
        }
        View view = top.getWindow().getDecorView().findViewById(android.R.id.content);
        Snackbar.make(view, message, isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Finishes every live activity.
     */
    public void killAll() {
        ActivityManager.getAppManager().finishAllActivity();
    }
}
