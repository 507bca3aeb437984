/*
 * Notified with a task id when a headless JS task starts and when it finishes.
 */
package app.headless;

public interface HeadlessTaskListener {
    void onHeadlessJsTaskStart(int taskId);
    void onHeadlessJsTaskFinish(int taskId);
}
