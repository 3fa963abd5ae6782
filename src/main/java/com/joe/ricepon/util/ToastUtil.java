/*
 * Shows short or long toasts through one shared static Toast, cancelling the previous one first; a
 * null context or empty text shows nothing.
 */
package com.joe.ricepon.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示工具: one toast at a time, a newer text replaces the one on screen.
 */
public class ToastUtil {

    private static Toast toast;

    public static void toastInfo(Context context, String info) {
        show(context, info, Toast.LENGTH_SHORT);
    }

    public static void toastInfoLong(Context context, String info) {
        show(context, info, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String info, int duration) {
        if (context == null || TextUtils.isEmpty(info)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // Built from the application context, so the static field keeps no Activity alive.
        toast = Toast.makeText(context.getApplicationContext(), info, duration);
        toast.show();
    }
}
