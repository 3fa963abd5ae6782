package com.jaydenxiao.common.commonutils;

/**
 * Switch of the module's debug log.
 */
public class LogUtils {
    private static boolean DEBUG_ENABLE = false;

    private LogUtils() {
    }

    /**
     * Turns the debug log on or off.
     */
    public static void logInit(boolean debug) {
        DEBUG_ENABLE = debug;
    }
}
