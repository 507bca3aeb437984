/*
 * Backs a thread pool with an unbounded linked queue that can make the pool grow its threads
 * before it queues tasks. When createThreadFirst is set and a pool has been attached through
 * setThreadPool, offer refuses tasks while the pool is below its maximum size.
 */
package com.dalveren.threadpool;

import app.task.ApcThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;

public class ApcLinkedBlockingQueue extends LinkedBlockingQueue<Runnable> {
    private ApcThreadPoolExecutor mPool;

    private boolean createThreadFirst;

    public ApcLinkedBlockingQueue() {
        super();
    }

    public ApcLinkedBlockingQueue(boolean createThreadFirst) {
        super();
        this.createThreadFirst = createThreadFirst;
    }

    @Override
    public boolean offer(Runnable runnable) {
        // Refusing the task makes the executor start a new thread while below its maximum size
        if(createThreadFirst  && mPool != null  && mPool.getPoolSize() < mPool.getMaximumPoolSize())
        {
            return false;
        }
        return super.offer(runnable);

    }

    /**
     * Call this after construction. Until a pool is set, offer always falls through to normal
     * queuing.
     */
    public void setThreadPool(ApcThreadPoolExecutor pool)
    {
        mPool = pool;
    }

}
