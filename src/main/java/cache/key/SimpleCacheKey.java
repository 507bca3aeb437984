/*
 * Wraps a single non-null string as a cache key, with a flag that CacheKeyUtil.getAllHashes reads
 * to keep the string unhashed.
 */
package cache.key;

import com.google.common.base.Preconditions;

import android.net.Uri;

public class SimpleCacheKey implements CacheKey {
    public final String key;
    public final boolean flag;

    public SimpleCacheKey(String key) {
        this(key, false);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SimpleCacheKey) {
            final SimpleCacheKey that = (SimpleCacheKey) o;
            // Equality and hashCode use only the key string, so two keys that differ only in flag
            // are equal.
            return this.key.equals(that.key);
        }
        return false;
    }

    public SimpleCacheKey(String key, boolean flag) {
        this.key = Preconditions.checkNotNull(key);
        this.flag = flag;
    }

    @Override
    public String getUriString() {
        return key;
    }

    @Override
    public boolean containsUri(Uri uri) {
        return key.contains(uri.toString());
    }

    @Override
    public boolean isFlagged() {
        return flag;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
