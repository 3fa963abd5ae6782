// Stand-in for the Cockroach crash guard (com.wanjian.cockroach), written for this app.
package com.wanjian.cockroach;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the app alive after an uncaught exception. Exceptions on other threads go to
 * onUncaughtExceptionHappened. On the main thread the message loop is run inside a guard that
 * catches what a message throws and goes on looping: lifecycle failures of an activity go to
 * onMayBeBlackScreen, the others to onBandageExceptionHappened.
 */
public final class Cockroach {
    private static ExceptionHandler handler;
    private static boolean installed;
    private static boolean safeMode;

    private Cockroach() {
    }

    public static synchronized void install(Context context, ExceptionHandler exceptionHandler) {
        if (installed || exceptionHandler == null) {
            return;
        }
        installed = true;
        handler = exceptionHandler;
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            ExceptionHandler h = handler;
            if (h != null) {
                h.onUncaughtExceptionHappened(thread, throwable);
            }
        });
        // On the JVM test runtime there is no real main loop to take over.
        if ("robolectric".equals(Build.FINGERPRINT)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(Cockroach::guardMainLoop);
    }

    private static void guardMainLoop() {
        while (true) {
            try {
                Looper.loop();
                return;
            } catch (Throwable e) {
                ExceptionHandler h = handler;
                if (h == null) {
                    throw e;
                }
                if (!safeMode) {
                    safeMode = true;
                    h.onEnterSafeMode();
                }
                if (isLifecycleFailure(e)) {
                    h.onMayBeBlackScreen(e);
                } else {
                    h.onBandageExceptionHappened(e);
                }
            }
        }
    }

    private static boolean isLifecycleFailure(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                String cls = element.getClassName();
                String method = element.getMethodName();
                if ("android.app.ActivityThread".equals(cls)
                        && (method.startsWith("handleLaunchActivity") || method.startsWith("performLaunchActivity")
                        || method.startsWith("handleResumeActivity") || method.startsWith("performResumeActivity")
                        || method.startsWith("handleStartActivity") || method.startsWith("handleRelaunchActivity")
                        || method.startsWith("handlePauseActivity") || method.startsWith("handleStopActivity"))) {
                    return true;
                }
                if ("android.app.Instrumentation".equals(cls) && method.startsWith("callActivityOn")) {
                    return true;
                }
            }
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }
}
