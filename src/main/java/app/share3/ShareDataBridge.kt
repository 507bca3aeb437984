/*
 * Serves the shareData web bridge call by passing the host Activity and the request to the
 * SharingDelegate. The delegate's result then resolves the web promise.
 */
package app.share3

import android.app.Activity
import android.content.Context
import app.sharing.SharingDelegate
import app.sharing.message.SharingDataMessage
import app.sharing.message.SharingError
import webbridge.BridgeModule
import webbridge.WebPromise

class ShareDataBridge(context: Context, private val provider: SharingDelegate) : BridgeModule<SharingDataMessage, SharingError>(context, SharingDataMessage::class.java, SharingError::class.java) {

    /**
     * Adapts the delegate callback to a WebPromise that may be null; when it is null, the result
     * is dropped.
     */
    class ShareDataCallback(private val webPromise: WebPromise<SharingError>?) : SharingDelegate.ShareDataCallback {

        override fun onShareDataResult(shareDataResult: SharingError) {
            webPromise?.resolve(shareDataResult)
        }
    }


    override fun getModuleName(): String {
        return "shareData"
    }

    override fun onBridgeCalled(request: SharingDataMessage?) {
        // Copying to a local lets the Activity check smart-cast it for the call below.
        val context = context
        // With a non-Activity context or a null request, this method calls nothing and sends no
        // reply.
        if (context is Activity && request != null) {
            val webPromise = webPromise
            val callback = ShareDataCallback(webPromise)
            provider.shareData(context, request, callback)
        }
    }
}
