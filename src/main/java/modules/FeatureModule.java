package modules;

/** Optional features the host app hands the MMS SDKs. */
public interface FeatureModule {
}
