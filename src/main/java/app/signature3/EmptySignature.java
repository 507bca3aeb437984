/*
 * A single shared CacheKey that adds nothing to the disk-cache digest, so any key combined with it
 * hashes only its other parts.
 */
package app.signature3;

import java.security.MessageDigest;

import app.cache.CacheKey;

public final class EmptySignature implements CacheKey {

    public static final EmptySignature INSTANCE = new EmptySignature();

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }

}
