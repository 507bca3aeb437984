package callback;

/**
 * Receives how a host dialog was closed (for button dialogs: 1 positive, 2 negative, 0 dismissed).
 */
public interface DialogCallback<T> {

    void onResult(T result);
}
