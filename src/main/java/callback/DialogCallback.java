package callback;

/**
 * Receives the result of a host dialog; for a confirm dialog 1 is the positive button, 0 the
 * negative one and 2 a cancel.
 */
public interface DialogCallback<T> {
    void onResult(T result);
}
