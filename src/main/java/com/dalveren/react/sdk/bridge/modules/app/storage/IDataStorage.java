/*
 * Package-private contract for the storage modules: promise-based reads and fire-and-forget
 * writes, each in a plain and an encrypt-named form.
 */
package com.dalveren.react.sdk.bridge.modules.app.storage;

import com.facebook.react.bridge.Promise;

interface IDataStorage {

    void get(String key, Promise promise);

    void set(String key, String value);

    void getWithEncrypt(String key, Promise promise);

    void setWithEncrypt(String key, String value);
}
