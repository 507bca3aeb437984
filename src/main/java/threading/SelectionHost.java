package threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs camera work (decoding and writing captures) off the calling thread, one task at a time in
 * submission order.
 */
public final class SelectionHost {

    private static final ExecutorService executor =
            Executors.newSingleThreadExecutor(new NamedThreadFactory("camera-io"));

    private SelectionHost() {
    }

    public static void runAsync(Runnable runnable) {
        executor.execute(runnable);
    }
}
