/*
 * Storage that the advertising id manager writes fetched ids into and reads the cached id from.
 */
package com.pellavio.cloudservicev2.common;

public interface IdStorage {
    void cacheId(String value);
    String getCachedId();
}
