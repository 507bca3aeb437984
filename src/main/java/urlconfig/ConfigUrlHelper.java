package urlconfig;

/**
 * Builds the base URL of a configuration service from its host prefix.
 */
public final class ConfigUrlHelper {

    public static final String DOMAIN = "marketplace.example";

    private ConfigUrlHelper() {
    }

    /** "talrizo.test" gives "https://talrizo.test.marketplace.example/". */
    public static String buildUrl(String hostPrefix) {
        return "https://" + hostPrefix + "." + DOMAIN + "/";
    }
}
