/*
 * Serves the showSharingPanel web bridge call by giving the host Activity and the request to the
 * SharingDelegate. The panel result is passed back by resolving the web promise.
 */
package app.share3

import android.app.Activity
import android.content.Context
import app.sharing.SharingDelegate
import app.sharing.message.ShowSharingPanelMessage
import app.sharing.message.ShowSharingPanelResult
import webbridge.BridgeModule
import webbridge.WebPromise

class ShowSharingPanelBridge(context: Context, private val provider: SharingDelegate) : BridgeModule<ShowSharingPanelMessage, ShowSharingPanelResult>(context, ShowSharingPanelMessage::class.java, ShowSharingPanelResult::class.java) {


    /**
     * Forwards the delegate's panel result to the WebPromise; if the promise is null, the result
     * is dropped.
     */
    class ShowSharingPanelCallback(private val webPromise: WebPromise<ShowSharingPanelResult>?) : SharingDelegate.ShowPanelCallback {

        override fun onShowPanelResult(result: ShowSharingPanelResult) {
            webPromise?.resolve(result)
        }
    }

    override fun getModuleName(): String {
        return "showSharingPanel"
    }

    override fun onBridgeCalled(
        request: ShowSharingPanelMessage?
    ) {
        // Copying to a local lets the Activity check smart-cast it for the call below.
        val context = context
        // Unless the context is an Activity and the request is non-null, nothing is shown and
        // nothing is resolved.
        if (context is Activity && request != null) {
            val webPromise = webPromise
            val callback = ShowSharingPanelCallback(webPromise)
            provider.showSharingPanel(context, request, callback)
        }
    }
}
