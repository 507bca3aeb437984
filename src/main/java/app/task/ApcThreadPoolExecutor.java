/*
 * Creates ThreadPoolExecutors sized by ThreadPoolType, each with its own ApcLinkedBlockingQueue
 * and an ApcThreadFactory given the priority and type. The constructor links the queue back to the
 * pool it feeds.
 */
package app.task;

import com.dalveren.threadpool.ApcLinkedBlockingQueue;
import com.dalveren.threadpool.ApcThreadFactory;
import com.dalveren.threadpool.ThreadPoolType;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ApcThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * Read once at class load; with 4 processors the CPU pool has 5 core and 9 maximum threads,
     * and the IO pool 9 of each.
     */
    public static final int CORE_COUNT = Runtime.getRuntime().availableProcessors();

    public ApcThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                  TimeUnit unit, ApcLinkedBlockingQueue workQueue,
                                  ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        // Runs after the base pool is set up, so the queue is linked to this executor before
        // create returns it.
        workQueue.setThreadPool(this);
    }

    public static ApcThreadPoolExecutor create(ThreadPoolType type,
                                               int poolSize,
                                               int priority) {
        ApcThreadPoolExecutor executor;
        switch (type) {
            case Cache:
                // No core threads; up to 128, each idle thread ended after 60 seconds.
                executor = new ApcThreadPoolExecutor(0, 128, 60L, TimeUnit.SECONDS,
                        new ApcLinkedBlockingQueue(true), new ApcThreadFactory(priority, type));
                break;
            // Catches Fixed and any other type not listed, wherever it sits in the switch;
            // poolSize sets both core and maximum, so the keep-alive of 0 never applies.
            default:
                executor = new ApcThreadPoolExecutor(poolSize, poolSize, 0,
                        TimeUnit.MILLISECONDS, new ApcLinkedBlockingQueue(true),
                        new ApcThreadFactory(priority, type));
                break;
            case CPU:
                executor = new ApcThreadPoolExecutor(CORE_COUNT + 1, CORE_COUNT * 2 + 1, 30L, TimeUnit.SECONDS,
                        new ApcLinkedBlockingQueue(true), new ApcThreadFactory(priority, type));
                break;
            case IO:
                executor = new ApcThreadPoolExecutor(CORE_COUNT * 2 + 1, CORE_COUNT * 2 + 1, 30L,
                        TimeUnit.SECONDS, new ApcLinkedBlockingQueue(),
                        new ApcThreadFactory(priority, type));
                break;
            case Single:
                // Exactly one thread, so tasks on this pool never run concurrently.
                executor = new ApcThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                        new ApcLinkedBlockingQueue(), new ApcThreadFactory(priority, type));
                break;

        }
        return executor;
    }
}
