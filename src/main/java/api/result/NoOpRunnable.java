package api.result;

/**
 * {@link NoOpRunnable} is a {@link Runnable} that does nothing.
 */
public final class NoOpRunnable implements Runnable {
    /**
     * Shared instance. The class has no state, so one instance serves every caller.
     */
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {

    }
}
