// Stand-in for the MMS SDK's endpoint config center (maker's SDK, not served): holds no fetched config, keeps listeners.
package configcenter;

import configlistener.ConfigUpdateListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();

    private final Map<String, List<ConfigUpdateListener>> listeners = new ConcurrentHashMap<>();

    private ConfigCenter() {
    }

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return null;
    }

    public String getConfig(String key) {
        return getString(key);
    }

    public void addListener(String key, ConfigUpdateListener listener) {
        listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void removeListener(ConfigUpdateListener listener) {
        for (List<ConfigUpdateListener> list : listeners.values()) {
            list.remove(listener);
        }
    }
}
