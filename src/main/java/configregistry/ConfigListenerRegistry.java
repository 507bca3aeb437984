package configregistry;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import configupdate.ConfigUpdateListener;

/**
 * Keeps the config center's listeners by config key and tells them when their key's config has
 * been updated.
 */
public final class ConfigListenerRegistry {
    private static final ConfigListenerRegistry INSTANCE = new ConfigListenerRegistry();

    private final Map<String, List<ConfigUpdateListener>> listeners = new ConcurrentHashMap<>();

    private ConfigListenerRegistry() {
    }

    public static ConfigListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String key, ConfigUpdateListener listener) {
        List<ConfigUpdateListener> list = listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /** Takes a listener that is done off every key. */
    public static void complete(ConfigUpdateListener listener) {
        for (List<ConfigUpdateListener> list : INSTANCE.listeners.values()) {
            list.remove(listener);
        }
    }

    /** Tells the listeners of each updated key. */
    public void dispatch(Iterable<String> keys, boolean isFromNetwork) {
        for (String key : keys) {
            List<ConfigUpdateListener> list = listeners.get(key);
            if (list != null) {
                for (ConfigUpdateListener listener : list) {
                    listener.onEndpointDataUpdated(isFromNetwork);
                }
            }
        }
    }
}
