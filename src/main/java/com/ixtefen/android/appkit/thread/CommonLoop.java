/*
 * Thin wrapper over one single-thread scheduled executor: post runs an action when the thread is
 * free, while delayPost schedules it and returns a Future that cancel can stop.
 */
package com.ixtefen.android.appkit.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CommonLoop {
    private ScheduledExecutorService m_executor;

    public CommonLoop() {
        m_executor = Executors.newSingleThreadScheduledExecutor();
    }

    public void shutdown() {
        m_executor.shutdown();
    }

    public void cancel(Future waitTask) {
        if (waitTask.isCancelled())return;
        if (waitTask.isDone())return;
        // Passing true interrupts the task if it has already started running.
        waitTask.cancel(true);
    }

    public Future delayPost(Runnable action, int msDelay) {
        return m_executor.schedule(action, msDelay, TimeUnit.MILLISECONDS);
    }

    public void waitTask(Future waitTask) {
    }

    public void post(Runnable action) {
        m_executor.execute(action);
    }
}
