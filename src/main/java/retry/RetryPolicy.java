package retry;

/**
 * How a connection retries: how many attempts, the base delay, and the delay in ms before a given
 * attempt.
 */
public interface RetryPolicy {

    int getMaxAttempts();

    int getBaseDelay();

    int getDelay(int attempts);
}
