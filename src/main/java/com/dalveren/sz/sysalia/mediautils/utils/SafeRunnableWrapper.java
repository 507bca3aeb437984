package com.dalveren.sz.sysalia.mediautils.utils;

import android.util.Log;

/**
 * Runs a task so that whatever it throws is logged and goes no further, so a failing task posted
 * to the UI loop or a worker thread does not bring the process down.
 */
public class SafeRunnableWrapper implements Runnable {

    private static final String TAG = "SafeRunnableWrapper";

    private final Runnable runnable;

    public SafeRunnableWrapper(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable == null) {
            return;
        }
        try {
            runnable.run();
        } catch (Throwable t) {
            Log.e(TAG, "task failed", t);
        }
    }
}
