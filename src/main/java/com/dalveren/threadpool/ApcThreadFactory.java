/*
 * Makes the threads for a pool. Each thread gets the given priority, CrashHandler as its
 * uncaught-exception handler, and a name built from the pool type and a counter that the factory
 * keeps in its own AtomicInteger state. Any Throwable raised by the task is caught and logged
 * inside run.
 */
package com.dalveren.threadpool;

import android.util.Log;

import app.task.CrashHandler;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ApcThreadFactory extends AtomicInteger implements ThreadFactory {

    public static final String TAG = ApcThreadFactory.class.getSimpleName();


    private int priority;
    private ThreadPoolType type;

    public ApcThreadFactory(int priority, ThreadPoolType type) {
        this.priority = priority;
        this.type = type;
    }

    @Override
    public Thread newThread(final Runnable r) {
        // getAndIncrement numbers the threads from zero, so an IO factory produces
        // IO-pool-index-0, then IO-pool-index-1, and so on.
        Thread thread = new Thread(r, type.name()  + "-pool-index-" + getAndIncrement()) {

            @Override
            public void run() {

                try {
                    super.run();
                } catch (final Throwable t) {

                    Log.e(TAG, "runnable throws throwable while running", t);
                }
            }
        };

        thread.setPriority(priority);
        thread.setUncaughtExceptionHandler(CrashHandler.getInstance());
        return thread;
    }
}
