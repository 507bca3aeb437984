package cache.key;

import android.net.Uri;

public interface CacheKey {

    /**
     * The string that is hashed, or used unhashed when the key is flagged.
     */
    String getUriString();

    /*
     * @return true if the key matches the given uri.
     */
    boolean containsUri(Uri uri);

    /*
     * @return true if the key string is used as is instead of being hashed
     */
    boolean isFlagged();

    // Implementations need equals and hashcode so that equal keys match.
    boolean equals(final Object o);

    int hashCode();
}
