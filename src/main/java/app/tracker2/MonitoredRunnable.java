/*
 * Runs a runnable inside two layers of catching. run goes through SafeRunner.runSafely, which logs
 * anything escaping safeRun, and safeRun reports the wrapped runnable's exceptions with the given
 * exception subtype.
 */
package app.tracker2;

import com.dalveren.monitor.network.model.ExceptionSubtypeEnum;

public final class MonitoredRunnable implements SafeBody {

    public final Runnable runnable;

    public final ExceptionSubtypeEnum exceptionType;

    public MonitoredRunnable(Runnable runnable, ExceptionSubtypeEnum exceptionType) {
        this.runnable = runnable;
        this.exceptionType = exceptionType;
    }

    @Override
    public void run() {
        SafeRunner.runSafely(this);
    }

    @Override
    public final void safeRun() {
        SafeRunner.runReporting(runnable, exceptionType);
    }
}
