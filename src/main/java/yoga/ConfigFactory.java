/*
 * Creates layout configurations, each a newly allocated NativeConfig.
 */
package yoga;

public abstract class ConfigFactory {
    public static ConfigBase create() {
        return new NativeConfig();
    }
}
