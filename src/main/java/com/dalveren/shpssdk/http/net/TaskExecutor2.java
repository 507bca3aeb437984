/*
 * Runs submitted Runnables on a shared thread pool.
 */
package com.dalveren.shpssdk.http.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor2 {
    /**
     * The queue is unbounded, so tasks beyond the three core threads wait in it rather than adding
     * threads.
     */
    private final ExecutorService executor =  new ThreadPoolExecutor(3, 10, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
