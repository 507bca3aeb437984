/*
 * Process-wide pool with one thread per available processor, fed by an unbounded queue; addTask is
 * the only entry point and creates the pool on first use.
 */
package com.ixtefen.android.appkit.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {

    /**
     * ThreadPool
     */
    private final ThreadPoolExecutor mTaskThreadPool;

    /**
     * Work Queue
     */
    private final BlockingQueue<Runnable> mDecodeWorkQueue;

    private static final int KEEP_ALIVE_TIME = 5;
    private static ThreadPool mPool;

    private ThreadPool() {
        mDecodeWorkQueue = new LinkedBlockingQueue<Runnable>();

        int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();

        // Core and maximum sizes are equal and the queue is unbounded, so 8 processors give 8
        // threads and a ninth task waits in the queue; core threads ignore the keep-alive unless
        // told otherwise.
        mTaskThreadPool = new ThreadPoolExecutor(
                NUMBER_OF_CORES,
                NUMBER_OF_CORES,
                KEEP_ALIVE_TIME,
                TimeUnit.SECONDS,
                mDecodeWorkQueue
        );
    }

    private static ThreadPool getInstance() {
        if (mPool == null) {
            synchronized (ThreadPool.class) {
                if (mPool == null) {
                    mPool = new ThreadPool();
                }
            }
        }
        return mPool;
    }

    public static void addTask(Runnable task) {
        getInstance().mTaskThreadPool.execute(task);
    }

}
