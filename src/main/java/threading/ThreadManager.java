package threading;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The upload SDK's one worker thread: everything posted to getHandler() runs on it in post order.
 */
public final class ThreadManager {
    private static volatile ThreadManager instance;

    private final Handler handler;

    private ThreadManager() {
        HandlerThread thread = new HandlerThread("MMSGU_Worker");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static ThreadManager getInstance() {
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }
}
