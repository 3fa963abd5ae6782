/*
 * Static helpers with no shared state: opening the dialer, lightening a colour in HSV space,
 * checking foreground state and running services through ActivityManager, trimming trailing zeros
 * from decimal strings, and setting pull-to-refresh labels.
 */
package com.joe.ricepon.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;

import java.util.List;

/**
 * 杂项工具
 */
public class Util {

    /**
     * 拨号 (opens the dialer with the number, the user places the call)
     */
    public static void callPhone(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A lighter tone of color: saturation times saturationScale, brightness raised by
     * valueIncrease (at most 1).
     */
    public static int getLightColor(int color, float saturationScale, float valueIncrease) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Both values are clamped to 0..1. Example: saturation 0.8 with scale 0.5 gives 0.4;
        // brightness 0.7 plus 0.5 gives 1.2, clamped to 1. Alpha is carried over unchanged.
        hsv[1] = Math.max(0f, Math.min(1f, hsv[1] * saturationScale));
        hsv[2] = Math.max(0f, Math.min(1f, hsv[2] + valueIncrease));
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * 应用是否在前台
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Matches only the process whose name equals the package name, and returns that first
            // match's importance.
            if (info.processName.equals(packageName)) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * @param className the service's full class name
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(String className) {
        ActivityManager am = (ActivityManager) SApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // Compares the full class name exactly.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 去掉多余的0和小数点: "12.50" gives "12.5", "12.0" gives "12".
     */
    public static String subZeroAndDot(String s) {
        // Runs only when a dot follows at least one character. Example: "100.00" loses its
        // trailing zeros to become "100.", then the dot goes, giving "100"; "100" has no dot and
        // is left alone.
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * 下拉刷新、上拉加载的提示文字
     */
    public static void initPullUpAndDownLabel(Context context, PullToRefreshBase<?> refreshView) {
        // (true, false) gives the header's labels, and (false, true) below gives the footer's.
        ILoadingLayout start = refreshView.getLoadingLayoutProxy(true, false);
        start.setPullLabel(context.getString(R.string.pull_down_to_refresh));
        start.setReleaseLabel(context.getString(R.string.release_to_refresh));
        start.setRefreshingLabel(context.getString(R.string.refreshing));
        ILoadingLayout end = refreshView.getLoadingLayoutProxy(false, true);
        end.setPullLabel(context.getString(R.string.pull_up_to_load_more));
        end.setReleaseLabel(context.getString(R.string.release_to_load_more));
        end.setRefreshingLabel(context.getString(R.string.loading_more));
    }

    /**
     * 滚动视图的下拉刷新、上拉加载提示文字
     */
    public static void initPullScrolUpAndDownLabel(Context context, PullToRefreshBase<?> refreshView) {
        // Sets exactly the same labels as initPullUpAndDownLabel.
        initPullUpAndDownLabel(context, refreshView);
    }
}
