package collection;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map whose entries each carry their own lifetime: an entry read after its time is gone, and
 * when the map is full the oldest entry makes room for a new one.
 */
public class ExpiringMap<K, V> {

    private final int maxCapacity;
    private final LinkedHashMap<K, Entry<V>> map;

    public ExpiringMap(int maxCapacity) {
        this.maxCapacity = maxCapacity;
        this.map = new LinkedHashMap<K, Entry<V>>() {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, Entry<V>> eldest) {
                return size() > ExpiringMap.this.maxCapacity;
            }
        };
    }

    public synchronized void put(K key, V value, long expireMillis) {
        map.put(key, new Entry<>(value, SystemClock.elapsedRealtime() + expireMillis));
    }

    public synchronized V get(K key) {
        Entry<V> entry = map.get(key);
        if (entry == null) {
            return null;
        }
        if (SystemClock.elapsedRealtime() > entry.expireAt) {
            map.remove(key);
            return null;
        }
        return entry.value;
    }

    public synchronized V remove(K key) {
        Entry<V> entry = map.remove(key);
        return entry == null ? null : entry.value;
    }

    private static final class Entry<V> {
        final V value;
        final long expireAt;

        Entry(V value, long expireAt) {
            this.value = value;
            this.expireAt = expireAt;
        }
    }
}
