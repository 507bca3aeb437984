// Stand-in for Logan's upload task (com.dianping.logan, no registry serves it): Logan hands it each day's log file.
package com.dianping.logan;

import java.io.File;

public abstract class SendLogRunnable implements Runnable {
    private File mLogFile;

    public abstract void sendLog(File logFile);

    void setLogFile(File logFile) {
        mLogFile = logFile;
    }

    @Override
    public void run() {
        sendLog(mLogFile);
    }

    /** Called by the task when its upload is over. */
    public void finish() {
    }
}
