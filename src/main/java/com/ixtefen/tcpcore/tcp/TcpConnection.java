/*
 * Wraps one client socket and its state. connect resolves the host, opens the socket and keeps its
 * streams. sendDataSynchronous writes to the output stream, and readers take the input stream from
 * getInputStream. mStatus, read through isConnected, is the connection state the rest of the code
 * checks.
 */
package com.ixtefen.tcpcore.tcp;

import com.ixtefen.tcpcore.exception.CannotSendPacketException;
import com.ixtefen.tcpcore.exception.UnableToConnectException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TcpConnection {
    private static final int STATUS_CONNECTED = 1;
    private static final int STATUS_CONNECTING = 2;
    private static final int STATUS_DISCONNECT = 0;
    /**
     * Connect timeout in milliseconds, the unit Socket.connect takes, so 30 seconds.
     */
    private static final int TIMEOUT_DEFAULT = 30000;
    private InputStream mInput;
    private OutputStream mOutput;
    private byte[] mServerIP;
    private Socket mSocket;
    private String mId;
    private String mHost;
    private int mPort;
    private int mStatus;

    public TcpConnection(String id, String host, int port) {
        mId = id;
        mHost = host;
        mPort = port;
        mStatus = STATUS_DISCONNECT;
        mSocket = new Socket();
    }

    /**
     * The given socket may already be connected; connect then skips the socket connect call and
     * only takes its streams.
     */
    public TcpConnection(String id, String host, int port, Socket socket) {
        mId = id;
        mHost = host;
        mPort = port;
        mStatus = STATUS_DISCONNECT;
        mSocket = socket;

    }

    public void connect() throws UnableToConnectException {
        connect(TIMEOUT_DEFAULT);
    }

    /**
     * Closing the socket also makes any thread blocked reading its input stream fail. The status
     * is reset even if close throws. After a successful close the socket is dropped, so a second
     * call does nothing.
     */
    public void disconnect() {
        if (mSocket != null) {
            try {
                mSocket.close();
                mSocket = null;
            } catch (IOException ignored) {
                // don't bother
            } finally {
                mStatus = STATUS_DISCONNECT;
            }
        }
    }

    public String getId() {
        return mId;
    }

    public InputStream getInputStream() {
        return mInput;
    }

    public int getPort() {
        return mPort;
    }

    public byte[] getServerIP() {
        return mServerIP;
    }

    public boolean isConnected() {
        return mStatus == STATUS_CONNECTED;
    }

    public boolean isMatched(String host, int port) {
        return mHost.equals(host) && mPort == port;
    }

    public void sendDataSynchronous(byte[] byteToSend) throws CannotSendPacketException {
        sendDataSynchronous(byteToSend, 0, byteToSend.length);
    }

    /**
     * Any failure, including a write before connect has set mOutput or an offset and count outside
     * the array, closes the connection and is rethrown as CannotSendPacketException.
     */
    public void sendDataSynchronous(byte[] byteToSend, int offset, int count) throws CannotSendPacketException {
        try {
            mOutput.write(byteToSend, offset, count);
            mOutput.flush();
        } catch (Exception e) {
            disconnect();
            throw new CannotSendPacketException(e);
        }
    }

    public void connect(int timeOut) throws UnableToConnectException {

        // If a step below throws, the status stays CONNECTING, so isConnected reads false.
        mStatus = STATUS_CONNECTING;
        try {
            InetAddress inetAddress = InetAddress.getByName(mHost);
            // Raw address bytes: 4 for IPv4, 16 for IPv6.
            mServerIP = inetAddress.getAddress();
            mSocket.setKeepAlive(true);
            if (!mSocket.isConnected()) {
                mSocket.connect(new InetSocketAddress(inetAddress.getHostAddress(), mPort), timeOut);
            }
            mInput = mSocket.getInputStream();
            mOutput = mSocket.getOutputStream();
            mStatus = mSocket.isConnected() ? STATUS_CONNECTED : STATUS_DISCONNECT;
        } catch (IOException e) {
            throw new UnableToConnectException(e);
        }

    }
}
