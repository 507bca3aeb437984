/*
 * Builds a client that sends requests over a TCPClient and routes replies, pushes and connection
 * changes through one RenviViaResponseListener. The Builder collects interceptors, callbacks, the
 * connection manager and the packet reader, and the constructor wires them into a RetryManager,
 * the listener and the TCPClient. All of them share one single-thread scheduled executor, so
 * interceptors, callbacks, timeouts and reconnect attempts run one at a time on that thread.
 * connect and disconnect toggle the retry manager's cancelled flag, so automatic reconnects stop
 * after a disconnect until the next connect.
 */
package com.ixtefen.renvivia;

import com.ixtefen.renvivia.internal.Call;
import com.ixtefen.renvivia.internal.RenviViaResponseListener;
import com.ixtefen.renvivia.internal.RetryManager;
import com.ixtefen.tcpcore.TCPClient;
import com.ixtefen.tcpcore.TCPPacketReader;
import com.ixtefen.tcpcore.exception.TCPError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class RenviViaClient {

    public static final class Builder {

        private List<Interceptor> interceptors;
        private List<PushInterceptor> pushInterceptors;
        private List<ConnectionCallback> connectionCallback;
        private ConnectionManager connectionManager;
        private TCPPacketReader packetReader;

        public Builder() {
            interceptors = new ArrayList<>();
            connectionCallback = new ArrayList<>();
            pushInterceptors = new ArrayList<>();
        }

        public Builder connectionManager(ConnectionManager connectionManager) {
            this.connectionManager = connectionManager;
            // The manager is also added as a connection callback, so it hears onConnected and
            // onDisconnected along with any other callbacks. Calling this twice registers both
            // managers as callbacks.
            this.connectionCallback.add(connectionManager);
            return this;
        }

        public Builder addConnectionCallback(ConnectionCallback connectionCallback) {
            this.connectionCallback.add(connectionCallback);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        public Builder addPushInterceptor(PushInterceptor interceptor) {
            this.pushInterceptors.add(interceptor);
            return this;
        }

        public RenviViaClient build() {
            return new RenviViaClient(this);
        }

        public Builder packetReader(TCPPacketReader packetReader) {
            this.packetReader = packetReader;
            return this;
        }
    }

    private List<Interceptor> mInterceptors;
    private List<PushInterceptor> mPushInterceptors;
    private TCPClient mTCPClient;
    private RenviViaResponseListener mResponseListener;
    private ScheduledExecutorService mDispatcher = Executors.newSingleThreadScheduledExecutor();
    private RetryManager mRetryManager;

    private RenviViaClient(Builder builder) {
        mInterceptors = builder.interceptors;
        mPushInterceptors = builder.pushInterceptors;
        // The retry manager keeps this client so that a scheduled retry can call connect(). It is
        // built before the listener because the listener needs it.
        mRetryManager = new RetryManager(this, builder.connectionManager, mDispatcher);
        mResponseListener = new RenviViaResponseListener(mDispatcher, builder.pushInterceptors, builder.connectionCallback, mRetryManager);
        mTCPClient = new TCPClient.Builder()
            .connectionFactory(builder.connectionManager)
            .packetReader(builder.packetReader)
            .responseListener(mResponseListener)
            .build();
    }

    public boolean isConnected() {
        return mTCPClient.isConnected();
    }

    public void connect() {
        mTCPClient.connect();
        // Clearing the cancelled flag after starting the connection turns automatic retries back
        // on and also resets the pending-retry flag.
        mRetryManager.setCancelled(false);
    }

    public void disconnect() {
        mTCPClient.disconnect();
        // Cancelling before the drop notice makes the retry manager ignore retries, and false
        // skips the retry request. Every pending call fails with CLIENT_DROP_DISCONNECT.
        mRetryManager.setCancelled(true);
        mResponseListener.notifyDropped(TCPError.CLIENT_DROP_DISCONNECT, false);
    }


    public boolean isConnecting() {
        // A scheduled reconnect counts as connecting, so this stays true during the delay between
        // attempts.
        return mTCPClient.isConnecting() || mRetryManager.isRetryPending();
    }

    public TCPCall newCall(TCPRequest request) {
        // Each call shares this client's interceptor list and dispatcher. Nothing is sent until
        // enqueue or execute is called.
        return new Call(mTCPClient, request, mResponseListener, mDispatcher, mInterceptors);
    }

}
