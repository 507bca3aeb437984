/*
 * Called on the main thread with whatever the task work threw, except InterruptedException.
 */
package app.task;

public interface ErrorListener {
    void onError(Throwable e);
}
