/*
 * connect gets a fresh TcpConnection from the factory, starts a NetworkThread for it, and posts a
 * start command through that thread's ClientChannel. sendPacket and disconnect post their commands
 * the same way. The class is also the listener the network thread reports back to. It passes each
 * event on to the listener given to the Builder, but first tears the channel down on a drop, a
 * send failure or a failed connect. isConnecting covers the time from connect until onConnectionOK
 * or a teardown.
 */
package com.ixtefen.tcpcore;

import com.ixtefen.tcpcore.exception.TCPError;
import com.ixtefen.tcpcore.tcp.TcpConnection;
import com.ixtefen.tcpcore.thread.NetworkThread;

public class TCPClient implements NetworkResponseListener {
    private ClientChannel mClientChannel;
    private TcpConnection mConnection;
    private TCPConnectionFactory tcpConnectionFactory;
    private TCPPacketReader packetReader;
    private NetworkResponseListener responseListener;
    private boolean isConnecting = false;

    public static final class Builder {
        private TCPConnectionFactory tcpConnectionFactory;
        private TCPPacketReader packetReader;
        private NetworkResponseListener responseListener;
        private Thread.UncaughtExceptionHandler networkUncaughtExceptionHandler;

        public TCPClient build() {
            return new TCPClient(this);
        }

        public Builder connectionFactory(TCPConnectionFactory connectionFactory) {
            this.tcpConnectionFactory = connectionFactory;
            return this;
        }

        public Builder packetReader(TCPPacketReader packetReader) {
            this.packetReader = packetReader;
            return this;
        }

        public Builder responseListener(NetworkResponseListener responseListener) {
            this.responseListener = responseListener;
            return this;
        }
    }

    private TCPClient(Builder builder) {
        this.tcpConnectionFactory = builder.tcpConnectionFactory;
        this.packetReader = builder.packetReader;
        this.responseListener = builder.responseListener;

    }

    /**
     * Posts the release command, which on the network thread closes the socket, stops the reader
     * and quits the looper. Clearing the channel lets the next connect start fresh.
     */
    private synchronized void cleanUp() {
        this.isConnecting = false;
        if (mClientChannel != null) {
            mClientChannel.releaseConnection();
            mClientChannel = null;
        }
    }

    /**
     * Returns early while a connection is live or pending, so repeated calls never start a second
     * thread. Otherwise any leftover channel is released first, and each call uses a new
     * connection.
     */
    public synchronized void connect() {
        if (isConnected() || isConnecting()) {
            return;
        }
        cleanUp();
        this.isConnecting = true;
        this.mConnection = this.tcpConnectionFactory.newConnection();
        NetworkThread networkThread = new NetworkThread(mConnection, packetReader, this);
        networkThread.start();
        // Runs after start, so getLooper can hand back the thread's looper. START_CONNECTION is
        // queued and handled on the network thread, not here.
        this.mClientChannel = networkThread.getClientChannel();
        mClientChannel.startConnection();
    }

    /**
     * Reads mConnection, which stays null until connect has run.
     */
    public String getConnectionId() {
        return mConnection.getId();
    }

    public boolean isConnected() {
        return mConnection != null && this.mConnection.isConnected();
    }

    public boolean isConnecting() {
        return mConnection != null && this.isConnecting;
    }

    public void onConnectionDropped(String connectionId) {
        cleanUp();
        this.responseListener.onConnectionDropped(connectionId);
    }

    public void onConnectionOK(String connectionId) {
        isConnecting = false;
        this.responseListener.onConnectionOK(connectionId);
    }

    public void onPacketFailed(TCPPacket tcpPacket) {
        cleanUp();
        this.responseListener.onPacketFailed(tcpPacket);
    }

    public void onResponseArrived(TCPPacket tcpPacket) {
        this.responseListener.onResponseArrived(tcpPacket);
    }

    public void onUnableToConnect(String connectionId, TCPError errorType) {
        cleanUp();
        this.responseListener.onUnableToConnect(connectionId, errorType);
    }

    /**
     * When not connected, the failure goes straight to the outside listener on the calling thread,
     * without cleanUp. A write that fails later on the network thread comes back through
     * onPacketFailed above, which does clean up.
     */
    public synchronized void sendPacket(TCPPacket requestPacket) {
        if (this.mClientChannel != null && isConnected()) {
            this.mClientChannel.sendPacket(requestPacket);
        } else {
            this.responseListener.onPacketFailed(requestPacket);
        }
    }

    public synchronized void disconnect() {
        cleanUp();
    }
}
