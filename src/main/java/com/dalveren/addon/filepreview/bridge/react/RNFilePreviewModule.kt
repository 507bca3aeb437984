/*
 * Lets React Native JavaScript ask for a remote file to be downloaded and previewed, under the
 * name "GAFilePreview". previewFile parses the JSON into a FileDownloadInfo and hands the URL and
 * file name to the nested PreviewHelper. The helper passes them on to a FileDownloader that the
 * factory creates from the host's context. The promise settles when the downloader calls the
 * success or failure method of the callback. Unlike the picker, this module does not switch to the
 * UI thread and does not handle activity results.
 */
package com.dalveren.addon.filepreview.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import api.model.BaseResponse2
import bridge.BridgeResult
import app.download.model.FileDownloadInfo
import app.download.model.PreviewCallback
import app.filepreview.rn.FileDownloader
import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(name = RNFilePreviewModule.NAME)
class RNFilePreviewModule (
    reactContext: ReactApplicationContext,
    private val factory: FileDownloader.Factory
) : ReactBaseModule<RNFilePreviewModule.PreviewHelper>(reactContext) {
    companion object {
        const val NAME = "GAFilePreview"
    }

    @ReactMethod
    fun previewFile(
        reactTag: Int,
        params: String?,
        promise: Promise
    ) {
        if (isMatchingReactTag(reactTag)) {
            val resolver = PromiseResolver<BaseResponse2>(promise)
            try {
                val request = BaseResponse2.fromJson(
                    params,
                    FileDownloadInfo::class.java
                )
                // Only the URL is required; a null fileName is passed on to the downloader.
                if (request == null || request.url == null) {
                    resolver.resolve(BridgeResult.error("Request object or URL is null"))
                    return
                }

                // The resolver is captured by the callback, so the promise settles later, when the
                // downloader calls one of the two methods, not when this call returns.
                helper?.preview(request.url, request.fileName, object : PreviewCallback {
                    override fun onSuccess() {
                        resolver.resolve(BridgeResult.success())
                    }

                    override fun onFailure(msg: String) {
                        resolver.resolve(BridgeResult.error(msg))
                    }
                })
            } catch (e: Exception) {
                // Catches errors thrown while parsing or while starting the download. Failures
                // reported later arrive through onFailure instead.
                resolver.resolve(BridgeResult.error(e.message ?: ""))
            }
        }
    }

    /**
     * Wraps the downloader so the base module can hold it as its helper type. preview adds no
     * logic of its own.
     */
    class PreviewHelper(val provider: FileDownloader) : ReactBaseModuleHelper() {
        fun preview(
            url: String,
            fileName: String?,
            callback: PreviewCallback
        ) {
            provider.download(
                url,
                fileName,
                callback
            )
        }
    }

    override fun initHelper(host: IReactHost?): PreviewHelper? {
        // Each helper gets its own downloader, made from the host's context.
        return host?.let { PreviewHelper(factory.init(it.context)) }
    }

    override fun getName(): String {
        return NAME
    }
}
