package app.seltetix;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executor the compress tasks start on: each task waits there for a transcode permit, so it
 * runs on a pool of its own rather than on the shared background threads.
 */
public class TaskExecutors {

    private static volatile TaskExecutors instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskExecutors getInstance() {
        if (instance == null) {
            synchronized (TaskExecutors.class) {
                if (instance == null) {
                    instance = new TaskExecutors();
                }
            }
        }
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }
}
