package listener;

import android.util.SparseArray;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import processing.BaseProcessor;

/**
 * Holds the processors by command: request listeners take responses to the app's requests, push
 * listeners take what the server sends by itself. Pending request ids are kept until answered.
 */
public class ListenerHolder {
    private static final ListenerHolder INSTANCE = new ListenerHolder();

    private final SparseArray<BaseProcessor> requestListeners = new SparseArray<>();
    private final SparseArray<BaseProcessor> pushListeners = new SparseArray<>();
    private final Map<String, Integer> pendingRequests = new ConcurrentHashMap<>();

    public static ListenerHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void registerRequestListener(BaseProcessor processor) {
        requestListeners.put(processor.getCommand(), processor);
    }

    public synchronized void registerPushListener(BaseProcessor processor) {
        pushListeners.put(processor.getCommand(), processor);
    }

    public void addPendingRequest(String requestId, int command) {
        if (requestId != null) {
            pendingRequests.put(requestId, command);
        }
    }

    public boolean isPending(String requestId) {
        return requestId != null && pendingRequests.containsKey(requestId);
    }

    public void completeRequest(String requestId) {
        if (requestId != null) {
            pendingRequests.remove(requestId);
        }
    }

    /** Hands a response to the request listener of its command; false when none is registered. */
    public boolean dispatchResponse(int command, byte[] data) throws java.io.IOException {
        BaseProcessor processor;
        synchronized (this) {
            processor = requestListeners.get(command);
        }
        if (processor == null) {
            return false;
        }
        processor.handle(data, data == null ? 0 : data.length);
        return true;
    }

    /** Hands a server push to the push listener of its command; false when none is registered. */
    public boolean dispatchPush(int command, byte[] data) throws java.io.IOException {
        BaseProcessor processor;
        synchronized (this) {
            processor = pushListeners.get(command);
        }
        if (processor == null) {
            return false;
        }
        processor.handle(data, data == null ? 0 : data.length);
        return true;
    }
}
