/*
 * Runnable wrapper that runs a TaskWork on a pool thread, tracks its progress in an atomic state,
 * and delivers the outcome to listeners on the main thread. Each outcome ends in finish, which
 * removes the task from TaskManager2's pending queue, cancels its scheduled future and calls the
 * finish listener. A repeating task stays in state 1 across runs and success does not finish it,
 * so it keeps running until an error, an interruption or a state change calls finish.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Queue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadTask<T> implements Runnable {

    public static final String TAG = ThreadTask.class.getSimpleName();
    /**
     * Bound to the main looper at class load, so every listener delivery lands on the main thread.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    // 0 = new, 1 = running, 4 = failed, 5 = succeeded; 2 moves to 3 when interrupted
    public AtomicInteger state = new AtomicInteger(0);
    public Thread thread;
    public TaskWork<T> work;
    public boolean repeating = false;
    public ErrorListener errorListener;
    public CancelListener cancelListener;
    public SuccessListener<T> successListener;
    public FinishListener finishListener;
    public ScheduledFuture future;

    /**
     * Runs inline when already on the main thread, otherwise posts to it.
     */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        MAIN_HANDLER.post(runnable);
    }

    private void deliverSuccess(T result) {
        if (this.successListener != null) {
            this.successListener.onSuccess(result);
        }
        // A repeating task stays pending after success so the next tick still runs it.
        if (!repeating) {
            finish();
        }
    }

    private void deliverCancel() {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel();
        }
        finish();
    }

    private void deliverError(Throwable error) {
        if (this.errorListener != null) {
            this.errorListener.onError(error);
        }
        finish();
    }

    /**
     * May run on a pool thread when called from run's early exits, so the finish listener is not
     * always on the main thread. Errors, including those from the listener, are only logged.
     */
    public void finish() {
        try {
            Queue<ThreadTask> pendingTasks = TaskManager2.getInstance().getPendingTasks();
            if (pendingTasks != null) {
                pendingTasks.remove(this);
            }
            if (future != null) {
                // Stops further ticks of the schedule.
                future.cancel(true);
            }
            future = null;
            if (this.finishListener != null) {
                this.finishListener.onFinish();
            }
        } catch (Throwable e) {
            Log.e(TAG, "finishing task encounters error : " + e.toString());
        }
    }

    @Override
    public void run() {
        try {
            thread = Thread.currentThread();
            // Example: a non-repeating task run a second time after success finds state 5, fails
            // the swap and is not repeating, so it finishes without running the work.
            if (!state.compareAndSet(0, 1) &&
                    !(repeating && state.get() == 1)) {
                finish();
                return;
            }
            TaskWork<T> work = this.work;
            // Null work returns with no callback and without finish, leaving the task pending.
            if (work == null) {
                return;
            }
            T result = work.onDoTask();
            // Results from a repeating run are dropped if the state left 1 during the work.
            if (repeating) {
                if (state.get() != 1) {
                    finish();
                    return;
                }
            } else if (!state.compareAndSet(1, 5)) {
                // may be canceled outside, can not run any more
                finish();
                return;
            }
            runOnMain(() -> {
                deliverSuccess(result);
            });
        } catch (InterruptedException e) {
            state.compareAndSet(2, 3);
            runOnMain(() -> {
                deliverCancel();
            });
        } catch (Throwable e) {
            // Only a running task moves to failed; the error callback then finishes the task,
            // which ends a repeating schedule.
            state.compareAndSet(1, 4);
            runOnMain(() -> {
                deliverError(e);
            });
        }
    }

    public ThreadTask<T> setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public ThreadTask<T> setWork(TaskWork<T> work) {
        this.work = work;
        return this;
    }

    public ThreadTask<T> setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public ThreadTask<T> setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    public ThreadTask<T> setSuccessListener(SuccessListener<T> successListener) {
        this.successListener = successListener;
        return this;
    }

    public void setFuture(ScheduledFuture future) {
        this.future = future;
    }

    public void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }
}
