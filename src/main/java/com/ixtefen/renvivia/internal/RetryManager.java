/*
 * Decides after a connection failure whether to reconnect, using the ConnectionManager's
 * RetryPolicy, and schedules RenviViaClient.connect on the dispatcher after the policy's delay. A
 * cancelled flag, set by disconnect and cleared by connect, blocks new retries and turns retries
 * already scheduled into no-ops. mIsRetryPending lets the client report that it is connecting
 * while a retry waits.
 */
package com.ixtefen.renvivia.internal;

import com.ixtefen.renvivia.ConnectionManager;
import com.ixtefen.renvivia.RenviViaClient;
import com.ixtefen.renvivia.RetryPolicy;
import com.ixtefen.tcpcore.exception.TCPError;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RetryManager {
    private final ScheduledExecutorService mDispatcher;
    private RenviViaClient mClient;
    private ConnectionManager mConnectionManger;
    private boolean mIsRetryPending;
    private boolean mCancelled;

    public RetryManager(RenviViaClient client, ConnectionManager connectionManger, ScheduledExecutorService dispatcher) {
        mClient = client;
        mConnectionManger = connectionManger;
        mDispatcher = dispatcher;
        mIsRetryPending = false;
        mCancelled = false;
    }

    public void doRetryIfNeeded(TCPError errorCode) {
        // do not retry when cancelled
        mIsRetryPending = !mCancelled;
        if(mCancelled) {
            return;
        }

        // For example, a policy from retryIn(2000) schedules connect 2000 ms later, while NO_RETRY
        // schedules nothing and leaves pending false.
        RetryPolicy retryPolicy = mConnectionManger.shouldRetry(errorCode);
        mIsRetryPending = retryPolicy.canRetry();
        if(mIsRetryPending) {
            mDispatcher.schedule(new Runnable() {
                @Override
                public void run() {
                    // Cleared before connecting. A disconnect during the delay sets cancelled and
                    // so skips the connect.
                    mIsRetryPending = false;
                    if(!mCancelled) {
                        mClient.connect();
                    }
                }
            }, retryPolicy.getDelay(), TimeUnit.MILLISECONDS);
        }
    }

    public void setCancelled( boolean cancelled) {
        mCancelled = cancelled;
        // Either value clears the pending flag. A retry already scheduled still runs, but it skips
        // connect if cancelled is now true.
        mIsRetryPending = false;
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    public boolean isRetryPending() {
        return mIsRetryPending;
    }

}
