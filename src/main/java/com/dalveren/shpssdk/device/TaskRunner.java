package com.dalveren.shpssdk.device;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the SDK's background work off the caller's thread.
 */
public final class TaskRunner {

    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(3, r -> {
        Thread t = new Thread(r, "shpssdk-task");
        t.setDaemon(true);
        return t;
    });

    private TaskRunner() {
    }

    /** Returns false when the task was refused. */
    public static boolean post(Runnable runnable) {
        try {
            EXECUTOR.execute(runnable);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }

    public static void postDelayed(Runnable runnable, long delayMs) {
        EXECUTOR.schedule(runnable, delayMs, TimeUnit.MILLISECONDS);
    }
}
