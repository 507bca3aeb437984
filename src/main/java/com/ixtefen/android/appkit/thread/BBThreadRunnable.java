/*
 * Runs a wrapped task and logs any Exception or Error it throws instead of rethrowing it.
 */
package com.ixtefen.android.appkit.thread;

import com.ixtefen.android.appkit.logging.BBAppLogger;

public class BBThreadRunnable implements Runnable {
    private Runnable task;

    public BBThreadRunnable(Runnable runnable) {
        task = runnable;
    }

    public void run() {
        try {
            if (task != null) task.run();
        } catch (Exception e) {
            BBAppLogger.e(e);
        } catch (Error e) {
            BBAppLogger.e(e);
        }
        // Clearing the reference makes any later run do nothing.
        task = null;
    }
}
