/*
 * Logging calls pass through the isPrintLog flag and then androidLog. androidLog splits each
 * message into 5000-character chunks and writes them to LoganManager.w_code, with the level
 * prefixed to the text and the chunk index appended to the tag. The one-argument methods use the
 * fixed tag "LogUtil". d(String) first writes 1994-character pieces straight to Log.d.
 */
package com.mitador.ricepon.app.utils;

import android.text.TextUtils;
import android.util.Log;

import com.jess.arms.logan.LoganManager;

public class LogUtil {
    /**
     * This flag gates every two-argument logging method. As a static boolean it starts false.
     */
    private static boolean isPrintLog;
    private static int LOG_MAXLENGTH = 5000;
    public static void androidLog(int lv, String tag, String msg) {
        int strLength = msg.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        // At most 100 chunks are written. For example, 12000 characters go out as tag0 (0 to
        // 5000), tag1 (5000 to 10000) and tag2 (10000 to 12000). Text beyond 500000 characters is
        // dropped.
        for (int i = 0; i < 100; i++) {
            if (strLength > end) {
            LoganManager.w_code(tag + i, String.format("lv:%1$s %2$s",lv,msg.substring(start, end)),lv);
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
            LoganManager.w_code(tag + i, String.format("lv:%1$s %2$s",lv,msg.substring(start)),lv);
                break;
            }
        }
    }
    public static void d(String msg) {
        // For a 4000-character message, two 1994-character pieces go to Log.d whatever the flag
        // says. Only the last 12 characters reach the flag-gated d(tag, msg).
        while (msg.length() > 1994) {
            String logContent = msg.substring(0, 1994);
            msg = msg.substring(1994);
            Log.d("LogUtil", logContent);
        }
        if (!TextUtils.isEmpty(msg)) {
            d("LogUtil", msg);
        }
    }
    public static void e(String msg) {
        e("LogUtil", msg);
    }
    public static void i(String msg) {
        i("LogUtil", msg);
    }
    public static void v(String msg) {
        v("LogUtil", msg);
    }
    public static void w(String msg) {
        w("LogUtil", msg);
    }
    public static void e(String tag, String msg) {
        if (isPrintLog) {
            androidLog(Log.ERROR, tag, msg);
        }
    }
    public static void i(String tag, String msg) {
        if (isPrintLog) {
            androidLog(Log.INFO, tag, msg);
        }
    }
    public static void v(String tag, String msg) {
        if (isPrintLog) {
            androidLog(Log.VERBOSE, tag, msg);
        }
    }
    public static void w(String tag, String msg) {
        if (isPrintLog) {
            androidLog(Log.WARN, tag, msg);
        }
    }
    public static void d(String tag, String msg) {
        if (isPrintLog) {
            androidLog(Log.DEBUG, tag, msg);
        }
    }
}
