/*
 * Debounces clicks using one timestamp shared by both checks.
 */
package com.mitador.ricepon.app.utils;

public class ViewUtils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static final int MIN_CLICK_DELAY_TIME2 = 300;
    /**
     * Shared by both methods and updated on every call, even a rejected one. Under the 1000 ms
     * check, taps 600 ms apart keep failing because each one refreshes the time, while a tap 1100
     * ms after the previous one passes.
     */
    private static long lastClickTime = 0;

    public static boolean isNotFastClick() {
        boolean delayPassed = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            delayPassed = true;
        }
        lastClickTime = curClickTime;
        return delayPassed;
    }

    public static boolean isNotFastClick2() {
        boolean delayPassed = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME2) {
            delayPassed = true;
        }
        lastClickTime = curClickTime;
        return delayPassed;
    }

}
