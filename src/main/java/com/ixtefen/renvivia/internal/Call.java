/*
 * Runs one request. sendPacketWithIntercept passes the request through the interceptors on the
 * dispatcher, registers the call with the response listener under its request ID, schedules the
 * call itself as the timeout and sends the packet. The first of the reply, a listener failure, the
 * timeout or an interrupted execute calls resolve. resolve runs the response interceptors and
 * delivers the result once, to the callback and to the blocking waiter if either is set.
 */
package com.ixtefen.renvivia.internal;

import com.ixtefen.renvivia.Interceptor;
import com.ixtefen.renvivia.ResponseCallback;
import com.ixtefen.renvivia.TCPCall;
import com.ixtefen.renvivia.TCPRequest;
import com.ixtefen.renvivia.TCPResponse;
import com.ixtefen.tcpcore.TCPClient;
import com.ixtefen.tcpcore.TCPPacket;
import com.ixtefen.tcpcore.exception.TCPError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Call extends RenviViaTimer implements TCPCall {

    private final TCPClient tcpClient;
    private TCPRequest request;
    private final RenviViaResponseListener responseListener;
    private final ScheduledExecutorService dispatcher;
    private final List<Interceptor> interceptors;
    /**
     * Request chains recorded in interceptor order, so index i belongs to interceptors.get(i).
     */
    private final List<RequestChain> requestChainList;
    /**
     * Set at the end of resolve; any later outcome for this call is ignored.
     */
    private boolean mResolved = false;
    /**
     * Non-null only while execute waits for the result.
     */
    private BlockingReference<TCPResponse> mBlockingReference;
    private ResponseCallback mCallback;

    public Call(TCPClient tcpClient, TCPRequest request, RenviViaResponseListener responseListener, ScheduledExecutorService dispatcher, List<Interceptor> interceptors) {
        this.tcpClient = tcpClient;
        this.request = request;
        this.responseListener = responseListener;
        this.dispatcher = dispatcher;
        this.interceptors = interceptors;
        requestChainList = new ArrayList<>();
    }

    private synchronized void resolve(TCPError errorCode, TCPPacket packet) {

        if(mResolved) {
            return;
        }
        // Unregistering stops later replies or drops from reaching this call, and setCancelled
        // turns the pending timeout into a no-op.
        responseListener.removeCallback(packet.getRequestId());
        setCancelled();

        // chain the response interceptors
        TCPResponse response = new TCPResponse(packet, errorCode);
        ResponseChain responseChain = new ResponseChain(response);
        // Walks backwards so the last request interceptor sees the response first; only
        // interceptors whose request chain was recorded during send are run.
        for (int i = requestChainList.size() - 1; i >= 0; i--) {
            Interceptor interceptor = interceptors.get(i);
            responseChain.setRequestChain(requestChainList.get(i));
            // The next request chain is set on the returned chain, which may be a new one, so an
            // interceptor can swap in a different response.
            responseChain = interceptor.interceptResponse(responseChain);
            response = responseChain.response();
        }

        // Success is judged after the interceptors run, so an interceptor can turn an error into a
        // success or the reverse.
        if (response.error() == TCPError.NONE) {
            // The blocking waiter gets the response on both branches; only the callback method
            // differs.
            if (mBlockingReference != null) {
                mBlockingReference.set(response);
            }
            if (mCallback != null) {
                mCallback.onResponse(request, response);
            }
        } else {
            if (mBlockingReference != null) {
                mBlockingReference.set(response);
            }
            if (mCallback != null) {
                mCallback.onFailure(request, response);
            }
        }
        mResolved = true;
    }

    @Override
    public void enqueue(ResponseCallback responseCallback) {
        // Stored before the send is queued, so a resolve on the dispatcher sees it.
        mCallback = responseCallback;
        sendPacketWithIntercept();
    }

    @Override
    public TCPResponse execute() {
        TCPResponse result;
        // Created before sending, so a fast reply on the dispatcher already has a place to land.
        mBlockingReference = new BlockingReference<>();
        sendPacketWithIntercept();
        try {
            // Blocks the caller until resolve sets a response. It must not be called from the
            // dispatcher thread, because the send, the timeout and the resolve all run there.
            result = mBlockingReference.get();
        } catch (InterruptedException e) {
            // Cleared first so that resolve offers nothing; the interrupted result is built here
            // instead.
            mBlockingReference = null;
            TCPError errorCode = TCPError.UNKNOWN;
            // Resolving here unregisters the call and cancels its timeout, so a late reply is not
            // delivered to it.
            resolve(
                    errorCode,
                    request.packet()
            );
            result = new TCPResponse(errorCode);
        }

        return result;
    }

    private void sendPacketWithIntercept() {
        dispatcher.execute(new Runnable() {
            @Override
            public void run() {
                // chain the request interceptors
                RequestChain request = new RequestChain(Call.this.request);
                // Each interceptor receives the chain the previous one returned. Call.this.request
                // is replaced each time, so the registration, the timeout and the send use the
                // last interceptor's request.
                for (int i = 0; i < interceptors.size(); i++) {
                    Interceptor interceptor = interceptors.get(i);
                    request = interceptor.interceptRequest(request);
                    requestChainList.add(request);
                    Call.this.request = request.request();
                }
                // add the request to calls
                responseListener.addCallback(Call.this.request.requestId(), Call.this);
                // add timeout timer
                dispatcher.schedule(Call.this, Call.this.request.timeout(), TimeUnit.MILLISECONDS);
                // send the packet
                tcpClient.sendPacket(Call.this.request.packet());
            }
        });
    }

    /**
     * Called by the response listener when sending fails or the connection drops. The error
     * response carries the request's own packet.
     */
    public void onFailed(TCPError errorCode) {
        resolve(errorCode, request.packet());
    }

    /**
     * Called with the reply whose request ID matched this call.
     */
    public void onSuccess(TCPPacket packet) {
        resolve(TCPError.NONE, packet);
    }

    /**
     * Runs from RenviViaTimer.run on the dispatcher request.timeout() ms after scheduling, unless
     * resolve has already cancelled it.
     */
    @Override
    public void onTimeout() {
        resolve(TCPError.TIMEOUT, request.packet());
    }
}
