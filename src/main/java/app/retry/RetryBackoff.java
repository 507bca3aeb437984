/*
 * Counts retries with two counters: count, a lifetime total checked against the policy's max
 * count, and threshold, a resettable streak used for delay and the threshold limit.
 */
package app.retry;

import app.retry.policy.RetryPolicy;

public class RetryBackoff {
    public boolean enabled;
    public int count;
    public int threshold;
    public RetryPolicy policy;

    public RetryBackoff(RetryPolicy policyImpl) {
        policy = policyImpl;
        enabled = true;
    }

    public void reset() {
        count = 0;
        threshold = 0;
    }

    public void increment() {
        count++;
        threshold++;
    }

    // 启用时只清零 threshold，count 保留
    public boolean checkAndReset() {
        if (enabled) {
            threshold = 0;
        }
        return enabled;
    }

    public void setEnabled(boolean flag) {
        enabled = flag;
    }

    public int computeDelay() {
        return policy.getDelay(threshold);
    }

    public boolean shouldRetry() {
        // A count equal to the maximum still passes, so with a max of 3, count 3 returns true and
        // count 4 returns false.
        return !enabled ? false : policy.getMaxCount() >= count;
    }

    public boolean exceedsLimit() {
        return threshold > policy.getMaxThreshold();
    }
}
