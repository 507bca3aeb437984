/*
 * Routes worker tasks to executors. enqueue wraps a worker and its listeners in a TaskRunnable and
 * picks an executor: first the one set for the policy, then the default executor, then a pool
 * cached by policy and priority. It records the task in pendingTasks. Tasks with no delay and no
 * period run at once. Others go through one scheduler thread, which hands them to the chosen
 * executor only while they are still pending. runPendingTasks drains that queue and cancels each
 * task.
 */
package com.dalveren.shpssdk.executor;

import android.util.Log;

import com.dalveren.shpssdk.codec.StringCodec;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Dispatches tasks to an executor chosen by {@link CachePolicy}, either immediately,
 * after a delay or periodically.
 */
public class TaskDispatcher {

  public static final String TAG = "vvuvwuwww";

  private Executor defaultExecutor;
  private Executor cachedExecutor;
  private Executor ioExecutor;
  private Executor computeExecutor;
  private Executor singleExecutor;

  /**
   * One thread serves every delayed and periodic task, and it only forwards tasks to their
   * executor, so task work does not hold it up.
   */
  private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

  /**
   * Pools are keyed first by policy and then by priority, so the same policy at priorities 5 and
   * 10 gets two separate pools.
   */
  private final Map<CachePolicy,Map<Integer, ManagedThreadPool>> cachedExecutors = new ConcurrentHashMap<>();

  private final Queue<TaskRunnable> pendingTasks = new ConcurrentLinkedQueue<>();

  private final Map<Integer, Executor> priorityExecutors = new ConcurrentHashMap<>();

  private TaskDispatcher() {

  }

  public void setDefaultExecutor(Executor defaultExecutor) {
    this.defaultExecutor = defaultExecutor;
  }

  public void setCachedExecutor(Executor cachedExecutor) {
    this.cachedExecutor = cachedExecutor;
  }

  public void setIoExecutor(Executor ioExecutor) {
    this.ioExecutor = ioExecutor;
  }

  public void setComputeExecutor(Executor computeExecutor) {
    this.computeExecutor = computeExecutor;
  }

  public void setSingleExecutor(Executor singleExecutor) {
    this.singleExecutor = singleExecutor;
  }


  /**
   * Returns the cached pool for this policy and priority, creating one on first use or when the
   * cached one was shut down. max only sizes pools whose policy falls to the default branch of
   * ManagedThreadPool.create. For example, getExecutor(policy, 0) caches a pool under priority 5.
   */
  public ManagedThreadPool getOrCreateExecutor(CachePolicy cachePolicy, int max, int priority) {
    Map<Integer, ManagedThreadPool> cacheExecutor = cachedExecutors.get(cachePolicy);
    ManagedThreadPool threadPool;
    if (cacheExecutor == null) {
      Map<Integer, ManagedThreadPool> independentExecutor = new ConcurrentHashMap<>();
      threadPool = ManagedThreadPool.create(cachePolicy, max, priority);
      independentExecutor.put(priority, threadPool);
      cachedExecutors.put(cachePolicy, independentExecutor);
    } else {
      threadPool = cacheExecutor.get(priority);
      if (threadPool == null || threadPool.isShutdown()) {
        threadPool = ManagedThreadPool.create(cachePolicy, max, priority);
      }
      cacheExecutor.put(priority, threadPool);
    }

    return threadPool == null ? ManagedThreadPool.create(cachePolicy, max, priority) : threadPool;
  }

  public void setPriorityExecutor(Executor executor, int priority) {
    priorityExecutors.put(priority, executor);
  }

  /**
   * Removes and cancels all pending tasks.
   */
  public void runPendingTasks() {
    // A throwable from cancel ends the loop silently, leaving any remaining tasks queued.
    try {
      while(!pendingTasks.isEmpty()) {
        TaskRunnable pendingRunnable = pendingTasks.poll();
        if (pendingRunnable != null) {
          pendingRunnable.cancel();
        }
      }
    } catch (Throwable e) {
    }
  }

  public <T>void enqueue(CachePolicy cachePolicy, Callbacks.Worker2<T> worker,
      int cachedExecutorId, int priority, long delay, long period, TimeUnit unit,
      Callbacks.CancelListener cancelListener,
      Callbacks.SuccessListener<T> successListener, Callbacks.FinishListener finishListener,
      Callbacks.ErrorListener errorListener) {
    final TaskRunnable task = new TaskRunnable<T>();
    task.setWorker(worker)
        .setCancelListener(cancelListener)
        .setErrorListener(errorListener)
        .setFinishListener(finishListener)
        .setSuccessListener(successListener);
    Executor executor = null;
    try {
      switch (cachePolicy) {
        case uwwvuwwwu:
          executor = singleExecutor;
          break;
        case wuvvvwvuv:
          executor = ioExecutor;
          break;
        case vwuwvuvwu:
          executor = computeExecutor;
          break;
        case uuvuvwwvw:
          executor = cachedExecutor;
          break;
        case wuuwuwuuw:
          // Here cachedExecutorId is a key into the executors registered with setPriorityExecutor,
          // and policies without a case fall straight to the default executor.
          executor = priorityExecutors.get(cachedExecutorId);
          break;
      }
      if (executor == null) {
        executor = defaultExecutor;
      }
      if (executor == null) {
        // With nothing configured, cachedExecutorId serves as the pool size argument for the
        // cached pool.
        executor = getOrCreateExecutor(cachePolicy, cachedExecutorId, priority);
      }
      if (pendingTasks.contains(task)) {
        // should not be this case
        Log.e(TAG, StringCodec.decodeXor("031E10560117041C57161A071314120E5715121F1B1155130F121402021012","wvuvuvwww"));
      } else {
        pendingTasks.add(task);
      }
    } catch (Throwable e) {
    }
    // prevents NPE for default executor
    if (executor == null) {
      // Reached only if the try block threw before an executor was chosen.
      executor = getOrCreateExecutor(cachePolicy, cachedExecutorId, priority);
    }

    // unit is read only when delay or period is nonzero, which is why submit can pass null.
    if (period == 0 && delay == 0) {
      // fire and forget immediately
      executor.execute(task);
    } else if (period == 0) {
      // one shot with delay
      task.setInterruptible(false);
      final Executor targetExecutor = executor;
      // The lambda re-checks pendingTasks when the delay ends, so a task removed from the queue in
      // the meantime by runPendingTasks is never executed.
      scheduler.schedule(() -> runDelayed(task, targetExecutor), delay, unit);
    } else {
      // periodic
      task.setInterruptible(true);
      final Executor targetExecutor = executor;
      // scheduleAtFixedRate rejects a period of zero or less, so a negative period throws here.
      // Ticks only forward the task and do not wait for earlier runs to finish on the executor.
      task.setFuture(scheduler.scheduleAtFixedRate(() -> runPeriodic(task, targetExecutor), delay, period, unit));
    }

  }

  public <T> void submit(CachePolicy cachePolicy, Callbacks.Worker2<T> worker) {
    // Uses cachedExecutorId 0, priority 5 (normal) and no delay or listeners.
    enqueue(cachePolicy, worker, 0, 5, 0, 0, null, null, null, null, null);
  }


  private void runPeriodic(TaskRunnable task, Executor executor) {
    // only tasks still pending are run
    if(!pendingTasks.contains(task)) {
      return;
    }
    executor.execute(task);
  }

  private void runDelayed(TaskRunnable task, Executor executor) {
    if(!pendingTasks.contains(task)) {
      return;
    }
    executor.execute(task);
  }

  public <T> void scheduleWithDelay(CachePolicy cachePolicy, Callbacks.Worker2<T> worker,
      long delay, long period,
      TimeUnit unit) {
    enqueue(cachePolicy, worker, 0, 5, delay, period, unit, null, null, null, null);
  }

  public Queue<TaskRunnable> getPendingTasks() {
    // This is the live queue, so changes made by callers affect which scheduled tasks still run.
    return pendingTasks;
  }

  public CachePolicy getIoThreadType() {
    if (ioExecutor != null) {
      return CachePolicy.wuvvvwvuv;
    } else {
      return null;
    }
  }

  public ManagedThreadPool getDefaultExecutor(CachePolicy cachePolicy) {
    // For a policy on the default branch of ManagedThreadPool.create, id 0 gives a pool with no
    // core threads and at most one thread.
    return getExecutor(cachePolicy, 0);
  }

  public ManagedThreadPool getExecutor(CachePolicy cachePolicy, int cachedExecutorId) {
    return getOrCreateExecutor(cachePolicy, cachedExecutorId, Thread.NORM_PRIORITY);
  }

  public static TaskDispatcher getInstance() {
    return TaskDispatcher.InstanceHolder.getInstance();
  }

  public static final class InstanceHolder {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    private InstanceHolder() {

    }

    public static TaskDispatcher getInstance() {
      return INSTANCE;
    }
  }
}
