// Stand-in for the Cockroach crash guard (com.wanjian.cockroach), written for this app.
package com.wanjian.cockroach;

/** Told of the exceptions Cockroach catches instead of letting the app die. */
public abstract class ExceptionHandler {

    /** An exception on another thread; that thread ends, the app goes on. */
    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    /** An exception on the main thread outside an activity's lifecycle; the main loop goes on. */
    protected abstract void onBandageExceptionHappened(Throwable throwable);

    /** The main loop is from now on run inside the guard (after its first caught exception). */
    protected abstract void onEnterSafeMode();

    /** An exception while an activity was being started, resumed or stopped: its screen may be blank. */
    protected void onMayBeBlackScreen(Throwable e) {
    }
}
