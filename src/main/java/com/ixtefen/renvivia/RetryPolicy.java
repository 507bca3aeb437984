/*
 * Says whether a reconnect should happen and after how many milliseconds.
 */
package com.ixtefen.renvivia;

public class RetryPolicy {

    /**
     * Delay 0 with retry not allowed, so RetryManager schedules nothing for it.
     */
    public static RetryPolicy NO_RETRY = new RetryPolicy(0, false);
    private int retryDelay;
    private boolean canRetry;

    private RetryPolicy(int retryDelay, boolean canRetry) {
        this.retryDelay = retryDelay;
        this.canRetry = canRetry;
    }

    /**
     * Doubles the given policy's delay and always allows a retry. For example, 500 ms becomes 1000
     * ms.
     */
    public static RetryPolicy retryWithExponentialBackoff(RetryPolicy policy) {
        int newDelay = 2 * policy.getDelay();
        return new RetryPolicy(newDelay, true);
    }

    public static RetryPolicy retryIn(int delayMs) {
        return new RetryPolicy(delayMs, true);
    }

    public boolean canRetry() {
        return this.canRetry;
    }

    public int getDelay() {
        return this.retryDelay;
    }

}
