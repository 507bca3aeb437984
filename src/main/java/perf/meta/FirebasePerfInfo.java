/*
 * Static constants naming the Firebase Performance library and its version, with enabled
 * defaulting to false.
 */
package perf.meta;

public final class FirebasePerfInfo {
    public static final Boolean DEFAULT_ENABLED = Boolean.FALSE;
    public static final String VERSION_NAME;
    public static final String LIBRARY_NAME;

    static {
        VERSION_NAME = "19.1.1";
        LIBRARY_NAME = "FIREPERF";
    }
}
