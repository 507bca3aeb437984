package threading;

import android.os.StrictMode;

import java.util.concurrent.Callable;

/**
 * Runs a short callable that reads from disk (flag preferences) with StrictMode's disk checks
 * lifted for the call, then restores the thread's policy.
 */
public final class CallableRunner {
    @SuppressWarnings("unchecked")
    public static <T> T run(Callable callable) throws Exception {
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        try {
            StrictMode.allowThreadDiskWrites();
            return (T) callable.call();
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }
}
