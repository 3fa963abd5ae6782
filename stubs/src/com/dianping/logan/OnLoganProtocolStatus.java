// Stand-in for the Logan logging library (com.dianping.logan), written for this app.
package com.dianping.logan;

/** Told of each notable step of the log writer: {@code cmd} names it, {@code code} is its result. */
public interface OnLoganProtocolStatus {
    void loganProtocolStatus(String cmd, int code);
}
