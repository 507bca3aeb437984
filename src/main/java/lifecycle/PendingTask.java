/*
 * Deferred action replayed on the delegate, with a priority that removePendingTasks compares.
 */
package lifecycle;

public interface PendingTask {
    void run(LifecycleListener lifecycleListener);

    int getPriority();
}
