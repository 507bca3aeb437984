/*
 * Runs one connection on its own looper thread. Commands arrive through the ClientHandler from
 * getClientChannel and run the private start, send and release methods here, which keeps connects
 * and socket writes off the caller's thread. Once connected, a ReceiverThread is submitted to a
 * single-thread executor to do the blocking reads, and its results come back through mReadChannel.
 * Connect results and send failures go to the listener from this thread; arrivals and drops go to
 * it through the read channel.
 */
package com.ixtefen.tcpcore.thread;

import android.os.HandlerThread;
import android.os.Looper;

import com.ixtefen.tcpcore.ClientChannel;
import com.ixtefen.tcpcore.NetworkResponseListener;
import com.ixtefen.tcpcore.TCPPacket;
import com.ixtefen.tcpcore.TCPPacketReader;
import com.ixtefen.tcpcore.exception.CannotSendPacketException;
import com.ixtefen.tcpcore.exception.TCPError;
import com.ixtefen.tcpcore.exception.UnableToConnectException;
import com.ixtefen.tcpcore.tcp.TcpConnection;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class NetworkThread extends HandlerThread {
    private ReadChannel mReadChannel;
    private final ExecutorService mExecutorService;
    private final NetworkResponseListener mResponseListener;
    private final TCPPacketReader mPacketReader;
    private TcpConnection mTCPConnection;
    private ClientHandler mClientHandler;

    public class ClientChannelImlp implements ClientChannel {
        private ClientChannelImlp() {}

        public void startConnection() {
            NetworkThread.this.startConnection();
        }

        public void sendPacket(TCPPacket tcpPacket) {
            NetworkThread.this.sendPacket(tcpPacket);
        }

        public void releaseConnection() {
            NetworkThread.this.releaseConnection();
        }
    }

    public class ReadChannelImpl implements ReadChannel {
        private ReadChannelImpl() {}

        public void onPacketRead(TCPPacket tcpPacket) {
            NetworkThread.this.mResponseListener.onResponseArrived(tcpPacket);
        }

        public void onReadFailed(String connectionID) {
            NetworkThread.this.mResponseListener.onConnectionDropped(connectionID);
        }
    }

    public NetworkThread(TcpConnection tcpConnection, TCPPacketReader packetReader, NetworkResponseListener networkResponseListener) {
        super("NETWORK_THREAD");
        this.mTCPConnection = tcpConnection;
        this.mPacketReader = packetReader;
        this.mResponseListener = networkResponseListener;
        this.mExecutorService = Executors.newSingleThreadExecutor();
    }

    public void onLooperPrepared() {
        super.onLooperPrepared();
        // onLooperPrepared runs before the loop handles any message, so mReadChannel is set before
        // a queued START_CONNECTION reaches initPacketReceiver.
        this.mReadChannel = new ReadHandler(getLooper(), new ReadChannelImpl());
    }

    /**
     * Returns false once releaseConnection has shut the executor down. A rejected submit
     * propagates, and startConnection reports it as UNKNOWN.
     */
    private boolean initPacketReceiver() throws RejectedExecutionException {
        if (this.mExecutorService.isShutdown() || this.mExecutorService.isTerminated()) {
            return false;
        }
        this.mExecutorService.submit(new ReceiverThread(this.mTCPConnection, this.mPacketReader, this.mReadChannel));
        return true;
    }

    /**
     * Closing the socket first unblocks a receiver stuck in a read. shutdownNow then interrupts
     * it, and quit stops the looper and discards messages still queued.
     */
    private void releaseConnection() {
        this.mTCPConnection.disconnect();
        this.mExecutorService.shutdownNow();
        quit();
    }

    private void sendPacket(TCPPacket tcpPacket) {
        try {
            if (this.mTCPConnection.isConnected()) {
                this.mTCPConnection.sendDataSynchronous(tcpPacket.toByteArray());
            } else {
                this.mResponseListener.onPacketFailed(tcpPacket);
            }
        } catch (CannotSendPacketException e) {
            this.mResponseListener.onPacketFailed(tcpPacket);
        }
    }

    private void startConnection() {
        // When already connected, success is reported again and no second receiver is submitted.
        if (this.mTCPConnection.isConnected()) {
            this.mResponseListener.onConnectionOK(this.mTCPConnection.getId());
            return;
        }
        try {
            this.mTCPConnection.connect();
            if (initPacketReceiver()) {
                this.mResponseListener.onConnectionOK(this.mTCPConnection.getId());
            } else {
                // The socket is connected but no reader could be started, so the socket is closed
                // and no event is sent.
                this.mTCPConnection.disconnect();
            }
        } catch (UnableToConnectException e) {
            this.mResponseListener.onUnableToConnect(this.mTCPConnection.getId(), e.getErrorType());
        } catch (RejectedExecutionException e) {
            this.mResponseListener.onUnableToConnect(this.mTCPConnection.getId(), TCPError.UNKNOWN);
        }
    }

    /**
     * Builds one ClientHandler on this thread's looper, the first time a looper is available. Once
     * the thread is started, getLooper waits for the looper. Before start, or after the thread has
     * ended, getLooper returns null, and so does this method.
     */
    public ClientChannel getClientChannel() {

        Looper looper = getLooper();
        if (this.mClientHandler == null && looper != null) {
            this.mClientHandler = new ClientHandler(looper, new ClientChannelImlp());
        }
        return this.mClientHandler;
    }
}
