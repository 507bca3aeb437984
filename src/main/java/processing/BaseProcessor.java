package processing;

import app.tcp.TcpErrorListener;

import com.ixtefen.tcpcore.exception.TCPError;

import java.io.IOException;

import listener.ListenerHolder;

/**
 * Handles the packets of one core-server command. ListenerHolder calls handle with the body;
 * subclasses override one of handle, process or onProcess.
 */
public abstract class BaseProcessor implements TcpErrorListener {

    public int getCommand() {
        return getCommandId();
    }

    public int getCommandId() {
        return -1;
    }

    public void handle(byte[] data, int len) throws IOException {
        process(data, len);
    }

    public void process(byte[] data, int len) throws IOException {
        onProcess(data, len);
    }

    public void onProcess(byte[] data, int len) {
    }

    /** The response for requestId has arrived: the request no longer waits. */
    public void completeRequest(String requestId) {
        ListenerHolder.getInstance().completeRequest(requestId);
    }

    public void trackRequestId(String requestId) {
        onTrackRequestId(requestId);
    }

    public void onTrackRequestId(String requestId) {
        completeRequest(requestId);
    }

    @Override
    public void onRequestError(String requestId, TCPError error) {
        completeRequest(requestId);
    }
}
