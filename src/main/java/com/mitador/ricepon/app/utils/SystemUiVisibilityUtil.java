/*
 * Static helpers that set, clear and test a view's system UI visibility bits and switch the
 * window's full-screen flag.
 */
package com.mitador.ricepon.app.utils;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SystemUiVisibilityUtil {
    public static void addFlags(View view, int flags) {
        int visibility = view.getSystemUiVisibility();
        view.setSystemUiVisibility(visibility | flags);
    }

    public static void clearFlags(View view, int flags) {
        view.setSystemUiVisibility(view.getSystemUiVisibility() & ~flags);
    }

    /**
     * True only when every bit of flags is set: flags 3 against visibility 1 gives false.
     */
    public static boolean hasFlags(View view, int flags) {
        return (view.getSystemUiVisibility() & flags) == flags;
    }

    /**
     * 隐藏状态栏
     *
     * @param window
     * @param enable
     */
    public static void hideStatusBar(Window window, boolean enable) {
        // FLAG_FULLSCREEN follows enable, but FLAG_LAYOUT_NO_LIMITS is added on both paths and
        // never cleared here.
        WindowManager.LayoutParams lp = window.getAttributes();
        if (enable) {
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
