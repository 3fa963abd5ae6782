package com.joe.ricepon.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 系统版本兼容
 */
public class CompatUtil {

    /**
     * From Android 13 a receiver must say whether other apps may send to it; the app's
     * broadcasts are its own, so it is registered as not exported there.
     */
    public static Intent registerBroadcastReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission) {
        if (context == null || receiver == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.registerReceiver(receiver, filter, permission, null, Context.RECEIVER_NOT_EXPORTED);
        }
        return context.registerReceiver(receiver, filter, permission, null);
    }
}
