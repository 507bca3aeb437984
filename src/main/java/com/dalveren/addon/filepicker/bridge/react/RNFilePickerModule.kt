package com.dalveren.addon.filepicker.bridge.react

import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule
import bridgedata.BaseResponse2
import bridgedata.BridgeResult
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
        // Calls whose tag does not match this host return without settling the promise, so the JS
        // side waits on it.
        if (isMatchingReactTag(reactTag)) {
            val resolver = PromiseResolver<Any>(promise)
            try {
                val request = BaseResponse2.fromJson(params, FilePickerRequest::class.java)
                // A request that parses but lists no file types is refused here, before any
                // activity or UI thread work is done.
                if (request == null || !request.hasFileTypes()) {
                    resolver.resolve(BridgeResult.c("Invalid request data"))
                    return
                }
                val activity = currentActivity
                if (activity != null) {
                    // The listing is posted to the UI thread; if no helper exists by then, the
                    // promise is never resolved.
                    UiThreadUtil.runOnUiThread {
                        helper?.listFiles(
                            activity,
                            request,
                            resolver
                        )
                    }
                } else {
                    resolver.resolve(BridgeResult.a())
                }
            } catch (e: Exception) {
                // Parse failures resolve the promise with an error result rather than rejecting
                // it; a missing message becomes an empty string.
                resolver.resolve(BridgeResult.c(e.message ?: ""))
            }
        }
    }

    override fun initHelper(host: IReactHost?): FileListModule {
        return factory.create(host)
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * Results are passed on with whatever activity is current at delivery time, which may be null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        helper?.onActivityResult(currentActivity, requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {}
}
