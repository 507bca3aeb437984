/*
 * Keeps one process-wide set of CacheEntry objects, looked up and replaced by key. Callers get the
 * shared object from getInstance, and every instance method synchronizes on it. CacheEntry does
 * not override equals or hashCode, so the HashSet compares entries by identity. For that reason
 * put and findByKey scan the set by key instead of relying on the set.
 */
package upload.cache;

import java.util.HashSet;
import java.util.Iterator;

import upload.util.Logger2;

public class EntryCache {

    /**
     * Static and reassigned by the constructor, so building a second EntryCache directly wipes
     * every stored entry.
     */
    public static HashSet<CacheEntry> entries = null;
    public static EntryCache instance = null;

    public EntryCache() {
        entries = new HashSet<>();
    }

    public static synchronized EntryCache getInstance() {
        if (instance == null) {
            instance = new EntryCache();
        }

        return instance;
    }

    // Only entries with a key and matching, non-empty context and index lists are kept;
    // an entry with the same key replaces the old one.
    public synchronized void put(CacheEntry entry) {
        if (entry != null) {
            if (entry.getKey() != null && entry.getKey().length() > 0) {
                if (entry.getContexts().size() > 0) {
                    if (entry.getIndexes().size() > 0) {
                        if (entry.getContexts().size() == entry.getIndexes().size()) {
                            // The scan is needed because the identity-based set would otherwise
                            // accept a second entry with an equal key.
                            Iterator<CacheEntry> iterator = entries.iterator();

                            while (iterator.hasNext()) {
                                CacheEntry existing = iterator.next();
                                if (existing.getKey().equals(entry.getKey())) {
                                    iterator.remove();
                                }
                            }

                            entries.add(entry);
                        }
                    }
                }
            }
        }
    }

    public synchronized void logEntries() {
        Iterator<CacheEntry> iterator = entries.iterator();

        while (iterator.hasNext()) {
            CacheEntry entry = iterator.next();
            Logger2.log("cache : " + entry);
        }
    }

    /**
     * Scans linearly and returns the first entry whose key matches. Entries stored through put
     * have unique, non-empty keys, so an empty key finds nothing among them.
     */
    public synchronized CacheEntry findByKey(String key) {
        CacheEntry entry = null;
        if (key != null && key.length() >= 0) {
            Iterator<CacheEntry> iterator = entries.iterator();

            while (iterator.hasNext()) {
                entry = iterator.next();
                if (entry.getKey().equals(key)) {
                    return entry;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Removal is by identity, so pass the same object that findByKey returned; a copy with an
     * equal key is not removed.
     */
    public synchronized void remove(CacheEntry entry) {
        if (entry != null) {
            entries.remove(entry);
        }
    }
}
