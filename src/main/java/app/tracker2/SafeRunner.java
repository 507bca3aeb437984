/*
 * Static helpers that run code while catching Exception. runSafely only logs the message,
 * runReporting sends the exception to ExceptionReporter with a subtype, and wrap combines both
 * through MonitoredRunnable.
 */
package app.tracker2;

import com.dalveren.monitor.network.model.ExceptionSubtypeEnum;
import com.dalveren.shopeetracker.utils.Logger;

public final class SafeRunner {

    public static void runSafely(SafeBody runnable) {
        try {
            runnable.safeRun();
        } catch (Exception e) {
            Logger.error(e.getLocalizedMessage());
        }
    }

    public static void runReporting(Runnable runnable, ExceptionSubtypeEnum exceptionType) {
        try {
            runnable.run();
        } catch (Exception ex) {
            ExceptionReporter.INSTANCE.report(ex, exceptionType, null, null);
        }
    }

    public static SafeBody wrap(Runnable runnable, ExceptionSubtypeEnum exceptionType) {
        return new MonitoredRunnable(runnable, exceptionType);
    }
}
