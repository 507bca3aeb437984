/*
 * Runnable that sends a fixed message through ExceptionReporter.send. Its run hands the task to
 * RunnableWrapper.runSafely rather than calling safeRun directly.
 */
package app.tracker2;

import app.tracker.safe.RunnableWrapper;
import com.dalveren.shopeetracker.interfaces.SafeRunnable;

public final class SafeTask implements SafeRunnable {

    public final String message;

    public SafeTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        RunnableWrapper.runSafely(this);
    }

    @Override
    public final void safeRun() {
        ExceptionReporter.send(message);
    }
}
