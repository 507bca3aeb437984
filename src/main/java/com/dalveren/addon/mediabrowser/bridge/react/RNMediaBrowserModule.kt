/*
 * Exposes a media browser to React Native JavaScript under the name "GAMediaBrowser".
 * startBrowsing checks the caller's tag, then on the UI thread parses a MediaBrowserRequest and
 * passes it to the helper's openMediaBrowser, together with the current activity and a resolver.
 * The helper is built from the host by the injected factory. Activity results are forwarded to it
 * with the current activity. Every failure this module reports itself is a MediaBrowserResponse
 * with four null fields, code 1 and a message.
 */
package com.dalveren.addon.mediabrowser.bridge.react

import android.content.Intent
import android.util.Log
import app.mediabrowser.MediaBrowserRequest
import app.mediabrowser.MediaBrowserResponse
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule
import api.model.BaseResponse2
import app.mediabrowser2.MediaBrowserHelper
import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(name = RNMediaBrowserModule.MODULE_NAME)
class RNMediaBrowserModule(
    ctx: ReactApplicationContext,
    private val factory: MediaBrowserHelper.MediaBrowserFactory
) : ReactBaseActivityResultModule<MediaBrowserHelper>(ctx) {

    @ReactMethod
    fun startBrowsing(reactTag: Int, data: String?, promise: Promise?) {
        // A foreign tag returns at once, and the promise is never touched.
        if (!isMatchingReactTag(reactTag)) {
            return
        }

        UiThreadUtil.runOnUiThread {
            // The promise parameter is nullable here and is passed to the resolver as it is.
            val resolver = PromiseResolver<MediaBrowserResponse>(promise)

            try {
                val request = BaseResponse2.fromJson(data, MediaBrowserRequest::class.java)
                // Without a current activity the promise is resolved with an error response.
                val activity = currentActivity
                if (activity == null) {
                    // The error response has the four leading fields null, the value 1 in the
                    // fifth slot and the reason as the message.
                    resolver.resolve(MediaBrowserResponse(null, null, null, null, 1, "No current activity"))
                } else {
                    helper?.openMediaBrowser(activity, request, resolver)
                }
            } catch (ex: Exception) {
                // Errors are logged and the promise is resolved with the message, as the other
                // modules do.
                Log.e(MODULE_NAME, ex.toString())
                // The message is ex.toString(), so it includes the exception class name, not just
                // its message.
                resolver.resolve(MediaBrowserResponse(null, null, null, null, 1, ex.toString()))
            }
        }
    }

    override fun initHelper(host: IReactHost?): MediaBrowserHelper? {
        // A missing host means no helper is built.
        if (host == null) {
            return null
        }
        return factory.create(host)
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // currentActivity is passed even when it is null, whereas the picker skips forwarding in
        // that case.
        helper?.onActivityResult(currentActivity, requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
        // no action
    }

    companion object {
        const val MODULE_NAME = "GAMediaBrowser"
    }
}
