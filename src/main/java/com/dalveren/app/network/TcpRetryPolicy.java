/*
 * Retry policy with a fixed limit of 2 attempts, whose delay depends on the connectivity
 * NetworkUtils2 reports for the CoreServer context.
 */
package com.dalveren.app.network;

import util.NetworkUtils2;

import com.dalveren.app.util.log.CoreServerLogger;

import retry.RetryPolicy;

public class TcpRetryPolicy implements RetryPolicy {
    final public int baseDelay = 50;

    final public int maxAttempts = 2;

    final public int maxDelay = 15 * 1000;

    @Override
    public int getMaxAttempts() {
        return this.maxAttempts;
    }

    @Override
    public int getBaseDelay() {
        return this.baseDelay;
    }

    @Override
    public int getDelay(int attempts) {
        if (NetworkUtils2.isNetworkConnected(CoreServer.instance.getContext())) {
            if (attempts > getMaxAttempts()) {
                attempts = getMaxAttempts();
            }
            // Attempts are capped at 2 first, so connected delays are 1300 for attempt 1 and 3400
            // for attempt 2 or more, far under the maxDelay cap of 15000.
            int delay = attempts * attempts * attempts * 300 + 1000;
            if (delay > maxDelay) {
                delay = maxDelay;
            }
            CoreServerLogger.instance.logVerbose("connection-tcp-retry: " + delay);
            return delay;
        } else {
            return 6000;
        }

    }
}
