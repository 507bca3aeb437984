/*
 * Turns ClientChannel calls into messages on a looper. Whatever thread makes the call, the
 * delegate channel runs it on the looper's thread, one at a time, in the order posted.
 */
package com.ixtefen.tcpcore.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixtefen.tcpcore.ClientChannel;
import com.ixtefen.tcpcore.TCPPacket;

public class ClientHandler extends Handler implements ClientChannel {
    private static final int END_CONNECTION = 4;
    private static final int SEND_DATA = 3;
    private static final int START_CONNECTION = 2;
    private ClientChannel mClientChannel;

    public ClientHandler(Looper looper, ClientChannel clientChannel) {
        super(looper);
        this.mClientChannel = clientChannel;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes without a case are ignored; the packet for SEND_DATA travels in msg.obj.
        switch (msg.what) {
            case START_CONNECTION:
                this.mClientChannel.startConnection();
                return;
            case SEND_DATA:
                this.mClientChannel.sendPacket((TCPPacket) msg.obj);
                return;
            case END_CONNECTION:
                this.mClientChannel.releaseConnection();
                return;
            default:
                return;
        }
    }

    /**
     * Queued behind any earlier sends, so those are handled before the release.
     */
    public void releaseConnection() {
        obtainMessage(END_CONNECTION).sendToTarget();
    }

    public void sendPacket(TCPPacket tcpPacket) {
        obtainMessage(SEND_DATA, tcpPacket).sendToTarget();
    }

    /**
     * START_CONNECTION carries no payload; the null obj is unused.
     */
    public void startConnection() {
        obtainMessage(START_CONNECTION, null).sendToTarget();
    }
}
