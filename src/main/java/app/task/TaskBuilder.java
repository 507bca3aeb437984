/*
 * Collects task settings in public fields; execute validates them and passes all of them to the
 * TaskManager2 singleton, which builds and runs the task.
 */
package app.task;

import com.dalveren.threadpool.ThreadPoolType;

import java.util.concurrent.TimeUnit;

public class TaskBuilder<T> {
    public ThreadPoolType type;
    public TaskWork<T> work;

    // fixed 线程池使用
    public int threadCount;
    /**
     * Despite the names, both values are interpreted in unit; a non-zero period makes the task
     * repeat at a fixed rate.
     */
    public long delayMillis = 0;
    public long periodMillis = 0;
    public TimeUnit unit;
    public int priority = 5;
    public CancelListener cancelListener;
    public FinishListener finishListener;
    public ErrorListener errorListener;
    public SuccessListener<T> successListener;


    public void execute() {
        // Invalid settings make execute return silently, with no task submitted and no listener
        // called.
        if (type == null || work == null) {
            return;
        }
        // Fixed pools are looked up by thread count, so a positive count is required.
        if (threadCount <= 0 && type == ThreadPoolType.Fixed) {
            return;
        }
        if (unit == null && (delayMillis != 0 || periodMillis != 0)) {
            return;
        }
        TaskManager2.getInstance().submit(type, work, threadCount, priority,
                delayMillis, periodMillis, unit, cancelListener, successListener,
                finishListener, errorListener);
    }

    public TaskBuilder<T> setWork(TaskWork<T> work) {
        this.work = work;
        return this;
    }

    public TaskBuilder<T> setType(ThreadPoolType type) {
        this.type = type;
        return this;
    }

}
