package configstorage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The endpoint configs the config center reads: per module key ("mms_image", "upload",
 * "endpoint", ...) the JSON of that module's section of the endpoint service's config.
 */
public final class EndpointConfigStorage {
    private static final EndpointConfigStorage INSTANCE = new EndpointConfigStorage();

    private final Map<String, String> configs = new ConcurrentHashMap<>();

    private EndpointConfigStorage() {
    }

    public static EndpointConfigStorage getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getConfigs() {
        return configs;
    }
}
