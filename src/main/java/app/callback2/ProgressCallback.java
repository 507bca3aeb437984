/*
 * Receives progress reports for a task as a total and a percent.
 */
package app.callback2;

public interface ProgressCallback<T> {
    void onProgress(T task, long total, long percent);
}
