// Stand-in for the MMS SDK's endpoint config listener (maker's SDK, not served).
package configlistener;

public interface ConfigUpdateListener {
    void onEndpointDataUpdated(boolean isFromNetwork);

    /** Called when the listener is done; it is then taken off through ConfigListenerRegistry. */
    default void onComplete() {
    }
}
