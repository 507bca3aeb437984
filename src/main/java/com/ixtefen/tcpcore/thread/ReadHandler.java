package com.ixtefen.tcpcore.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixtefen.tcpcore.TCPPacket;

/**
 * Forwards ReadChannel calls from the reader as messages, so they run in order on the looper's thread.
 */
public class ReadHandler extends Handler implements ReadChannel {
    private static final int PACKET_READ = 1;
    private static final int READ_FAILED = 2;
    private final ReadChannel mReadChannel;

    public ReadHandler(Looper looper, ReadChannel readChannel) {
        super(looper);
        this.mReadChannel = readChannel;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case PACKET_READ:
                this.mReadChannel.onPacketRead((TCPPacket) msg.obj);
                return;
            case READ_FAILED:
                this.mReadChannel.onReadFailed((String) msg.obj);
                return;
            default:
                return;
        }
    }

    public void onPacketRead(TCPPacket tcpPacket) {
        obtainMessage(PACKET_READ, tcpPacket).sendToTarget();
    }

    public void onReadFailed(String connectionID) {
        obtainMessage(READ_FAILED, connectionID).sendToTarget();
    }
}
