package com.dalveren.shpssdk.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pool whose size and queue depend on the {@link CachePolicy}.
 */
public class ManagedThreadPool extends ThreadPoolExecutor {

  private static final int MAX_POOL_SIZE = 128;

  private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

  private ManagedThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime,
      TimeUnit unit, TaskQueue workQueue, ThreadFactory threadFactory) {
    super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    // The queue needs a reference back to the pool to compare its current size with its maximum.
    workQueue.setPool(this);
  }

  /**
   * maximumPoolSize is used only by the default branch, which creates that many fixed threads. A
   * value of 0, as getDefaultExecutor and submit pass, gives one thread started on demand.
   */
  public static ManagedThreadPool create(CachePolicy cachePolicy,int maximumPoolSize, int priority) {
    switch (cachePolicy) {
      case vwuwvuvwu:
        // fixed pool of 2 * cpu + 1 threads, idle threads live for 30s
        return new ManagedThreadPool(CPU_COUNT * 2 + 1, CPU_COUNT * 2 + 1, 30L,
            TimeUnit.SECONDS, new TaskQueue(), new NamedThreadFactory(priority, cachePolicy));
      // Core size is 0, so no thread is kept while the pool is idle. Growth past the core size
      // relies on TaskQueue refusing offers until the pool reaches 128 threads.
      case uuvuvwwvw:
        // cached pool: starts threads on demand up to MAX_POOL_SIZE, idle threads live for 60s
        return new ManagedThreadPool(0, MAX_POOL_SIZE, 60L, TimeUnit.SECONDS,
            new TaskQueue(true), new NamedThreadFactory(priority, cachePolicy));

      case uwwvuwwwu:
        // single thread
        return new ManagedThreadPool(1, 1, 0L,
            TimeUnit.MILLISECONDS, new TaskQueue(), new NamedThreadFactory(priority, cachePolicy));

      // Example with 4 CPUs: 5 core threads and a maximum of 9.
      case wuvvvwvuv:
        // cpu + 1 core threads, growing up to 2 * cpu + 1
        return new ManagedThreadPool(CPU_COUNT + 1, CPU_COUNT * 2 + 1, 30L, TimeUnit.SECONDS,
            new TaskQueue(true), new NamedThreadFactory(priority, cachePolicy));
      default:
        return new ManagedThreadPool(maximumPoolSize, Math.max(maximumPoolSize, 1), 0, TimeUnit.MILLISECONDS,
            new TaskQueue(true), new NamedThreadFactory(priority, cachePolicy));
    }
  }

}
