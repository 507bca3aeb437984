/*
 * Declares a runner that takes a Task and returns a value of the task's result type.
 */
package taskrunner;

public interface TaskRunner {
    <T> T run(Task<T> task);

    interface Task<T> {
        T execute();
    }
}
