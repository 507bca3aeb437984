/*
 * Receives the work's result on the main thread; repeating tasks call it on every run.
 */
package app.task;

public interface SuccessListener<T> {
    void onSuccess(T value);
}
