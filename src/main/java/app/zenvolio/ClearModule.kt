/*
 * Bridge module named "clear" that deletes one key from a KeyValueStore on request. onBridgeCalled
 * ignores a null request and otherwise posts a ClearTask through BGThreadUtil. The task removes
 * request.key from the module's provider and then resolves the promise with success.
 */
package app.zenvolio

import android.content.Context
import com.dalveren.react.sdk.util.BGThreadUtil
import datastore.KeyValueStore
import storagemodel.DataStoreRequest
import storagemodel.DataStoreResults
import webbridge.BridgeModule
import webbridge.WebPromise

class ClearModule(
    context: Context,
    private val provider: KeyValueStore
) : BridgeModule<DataStoreRequest, DataStoreResults>(
    context,
    DataStoreRequest::class.java,
    DataStoreResults::class.java
) {
    override fun onBridgeCalled(request: DataStoreRequest?) {
        if (request != null) {
            // The webPromise value is captured here, so the task resolves the promise that was
            // current when it was posted; a null request resolves nothing.
            BGThreadUtil.post(ClearTask(webPromise, this, request))
        }
    }

    override fun getModuleName(): String {
        return "clear"
    }

    class ClearTask(
        private val webPromise: WebPromise<DataStoreResults>?,
        private val module: ClearModule,
        private val request: DataStoreRequest
    ) : Runnable {
        override fun run() {
            module.provider.remove(request.key)
            webPromise?.resolve(DataStoreResults.success())
        }
    }
}
