/*
 * Work run on a pool thread; its result goes to success, its throwable to error or cancel
 * listeners.
 */
package app.task;

public interface TaskWork<T> {
    T onDoTask() throws Throwable;
}
