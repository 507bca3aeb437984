package storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values the endpoint service keeps beside its config, such as the "md5s" of the module configs
 * it holds (sent with the next config request so the server returns only changed modules).
 */
public final class CacheStore {
    private static final CacheStore INSTANCE = new CacheStore();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    private CacheStore() {
    }

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return values.get(key);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }
}
