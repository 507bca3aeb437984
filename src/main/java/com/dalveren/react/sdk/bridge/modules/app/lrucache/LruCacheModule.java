package com.dalveren.react.sdk.bridge.modules.app.lrucache;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.react.sdk.annotation.ModuleName;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.CacheResponse;

/** JavaScript module GALruCache: hands each call to the host's provider, which settles the promise. */
@ModuleName(name = LruCacheModule.NAME)
public class LruCacheModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GALruCache";

    private final ILruCacheModuleProvider mImplementation;

    public LruCacheModule(ReactApplicationContext context, ILruCacheModuleProvider implementation) {
        super(context);
        mImplementation = implementation;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void get(String key, Promise promise) {
        mImplementation.get(key, new PromiseResolver<CacheResponse>(promise));
    }

    @ReactMethod
    public void put(String key, String value, Promise promise) {
        mImplementation.put(key, value, new PromiseResolver<CacheResponse>(promise));
    }

    @ReactMethod
    public void remove(String key, Promise promise) {
        mImplementation.remove(key, new PromiseResolver<CacheResponse>(promise));
    }

    @ReactMethod
    public void removeAll(Promise promise) {
        mImplementation.removeAll(new PromiseResolver<CacheResponse>(promise));
    }
}
