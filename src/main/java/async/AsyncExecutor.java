package async;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the media SDK's background work on a shared thread pool.
 */
public final class AsyncExecutor {

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private AsyncExecutor() {
    }

    public static <T> Future<T> submit(Callable<T> callable) {
        return BACKGROUND.submit(callable);
    }

    public static <T> Future<T> execute(Callable<T> callable) {
        return submit(callable);
    }

    public static <T> Future<T> runInBackground(Callable<T> callable) {
        return submit(callable);
    }

    public static <T> Future<T> callInBackground(Callable<T> callable) {
        return submit(callable);
    }
}
