// Stand-in for the Logan logging library (com.dianping.logan), written for this app.
package com.dianping.logan;

/** Told the outcome of an upload: the HTTP status (or -1 when no answer came) and the body. */
public interface SendLogCallback {
    void onLogSendCompleted(int statusCode, byte[] data);
}
