// Stand-in for the MMS endpoint SDK's config loader (maker's SDK, not served). The real load() reads
// the endpoint configs cached on the device into the config center; the configcenter stand-in holds
// no fetched config, so there is nothing to read and load() only records that it ran.
package configsync;

public final class EndpointConfigLoader {
    private static final EndpointConfigLoader INSTANCE = new EndpointConfigLoader();

    private volatile boolean loaded;

    private EndpointConfigLoader() {
    }

    public static EndpointConfigLoader getInstance() {
        return INSTANCE;
    }

    public void load() {
        loaded = true;
    }
}
