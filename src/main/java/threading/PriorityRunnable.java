/*
 * Wraps a task so that it first sets the running thread's Android priority to 0, then runs the
 * delegate.
 */
package threading;

public final class PriorityRunnable implements Runnable {

    public final Runnable delegate;

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(0);
        delegate.run();
    }

    public PriorityRunnable(Runnable delegate, int threadPriority) {
        this.delegate = delegate;
    }
}
