// Stand-in for the AndroidEventBus library (org.simple.eventbus), written for this app.
package org.simple.eventbus;

/** Where a subscriber method runs. */
public enum ThreadMode {
    /** On the main thread: at once when posted there, else through the main looper. */
    MAIN,
    /** On the posting thread. */
    POST,
    /** On a background thread. */
    ASYNC
}
