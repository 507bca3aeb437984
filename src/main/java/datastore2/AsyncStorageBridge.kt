/*
 * Declares storage operations for an AsyncStorage-style module: batched set, merge, remove and get
 * over bridge arrays, key listing and clearing, with results passed to callbacks.
 */
package datastore2

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray

interface AsyncStorageBridge {
    fun clear()
    fun multiSet(keyValueArray: ReadableArray, callback: Callback)
    fun multiMerge(keyValueArray: ReadableArray, callback: Callback)
    fun multiRemove(keyValueArray: ReadableArray, callback: Callback)
    fun getAllKeys(callback: Callback)
    fun multiGet(keys: ReadableArray?, callback: Callback)
    fun clearAll(callback: Callback)
}
