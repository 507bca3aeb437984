/*
 * Exposes a string key-value store to JavaScript under the name GADataStorage, backed by
 * MMKVHelper. Reads answer through a Promise, and writes return nothing to the caller. Keys are
 * used exactly as given, so every caller of this module shares one key space.
 */
package com.dalveren.react.sdk.bridge.modules.app.storage;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.react.sdk.bridge.modules.base.AnnotationReactModule;
import com.dalveren.react.sdk.util.MMKVHelper;

public class DataStorageModule extends AnnotationReactModule implements IDataStorage {
    private static final String MODULE_NAME = "GADataStorage";

    public DataStorageModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @Override
    @ReactMethod
    public void get(String key, Promise promise) {
        // Resolves the promise with whatever decodeString returns for the raw key; this method has
        // no rejection path.
        String value = MMKVHelper.decodeString(key);
        promise.resolve(value);
    }

    @Override
    @ReactMethod
    public void set(String key, String value) {
        MMKVHelper.encode(key, value);
    }

    @Override
    @ReactMethod
    public void getWithEncrypt(String key, Promise promise) {
        String value = MMKVHelper.decodeString(key);
        promise.resolve(value);
    }

    @Override
    @ReactMethod
    public void setWithEncrypt(String key, String value) {
        MMKVHelper.encode(key, value);
    }
}
