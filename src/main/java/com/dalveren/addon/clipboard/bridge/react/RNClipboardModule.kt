/*
 * Bridges clipboard calls from JavaScript to ClipboardProvider under NAME. Each method resolves
 * its promise synchronously on the calling thread with a BridgeResult, and no method calls reject.
 * None of the four methods reads reactTag, and only copyText reads params.
 */
package com.dalveren.addon.clipboard.bridge.react

import api.model.BaseResponse2
import bridge.BridgeResult
import app.react.clipboard.ClipboardProvider
import app.clipboard2.TextContent
import app.clipboard2.ClipboardRequest
import app.clipboard2.StatusRequest
import app.clipboard2.TextRequest
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(name = RNClipboardModule.NAME)
class RNClipboardModule(
    reactContext: ReactApplicationContext,
    private val provider: ClipboardProvider
) :
    ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String = NAME

    @ReactMethod
    fun clearClipboard(
        reactTag: Int,
        params: String?,
        promise: Promise
    ) {
        val resolver: PromiseResolver<Unit> = PromiseResolver(promise)
        // The result reflects only whether the provider reports the clipboard as enabled.
        if (provider.isClipboardEnabled()) {
            resolver.resolve(BridgeResult.success())
        } else {
            resolver.resolve(BridgeResult.error())
        }
    }

    @ReactMethod
    fun copyText(
        reactTag: Int,
        params: String?,
        promise: Promise
    ) {
        val resolver: PromiseResolver<Unit> = PromiseResolver(promise)

        // Parse failures and provider exceptions both collapse to false, so the caller sees the
        // same plain error either way.
        val success = try {
            val request: ClipboardRequest =
                BaseResponse2.fromJson(params, ClipboardRequest::class.java)
            // A request without text fails without calling the provider; otherwise setText's
            // boolean decides the outcome, with isSensitive passed through.
            request.text != null && provider.setText(request.text, request.isSensitive)
        } catch (e: Exception) {
            false
        }

        resolver.resolve(if (success) BridgeResult.success() else BridgeResult.error())
    }

    @ReactMethod
    fun getText(
        reactTag: Int,
        params: String?,
        promise: Promise
    ) {
        val resolver: PromiseResolver<TextRequest> = PromiseResolver(promise)

        // The text is passed on even when null, so getText reports success whenever the provider
        // returns without throwing.
        val clipboardState: TextContent = provider.getClipboardState()
        resolver.resolve(BridgeResult.successWith(TextRequest(clipboardState.text)))
    }

    @ReactMethod
    fun hasText(
        reactTag: Int,
        params: String?,
        promise: Promise
    ) {
        val resolver: PromiseResolver<StatusRequest> = PromiseResolver(promise)
        // canReadClipboard is encoded in StatusRequest as 1 for true and 0 for false.
        resolver.resolve(
            BridgeResult.successWith(
                StatusRequest(
                    if (provider.canReadClipboard()) 1 else 0
                )
            )
        )
    }

    companion object {
        const val NAME = "GAClipboard"
    }
}
