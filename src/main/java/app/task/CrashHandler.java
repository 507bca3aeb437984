/*
 * Uncaught exception handler held as a lazily created singleton through a holder class; it passes
 * each uncaught throwable to an optional listener, then logs it.
 */
package app.task;

import android.util.Log;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = CrashHandler.class.getSimpleName();
    public CrashListener listener;

    public CrashHandler() {

    }

    public interface CrashListener {
        void onUncaught(Thread thread, Throwable throwable);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The listener runs first; if it throws, the log line below is not reached.
        if (listener != null) {
            listener.onUncaught(thread, throwable);
        }
        Log.e(TAG, "uncaughtException" + throwable.toString());
    }

    public void setListener(CrashListener listener) {
        this.listener = listener;
    }

    public static CrashHandler getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        /**
         * Created on the first getInstance call; class initialization guarantees a single instance
         * even under concurrent first calls.
         */
        public static final CrashHandler INSTANCE = new CrashHandler();

        public static CrashHandler getInstance() {
            return INSTANCE;
        }
    }
}
