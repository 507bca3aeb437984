package com.dalveren.shpssdk.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

/*
 * When limitThreads is set, TaskQueue refuses to queue a task while the
 * pool is below its maximum size, so the pool starts a new thread instead.
 */
public class TaskQueue extends LinkedBlockingQueue<Runnable> {

  private ManagedThreadPool pool;
  private boolean limitThreads;

  public TaskQueue() {

  }

  public TaskQueue(boolean b) {
    limitThreads = b;
  }

  @Override public boolean offer(Runnable runnable) {
    return enqueue(runnable);
  }

  public void setPool(ManagedThreadPool pool) {
    this.pool = pool;
  }

  /**
   * Returning false while the pool is below its maximum makes ThreadPoolExecutor start a new
   * thread instead of queueing. Once the pool is at its maximum, the task is queued.
   */
  public boolean enqueue(Runnable r) {
    if (limitThreads) {
      ThreadPoolExecutor pool = this.pool;
      if (pool != null
          && pool.getPoolSize() < this.pool.getMaximumPoolSize())
        return false;
    }
    return super.offer(r);
  }

}
