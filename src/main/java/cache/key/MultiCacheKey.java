/*
 * Groups several cache keys into one key whose identity is the ordered list of its children. Two
 * instances are equal, and hash alike, only when their lists hold equal keys in the same order.
 */
package cache.key;

import com.google.common.base.Preconditions;

import android.net.Uri;

import java.util.List;

/**
 * A Cache key that is composed by a List of other cache keys.
 */
public class MultiCacheKey implements CacheKey {
    public final List<CacheKey> keys;

    public MultiCacheKey(List<CacheKey> keys) {
        // Keeps the caller's list itself, so later changes to that list change this key's equality
        // and hash.
        this.keys = Preconditions.checkNotNull(keys);
    }

    @Override
    public boolean containsUri(Uri uri) {
        // Matches when any child matches; an empty list returns false.
        for (int index = 0; index < keys.size(); index++) {
            if (keys.get(index).containsUri(uri)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MultiCacheKey) {
            final MultiCacheKey multiKey = (MultiCacheKey) o;
            return keys.equals(multiKey.keys);
        }
        return false;
    }

    @Override
    public String getUriString() {
        // Uses the first child, so an empty list throws IndexOutOfBoundsException.
        return keys.get(0).getUriString();
    }

    @Override
    public boolean isFlagged() {
        return false;
    }

    public List<CacheKey> getKeys() {
        return keys;
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }

    @Override
    public String toString() {
        return "MultiCacheKey:" + keys.toString();
    }
}
