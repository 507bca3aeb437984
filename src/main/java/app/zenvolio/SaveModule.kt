/*
 * Bridge module named "save" that writes a key/value pair into a KeyValueStore. onBridgeCalled
 * immediately resolves with failure when the key is null or blank or the value is null. Otherwise
 * it posts a SaveTask, which calls put on a background thread and then resolves with success. A
 * null request is ignored and resolves no promise.
 */
package app.zenvolio

import android.content.Context
import com.dalveren.react.sdk.util.BGThreadUtil
import datastore.KeyValueStore
import storagemodel.DataStoreRequest
import storagemodel.DataStoreResults
import webbridge.BridgeModule
import webbridge.WebPromise

class SaveModule(
    context: Context,
    private val provider: KeyValueStore
) : BridgeModule<DataStoreRequest, DataStoreResults>(
    context,
    DataStoreRequest::class.java,
    DataStoreResults::class.java
) {
    override fun onBridgeCalled(request: DataStoreRequest?) {
        if (request != null) {
            val key = request.key
            val value = request.value
            // Blank keys such as " " are rejected here as well, unlike in LoadModule, which checks
            // only for null.
            if (key.isNullOrBlank() || value == null) {
                webPromise?.resolve(DataStoreResults.failure())
                return
            }
            BGThreadUtil.post(SaveTask(webPromise, this, request))
        }
    }

    override fun getModuleName(): String {
        return "save"
    }

    class SaveTask(
        private val webPromise: WebPromise<DataStoreResults>?,
        private val module: SaveModule,
        private val request: DataStoreRequest
    ) : Runnable {
        override fun run() {
            // The third put argument is true only when request.flag equals 1; any other flag, such
            // as 0 or 2, passes false.
            module.provider.put(request.key, request.value, request.flag == 1)
            webPromise?.resolve(DataStoreResults.success())
        }
    }
}
