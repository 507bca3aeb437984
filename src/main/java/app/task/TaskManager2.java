/*
 * Central task scheduler held as a singleton: submit wraps work in a ThreadTask, chooses an
 * executor for the ThreadPoolType, records the task in pendingTasks, then runs it at once or
 * schedules it on a one-thread scheduler. Delayed and repeating runs are gated on pendingTasks
 * membership, and ThreadTask.finish removes the task from that queue, so a later tick never hands
 * a finished task to an executor. Pools not preset in the executor fields are created lazily and
 * cached by type and priority.
 */
package app.task;

import android.util.Log;

import com.dalveren.threadpool.ThreadPoolType;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TaskManager2 {
    public static final String TAG = "n";

    /**
     * Only times the runs; each tick hands the task to the chosen executor, so the work itself
     * does not block the scheduler thread.
     */
    public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Keyed by pool type, then by thread priority.
     */
    public final Map<ThreadPoolType, Map<Integer, ApcThreadPoolExecutor>> poolMap = new ConcurrentHashMap<>();
    public final Queue<ThreadTask> pendingTasks = new ConcurrentLinkedQueue<>();
    public final Map<Integer, Executor> fixedExecutors = new ConcurrentHashMap<>();

    /**
     * When set, these preset executors take precedence over created pools; null means fall back.
     */
    public Executor cpuExecutor;
    public Executor ioExecutor;
    public Executor cacheExecutor;
    public Executor singleExecutor;
    public Executor defaultExecutor;

    private void runTask(ThreadTask task, Executor executor) {
        // Skips runs for tasks that finish has already removed from the pending queue.
        if (!pendingTasks.contains(task)) {
            return;
        }
        executor.execute(task);
    }

    private void runRepeatingTask(ThreadTask task, Executor executor) {
        if (!pendingTasks.contains(task)) {
            return;
        }
        executor.execute(task);
    }

    public <T> void submit(ThreadPoolType type, TaskWork<T> work, int threadCount, int
            priority, long delayMillis, long periodMillis, TimeUnit unit,
                    CancelListener cancelListener, SuccessListener<T> successListener,
                    FinishListener finishListener, ErrorListener errorListener) {
        ThreadTask task = new ThreadTask<>();
        task
                .setWork(work)
                .setCancelListener(cancelListener)
                .setErrorListener(errorListener)
                .setFinishListener(finishListener)
                .setSuccessListener(successListener);

        Executor executor = null;
        try {
            switch (type) {
                case CPU:
                    executor = cpuExecutor;
                    break;
                case IO:
                    executor = ioExecutor;
                    break;
                case Fixed:
                    executor = fixedExecutors.get(threadCount);
                    break;
                case Cache:
                    executor = cacheExecutor;
                    break;
                case Single:
                    executor = singleExecutor;
                    break;
            }
            // Order of choice: type-specific executor, then defaultExecutor, then a pool from
            // getOrCreatePool.
            if (executor == null) {
                executor = defaultExecutor;
            }
            if (executor == null) {
                executor = getOrCreatePool(type, threadCount, priority);
            }
            if (pendingTasks.contains(task)) {
                Log.e(TAG, "the task already being executed");
            } else {
                // Must happen before scheduling, since delayed and periodic runs only go ahead
                // while the task is in this queue.
                pendingTasks.add(task);
            }
        } catch (Throwable e) {

        }
        // Covers the case where the try block threw before an executor was chosen.
        if (executor == null) {
            executor = getOrCreatePool(type, threadCount, priority);
        }

        // Immediate runs skip the pending-queue check.
        if (periodMillis == 0 && delayMillis == 0) {
            executor.execute(task);
        } else if (periodMillis == 0) {
            task.setRepeating(false);
            Executor finalExecutor = executor;
            scheduler.schedule(() -> {
                runTask(task, finalExecutor);
            }, delayMillis, unit);
        } else {
            // E.g. delayMillis 0 and periodMillis 500 with unit in milliseconds start at once and
            // tick every 500 ms; the stored future lets finish cancel the schedule.
            task.setRepeating(true);
            Executor finalExecutor = executor;
            ScheduledFuture future = scheduler.scheduleAtFixedRate(() -> {
                runRepeatingTask(task, finalExecutor);
            }, delayMillis, periodMillis, unit);
            task.setFuture(future);
        }
    }

    /**
     * Returns the cached pool for the type and priority, creating the per-type map on first use
     * and replacing a missing or shut-down pool; poolSize only matters when a pool is created.
     */
    public ApcThreadPoolExecutor getOrCreatePool(ThreadPoolType type, int poolSize, int priority) {
        ApcThreadPoolExecutor result = null;
        Map<Integer, ApcThreadPoolExecutor> executors = poolMap.get(type);
        if (executors == null) {
            executors = new ConcurrentHashMap<>();
            result = ApcThreadPoolExecutor.create(type, poolSize, priority);
            executors.put(priority, result);
            poolMap.put(type, executors);
        } else {
            result = executors.get(priority);
            if (result == null || result.isShutdown()) {
                result = ApcThreadPoolExecutor.create(type, poolSize, priority);
            }
            executors.put(priority, result);
        }

        if (result == null) {
            result = ApcThreadPoolExecutor.create(type, poolSize, priority);
        }
        return result;
    }

    /**
     * Thread count 0 and priority 5, with no listeners, so results and errors go unreported.
     */
    public <T> void submitWithDefaults(ThreadPoolType executorType, TaskWork<T> work, long delay, long period,
                    TimeUnit unit) {
        submit(executorType, work, 0, 5, delay, period, unit,
                null, null, null, null);
    }

    public Queue<ThreadTask> getPendingTasks() {
        return pendingTasks;
    }

    public static TaskManager2 getInstance() {
        return TaskManager2.InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        /**
         * Created on the first getInstance call, through class initialization of this holder.
         */
        public static final TaskManager2 INSTANCE = new TaskManager2();

        public static TaskManager2 getInstance() {
            return INSTANCE;
        }
    }

}
