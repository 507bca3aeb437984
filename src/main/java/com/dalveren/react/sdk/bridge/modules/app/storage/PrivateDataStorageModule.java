/*
 * Separates stored data per app record while reusing the parent's storage bridge under the name
 * GAPrivateDataStorage. Each of the four bridge methods rewrites the key through convertKey before
 * calling MMKVHelper. As a result, apps whose records have different names store the same caller
 * key under different entries.
 */
package com.dalveren.react.sdk.bridge.modules.app.storage;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.react.sdk.reactmanager.ReactManagerService;
import com.dalveren.react.sdk.util.MMKVHelper;

public class PrivateDataStorageModule extends DataStorageModule {
    private static final String MODULE_NAME = "GAPrivateDataStorage";

    public PrivateDataStorageModule(ReactApplicationContext context) {
        super(context);
    }

    // Prefixes the key with the name of the owning app record
    private String convertKey(String key) {
        // The record is looked up from this module's React context on every call, so the prefix
        // always follows the app that owns the context. Example: a record named "mall" and the key
        // "cart" give the stored key "mallcart".
        String appKey = ReactManagerService.get().getAppRecord(getReactApplicationContext()).getName();
        return appKey + key;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @Override
    @ReactMethod
    public void get(String key, Promise promise) {
        String value = MMKVHelper.decodeString(convertKey(key));
        promise.resolve(value);
    }

    @Override
    @ReactMethod
    public void set(String key, String value) {
        MMKVHelper.encode(convertKey(key), value);
    }

    @Override
    @ReactMethod
    public void getWithEncrypt(String key, Promise promise) {
        String value = MMKVHelper.decodeString(convertKey(key));
        promise.resolve(value);
    }

    @Override
    @ReactMethod
    public void setWithEncrypt(String key, String value) {
        MMKVHelper.encode(convertKey(key), value);
    }
}
