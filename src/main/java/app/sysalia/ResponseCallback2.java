package app.sysalia;

/**
 * Lets a receiver filter responses by key and receive error codes with messages.
 */
public interface ResponseCallback2<T> {
    boolean shouldHandle(T response, String key);

    void onError(int code, String message);
}
