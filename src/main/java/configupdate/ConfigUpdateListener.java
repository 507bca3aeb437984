package configupdate;

/**
 * Listener of one endpoint config key on the config center (mmc.endpoint.ConfigCenter); told when
 * the key's config has been replaced, from the network or from the copy cached on the device.
 */
public interface ConfigUpdateListener {
    void onEndpointDataUpdated(boolean isFromNetwork);

    /** Called when the listener is done; it is then taken off through ConfigListenerRegistry. */
    default void onComplete() {
    }

    /** Puts the listener on the config center under the key it listens to; a listener that knows its key does it. */
    default void register() {
    }
}
