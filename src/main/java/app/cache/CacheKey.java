package app.cache;

import com.bumptech.glide.load.Key;

/**
 * The image cache's key under the name the signatures import: Glide's {@link Key}, which hashes a
 * key into the disk cache's digest (its CHARSET is the one the keys encode with).
 */
public interface CacheKey extends Key {
}
