/*
 * Connects the TCP layer's network events to pending calls and connection callbacks. Each handler
 * posts its work to the shared dispatcher, so the handlers run one at a time on that thread.
 * Replies are matched to calls by request ID through mCallMap; a packet with no matching call is
 * treated as a push and given to the push interceptors. Connection drops and failed connects
 * notify the callbacks, fail every pending call and then may ask the RetryManager to reconnect.
 */
package com.ixtefen.renvivia.internal;

import com.ixtefen.renvivia.ConnectionCallback;
import com.ixtefen.renvivia.PushInterceptor;
import com.ixtefen.renvivia.TCPResponse;
import com.ixtefen.tcpcore.NetworkResponseListener;
import com.ixtefen.tcpcore.TCPPacket;
import com.ixtefen.tcpcore.exception.TCPError;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;

public class RenviViaResponseListener implements NetworkResponseListener {

    private List<PushInterceptor> mPushInterceptors;
    /**
     * A concurrent map, because entries can be removed from the thread that called execute as well
     * as from the dispatcher.
     */
    private ConcurrentHashMap<String, Call> mCallMap;
    private final ScheduledExecutorService mDispatcher;
    private List<ConnectionCallback> mConnectionCallback;
    private RetryManager mRetryManager;

    public RenviViaResponseListener(ScheduledExecutorService dispatcher, List<PushInterceptor> interceptors, List<ConnectionCallback> connectionCallback, RetryManager mRetryManager) {
        mCallMap = new ConcurrentHashMap<>();
        this.mRetryManager = mRetryManager;
        mDispatcher = dispatcher;
        mPushInterceptors = interceptors;
        mConnectionCallback = connectionCallback;
    }

    public void addCallback(String requestId, Call call) {
        // A second call with the same request ID replaces the first, and only the newer one hears
        // the reply. The earlier one can then end only by timeout or interruption.
        mCallMap.put(requestId, call);
    }

    @Override
    public void onConnectionDropped(String host) {
        // An unexpected drop requests a reconnect; disconnect calls notifyDropped with false
        // instead.
        notifyDropped(TCPError.CONNECTION_DROPPED, true);
    }

    /**
     * Runs in this order: callbacks hear the drop, then pending calls fail, then a retry may be
     * scheduled.
     */
    public void notifyDropped(final TCPError errorCode, final boolean doRetry) {
        // notify callback
        mDispatcher.execute(new Runnable() {
            @Override
            public void run() {
                if(mConnectionCallback != null) {
                    for(ConnectionCallback callback : mConnectionCallback) {
                        callback.onDisconnected(errorCode);
                    }
                }
                // Each onFailed resolves its call and removes it from the map during the loop.
                // ConcurrentHashMap's weakly consistent iteration allows this without an
                // exception.
                for (Call call : mCallMap.values()) {
                    call.onFailed(errorCode);
                }

                // RetryManager ignores this while it is cancelled, as it is after a disconnect.
                if(doRetry) {
                    mRetryManager.doRetryIfNeeded(errorCode);
                }
            }
        });
    }

    @Override
    public void onConnectionOK(String host) {
        mDispatcher.execute(new Runnable() {
            @Override
            public void run() {
                if(mConnectionCallback != null) {
                    for(ConnectionCallback callback : mConnectionCallback) {
                        callback.onConnected();
                    }
                }
            }
        });
    }

    @Override
    public void onPacketFailed(final TCPPacket packet) {
        mDispatcher.execute(new Runnable() {
            @Override
            public void run() {
                String requestId = packet.getRequestId();
                // A failed send for a call that was already resolved or never registered is
                // ignored.
                if (mCallMap.containsKey(requestId)) {
                    mCallMap.get(requestId).onFailed(TCPError.SENDING_FAILED);
                }
            }
        });
    }

    @Override
    public void onResponseArrived(final TCPPacket packet) {
        mDispatcher.execute(new Runnable() {
            @Override
            public void run() {
                String requestId = packet.getRequestId();
                // A match means a pending request. Everything else, including a reply that arrives
                // after its call timed out, goes to the push interceptors.
                if (mCallMap.containsKey(requestId)) {
                    mCallMap.get(requestId).onSuccess(packet);
                } else {
                    TCPResponse response = new TCPResponse(packet);
                    PushChain pushChain = new PushChain(response);
                    // Each push interceptor receives the chain returned by the previous one.
                    for (PushInterceptor i : mPushInterceptors) {
                        pushChain = i.interceptPush(pushChain);
                    }
                }
            }
        });
    }

    @Override
    public void onUnableToConnect(String host, TCPError errorCode) {
        // A failed connect attempt is handled like a drop, so retries continue for as long as the
        // manager's policy allows them.
        notifyDropped(errorCode, true);
    }

    public void removeCallback(String requestId) {
        mCallMap.remove(requestId);
    }

}
