/*
 * Called from finish after the task leaves the pending queue and its schedule is cancelled.
 */
package app.task;

public interface FinishListener {
    void onFinish();
}
