package cacheutil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps a cache id to the file name it is stored under; ids with no mapping resolve to null.
 */
public class NameResolver {
    private final Map<String, String> names = new ConcurrentHashMap<>();

    public void put(String id, String name) {
        names.put(id, name);
    }

    public String resolve(String id) {
        return id == null ? null : names.get(id);
    }
}
