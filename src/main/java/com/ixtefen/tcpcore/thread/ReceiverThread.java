/*
 * Blocking read loop run on the network thread's executor. It points the packet reader at the
 * connection's input stream, then forwards each packet read to the ReadChannel until the
 * connection drops or the thread is interrupted.
 */
package com.ixtefen.tcpcore.thread;

import com.ixtefen.tcpcore.TCPPacket;
import com.ixtefen.tcpcore.TCPPacketReader;
import com.ixtefen.tcpcore.exception.ConnectionDroppedException;
import com.ixtefen.tcpcore.tcp.TcpConnection;

public class ReceiverThread implements Runnable {
    private final TcpConnection mConnection;
    private final TCPPacketReader mPacketReader;
    private final ReadChannel mReadChannel;

    public ReceiverThread(TcpConnection tcpConnection, TCPPacketReader packetReader, ReadChannel readChannel) {
        this.mConnection = tcpConnection;
        this.mPacketReader = packetReader;
        this.mReadChannel = readChannel;
    }

    public void run() {
        try {
            this.mPacketReader.setInputStream(this.mConnection.getInputStream());
            runPacketReadingLoop();
        } catch (Exception ignored) {
            notifyConnectionDropped();
        }
    }

    private void notifyConnectionDropped() {
        this.mReadChannel.onReadFailed(this.mConnection.getId());
    }

    private void notifyPacketArrived(TCPPacket tcpPacket) {
        this.mReadChannel.onPacketRead(tcpPacket);
    }

    private void runPacketReadingLoop() {
        // Thread.interrupted clears the flag. Leaving because of an interrupt, as shutdownNow
        // causes, sends no drop notice.
        while (!Thread.interrupted()) {
            try {
                if (this.mConnection.isConnected()) {
                    notifyPacketArrived(this.mPacketReader.readPacket());
                } else {
                    notifyConnectionDropped();
                    return;
                }
            } catch (ConnectionDroppedException e) {
                // Disconnects only if still marked connected, so the socket is closed before the
                // drop is reported.
                if (this.mConnection.isConnected()) {
                    this.mConnection.disconnect();
                }
                notifyConnectionDropped();
                return;
            }
        }
    }
}
