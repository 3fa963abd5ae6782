// Stand-in for the Logan logging library (com.dianping.logan), written for this app.
package com.dianping.logan;

import java.io.File;

/** Uploads one day's log file; Logan hands it the file and runs it on its own thread. */
public abstract class SendLogRunnable implements Runnable {
    private File logFile;

    void setLogFile(File logFile) {
        this.logFile = logFile;
    }

    public abstract void sendLog(File logFile);

    @Override
    public void run() {
        if (logFile != null) {
            sendLog(logFile);
        }
    }
}
