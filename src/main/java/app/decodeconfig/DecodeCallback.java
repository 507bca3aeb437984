/*
 * Receives a decoded config object and an error message string.
 */
package app.decodeconfig;

public interface DecodeCallback {
    void onDecoded(Object bean, String errorMsg);
}
