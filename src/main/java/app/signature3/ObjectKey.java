/*
 * Wraps any non-null object as a CacheKey whose equality, hash code and digest bytes all come from
 * that object.
 */
package app.signature3;

import java.security.MessageDigest;

import app.cache.CacheKey;
import com.bumptech.glide.util.Preconditions;

public final class ObjectKey implements CacheKey {

    public final Object key;

    public ObjectKey(Object key) {
        // Null is rejected here, so equals, hashCode and updateDiskCacheKey never need a null
        // check.
        this.key = Preconditions.checkNotNull(key);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{"
                + "object=" + key
                + '}';
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The digest uses the object's toString text in CacheKey.CHARSET, so a version code 42
        // feeds the bytes of the text "42".
        messageDigest.update(key.toString().getBytes(CacheKey.CHARSET));
    }

}
