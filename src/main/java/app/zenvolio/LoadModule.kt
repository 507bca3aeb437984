/*
 * Bridge module named "load" that reads a string from a KeyValueStore. A null request is ignored,
 * and a request with a null key resolves at once with LoadResult(0, null). Otherwise a LoadTask
 * fetches the value on a background thread and resolves with (1, value) when it is found or (0,
 * null) when it is absent. The first LoadResult field thus flags whether a value exists.
 */
package app.zenvolio

import android.content.Context
import com.dalveren.react.sdk.util.BGThreadUtil
import datastore.KeyValueStore
import storagemodel.DataStoreRequest
import storagemodel.LoadResult
import webbridge.BridgeModule
import webbridge.WebPromise

class LoadModule(
    context: Context,
    private val provider: KeyValueStore
) : BridgeModule<DataStoreRequest, LoadResult>(
    context,
    DataStoreRequest::class.java,
    LoadResult::class.java
) {
    override fun onBridgeCalled(request: DataStoreRequest?) {
        if (request != null) {
            // Only null is checked here; a blank key still goes to the store.
            if (request.key == null) {
                webPromise?.resolve(LoadResult(0, null))
                return
            }
            // The webPromise is captured at posting time, and the task reads the provider through
            // the module reference.
            BGThreadUtil.post(LoadTask(webPromise, this, request))
        }
    }

    override fun getModuleName(): String {
        return "load"
    }

    class LoadTask(
        private val webPromise: WebPromise<LoadResult>?,
        private val module: LoadModule,
        private val request: DataStoreRequest
    ) : Runnable {
        override fun run() {
            val result: String? = module.provider.get(request.key)
            if (result == null) {
                webPromise?.resolve(LoadResult(0, null))
            } else {
                webPromise?.resolve(LoadResult(1, result))
            }
        }
    }
}
