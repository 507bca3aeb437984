package com.dalveren.react.sdk.bridge.modules.app.lrucache;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.CacheResponse;

/** The host's key-value cache behind LruCacheModule. */
public interface ILruCacheModuleProvider {
    void get(String key, PromiseResolver<CacheResponse> promise);

    void put(String key, String value, PromiseResolver<CacheResponse> promise);

    void remove(String key, PromiseResolver<CacheResponse> promise);

    void removeAll(PromiseResolver<CacheResponse> promise);
}
