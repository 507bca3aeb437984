/*
 * Bridges a React module to a MediaBrowserBridge. openMediaBrowser hands the activity, the request
 * and a callback to the bridge, and that callback resolves the caller's promise with the bridge's
 * response. onActivityResult forwards activity results to the same bridge and drops them when the
 * activity is null.
 */
package app.mediabrowser2

import android.app.Activity
import android.content.Intent
import android.util.Log
import app.mediabrowser.MediaBrowserCallback
import app.mediabrowser.MediaBrowserRequest
import app.mediabrowser.MediaBrowserResponse
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import mediabrowser.MediaBrowserBridge

class MediaBrowserHelper(private val provider: MediaBrowserBridge) : ReactBaseModuleHelper() {

    fun openMediaBrowser(activity: Activity, data: MediaBrowserRequest, promiseResolver: PromiseResolver<MediaBrowserResponse>) {
        val callback = MediaBrowserResponseCallback(promiseResolver)

        // A request without a media list is only logged; the launch still goes ahead with it.
        if (!data.hasMediaList) {
            Log.e("RNMediaBrowserHelper", "Invalid request data")
        }

        provider.launch(
            activity,
            data,
            callback
        )
    }

    fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        provider.onActivityResult(activity ?: return, requestCode, resultCode, data)
    }

    interface MediaBrowserFactory {
        fun create(host: IReactHost): MediaBrowserHelper
    }

    /**
     * Resolves the promise on every response; nothing here rejects it.
     */
    private class MediaBrowserResponseCallback(
        private val resolver: PromiseResolver<MediaBrowserResponse>
    ) : MediaBrowserCallback {
        override fun onResponse(response: MediaBrowserResponse) {
            resolver.resolve(response)
        }
    }
}
