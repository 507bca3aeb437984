/*
 * Called on the main thread when task work is interrupted, before finishing.
 */
package app.task;

public interface CancelListener {
    void onCancel();
}
