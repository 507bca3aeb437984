// Stand-in for the MMS SDK's endpoint config parameter registry (maker's SDK, not served): keeps the
// suppliers whose values the endpoint service adds to its config requests.
package configparam;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConfigParamManager {
    private static final ConfigParamManager INSTANCE = new ConfigParamManager();

    private final List<ConfigParamSupplier> suppliers = new CopyOnWriteArrayList<>();

    private ConfigParamManager() {
    }

    public static ConfigParamManager getInstance() {
        return INSTANCE;
    }

    public void addConfigParamSupplier(ConfigParamSupplier supplier) {
        if (supplier != null) {
            suppliers.add(supplier);
        }
    }

    /** The parameters of every supplier, for the next config request. */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new java.util.HashMap<>();
        for (ConfigParamSupplier supplier : suppliers) {
            Map values = supplier.get();
            if (values != null) {
                params.putAll(values);
            }
        }
        return params;
    }

    /** Gives the parameters (name to value) to send with the next config request. */
    public interface ConfigParamSupplier {
        Map get();
    }
}
