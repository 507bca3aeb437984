package scheduler;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs the SDKs' delayed background work on one worker thread.
 */
public final class TaskScheduler {

    private static Handler handler;

    private TaskScheduler() {
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("sdk-task-scheduler");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        handler().postDelayed(task, delayMillis);
    }
}
