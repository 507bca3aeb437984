/*
 * A Runnable with a separate safeRun body, which SafeRunner.runSafely invokes inside a catch.
 */
package app.tracker2;

public interface SafeBody extends Runnable {
    void safeRun();
}
