package cacheutil;

/**
 * Version of the on-disk cache layout; part of every disk cache's key.
 */
public final class CacheVersion {
    private static final String VERSION = "_v1";

    private CacheVersion() {
    }

    public static String current() {
        return VERSION;
    }
}
