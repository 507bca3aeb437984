package app.retry.policy;

/**
 * The limits a {@link app.retry.RetryBackoff} counts against: the delay before the next try (by how
 * many tries failed in a row), how many retries in all, and how many failures in a row are too many.
 */
public interface RetryPolicy {

    int getDelay(int threshold);

    int getMaxCount();

    int getMaxThreshold();
}
