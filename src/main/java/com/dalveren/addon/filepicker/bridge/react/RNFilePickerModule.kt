/*
 * Exposes a file-picking call to React Native JavaScript under the name "GAFilePicker", returning
 * its outcome through a promise. pickFile checks the caller's tag, parses the JSON request, checks
 * it, then moves to the UI thread to hand the request, the current activity and a resolver to the
 * helper built by the injected factory. The helper later receives activity results through
 * onActivityResult. Each failure the method catches resolves the promise with an error result.
 */
package com.dalveren.addon.filepicker.bridge.react

import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule
import api.model.BaseResponse2
import bridge.BridgeResult
import filepicker.FilePickerResult
import app.filepicker.FilePickerRequest
import app.react.files.FileListModule
import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(name = RNFilePickerModule.NAME)
class RNFilePickerModule(
    ctx: ReactApplicationContext,
    private val factory: FileListModule.Factory
) :
    ReactBaseActivityResultModule<FileListModule>(ctx) {

    companion object {
        const val NAME: String = "GAFilePicker"
    }

    @ReactMethod
    fun pickFile(reactTag: Int, params: String, promise: Promise) {
        // Calls whose reactTag does not match are ignored, and the promise is left untouched.
        if (isMatchingReactTag(reactTag)) {
            val resolver = PromiseResolver<FilePickerResult>(promise)
            try {
                val request = BaseResponse2.fromJson(params, FilePickerRequest::class.java)
                // A request that parses but has no file types gets the same error as one that
                // fails to parse.
                if (request == null || !request.hasFileTypes()) {
                    resolver.resolve(BridgeResult.error("Invalid request data"))
                    return
                }
                // The activity is read once, so the UI-thread block uses the instance that was
                // checked for null.
                val activity = currentActivity
                if (activity != null) {
                    UiThreadUtil.runOnUiThread {
                        helper?.listFiles(
                            activity,
                            request,
                            resolver
                        )
                    }
                } else {
                    resolver.resolve(BridgeResult.error())
                }
            } catch (e: Exception) {
                // Parse errors end here; a null exception message becomes an empty error string.
                resolver.resolve(BridgeResult.error(e.message ?: ""))
            }
        }
    }

    /**
     * Returns null when there is no host; otherwise the factory builds the helper from it.
     */
    override fun initHelper(host: IReactHost?): FileListModule? {
        return host?.let { factory.create(it) }
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * Results are forwarded only while an activity is current, and that activity goes along with
     * them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        currentActivity?.let { helper?.onActivityResult(it, requestCode, resultCode, data) }
    }

    override fun onNewIntent(intent: Intent?) {}
}
