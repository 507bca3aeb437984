package modules;

import java.util.Set;

/** Optional features the host app hands the MMS SDKs. */
public interface FeatureModule {
    /** The names of the A/B experiments the host knows. */
    Set<String> getKeys();
}
