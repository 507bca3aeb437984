/*
 * Callback for configuration parsing that receives model updates keyed by an integer code, errors,
 * and raw config text.
 */
package video.config;

public interface ConfigListener {
    void onModelChanged(Object o, int n);

    void onError(int n, String s);

    void onConfigReceived(String s);
}
