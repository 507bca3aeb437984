package app.mediabrowser

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.webmedia.WebMediaBrowserRequest
import foody.vn.deliverynow.R
import mediabrowser.MediaBrowserBridge
import webbridge.BridgeModule

/**
 * Web side of the media browser addon: converts the web request and launches the browser through
 * the same provider as the React Native module, answering with the provider's response.
 */
class MediaBrowserTurboModule(
    context: Context,
    private val provider: MediaBrowserBridge
) : BridgeModule<WebMediaBrowserRequest, MediaBrowserResponse>(
    context,
    WebMediaBrowserRequest::class.java,
    MediaBrowserResponse::class.java
) {

    /**
     * The name is read from the string resource web_bridge_media_browser, empty by default.
     */
    override fun getModuleName(): String = context.getString(R.string.web_bridge_media_browser)

    override fun onBridgeCalled(request: WebMediaBrowserRequest?) {
        // A request with neither images nor medias converts to null and is answered as an empty list.
        val data = request?.let { MediaBrowserRequest.create(it) }
        if (data == null) {
            sendResponse(MediaBrowserResponse.createEmptyListError())
            return
        }
        // The browser needs an activity to start from; without one nothing is launched.
        val activity = context as? Activity ?: return
        provider.launch(activity, data, object : MediaBrowserCallback {
            override fun onResponse(response: MediaBrowserResponse) {
                sendResponse(response)
            }
        })
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        provider.onActivityResult(activity, requestCode, resultCode, data)
    }
}
