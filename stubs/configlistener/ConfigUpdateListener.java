// Stand-in for the MMS SDK's endpoint config listener (maker's SDK, not served).
package configlistener;

public interface ConfigUpdateListener {
    void onEndpointDataUpdated(boolean isFromNetwork);

    /** Called when the listener is done; it is then taken off through ConfigListenerRegistry. */
    default void onComplete() {
    }

    /** Puts the listener on the config center under the key it listens to; a listener that knows its key does it. */
    default void register() {
    }
}
