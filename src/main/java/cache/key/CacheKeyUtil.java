/*
 * Turns cache keys into string identifiers: hashKey encodes a key's URI string as UTF-8 and hashes
 * it with SHA-1 into Base64. The two public methods apply this to a single key, or to each child
 * of a MultiCacheKey.
 */
package cache.key;

import com.facebook.common.util.SecureHashUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public final class CacheKeyUtil {
    /**
     * Returns the primary hash key that represents the given key
     */
    public static String getPrimaryHash(CacheKey encodeCacheKey) {
        try {
            if (encodeCacheKey instanceof MultiCacheKey) {
                MultiCacheKey multiCacheKey = (MultiCacheKey) encodeCacheKey;
                // Only the first child counts as primary, so an empty key list makes get(0) throw
                // IndexOutOfBoundsException.
                return hashKey(multiCacheKey.getKeys().get(0));
            } else {
                return hashKey(encodeCacheKey);
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a list containing all the hash keys that represent the given key
     */
    public static List<String> getAllHashes(CacheKey encodeCacheKey) {
        try {
            List<String> hashList;
            if (encodeCacheKey instanceof MultiCacheKey) {
                MultiCacheKey multiCacheKey = (MultiCacheKey) encodeCacheKey;
                List<CacheKey> keys = multiCacheKey.getKeys();
                hashList = new ArrayList<>(keys.size());
                for (int i = 0; i < keys.size(); i++) {
                    hashList.add(hashKey(keys.get(i)));
                }
            } else {
                hashList = new ArrayList<>(1);
                // The flag is read only here, for a non-multi key, and a flagged key's URI string
                // is returned unhashed; children of a multi key are always hashed.
                hashList.add(encodeCacheKey.isFlagged() ? encodeCacheKey.getUriString() : hashKey(encodeCacheKey));
            }
            return hashList;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static String hashKey(CacheKey cacheKey) throws UnsupportedEncodingException {
        byte[] hashVal = cacheKey.getUriString().getBytes("UTF-8");
        return SecureHashUtil.makeSHA1HashBase64(hashVal);
    }
}
