package com.ixtefen.tcpcore.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixtefen.tcpcore.ClientChannel;
import com.ixtefen.tcpcore.TCPPacket;

/**
 * Forwards ClientChannel calls as messages so they run in order on the looper's thread.
 */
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
        // Codes 3 and 4 are SEND_DATA and END_CONNECTION.
        switch (msg.what) {
            case START_CONNECTION:
                this.mClientChannel.startConnection();
                return;
            case 3:
                this.mClientChannel.sendPacket((TCPPacket) msg.obj);
                return;
            case 4:
                this.mClientChannel.releaseConnection();
                return;
            default:
                return;
        }
    }

    public void releaseConnection() {
        obtainMessage(4).sendToTarget();
    }

    public void sendPacket(TCPPacket tcpPacket) {
        obtainMessage(3, tcpPacket).sendToTarget();
    }

    public void startConnection() {
        // Posting alone means startConnection returns before the connection is made.
        obtainMessage(2, null).sendToTarget();
    }
}
