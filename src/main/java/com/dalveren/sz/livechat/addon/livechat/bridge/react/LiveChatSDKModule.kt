/*
 * Exposes live chat operations to React Native JavaScript under the name "GACSLiveChat". Each
 * method delegates to the injected LiveChatProvider and answers through a PromiseResolver.
 * Outcomes are reported as an error code in the resolved object, so the shown paths resolve the
 * promise even when they fail. Fetching a token is asynchronous: TokenCallback keeps the resolver
 * until the provider calls one of its methods. The other two methods resolve before they return.
 */
package com.dalveren.sz.livechat.addon.livechat.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.gson.JsonObject
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.sz.livechat.addon.http.GetTokenResponse
import com.dalveren.sz.livechat.addon.livechat.proto.LiveChatGetTokenResponse
import com.dalveren.sz.livechat.addon.livechat.proto.SendDataResponseEntity
import com.dalveren.web.sdk.bridge.protocol.floatingchatbubble.ChatBubbleRequest
import com.dalveren.luban.base.gson.GsonHelper
import app.livechat.LiveChatFeedbackShowRequest
import com.dalveren.react.sdk.annotation.ModuleName
import app.livechat.bridge3.LiveChatProvider

@ModuleName(name = "GACSLiveChat")
class LiveChatSDKModule(
    private val context: ReactApplicationContext,
    val provider: LiveChatProvider
) : ReactContextBaseJavaModule(context) {
    /**
     * This string is the module name JavaScript uses, so it must match the ModuleName annotation
     * value.
     */
    override fun getName(): String {
        return "GACSLiveChat"
    }

    @ReactMethod
    fun liveChatGetToken(params: String?, promise: Promise) {
        val resolver = PromiseResolver<LiveChatGetTokenResponse>(promise)
        // The promise settles only when the provider calls back into TokenCallback.
        provider.requestToken(TokenCallback(resolver))
    }

    @ReactMethod
    fun liveChatFeedbackShow(params: String?, promise: Promise) {
        // LiveChatGetTokenResponse here only carries a status code and message, with a null
        // response.
        val resolver = PromiseResolver<LiveChatGetTokenResponse>(promise)
        val bean =
            runCatching { GsonHelper.instance.fromJson(params.orEmpty(), LiveChatFeedbackShowRequest::class.java) }.getOrNull()
        if (bean == null) {
            resolver.resolve(LiveChatGetTokenResponse(1, "parameter invalid", null))
            return
        }
        // A true show flag passes the request's URL to the provider, and false disconnects it;
        // both branches then report code 0.
        if (bean.mShow) {
            provider.setServerUrl(bean.mUrl)
        } else {
            provider.disconnect()
        }
        resolver.resolve(LiveChatGetTokenResponse(0, "", null))
    }

    @ReactMethod
    fun sendDataToFloatingChatBubble(params: String?, promise: Promise) {
        val resolver = PromiseResolver<SendDataResponseEntity>(promise)
        try {
            val requestBody = GsonHelper.instance.fromJson(params.orEmpty(), ChatBubbleRequest::class.java)
            // Empty or null params parse to null, so an empty string is still passed to the
            // provider.
            val result = requestBody?.chatData ?: ""
            val response = provider.sendData(result)
            // A null reply from the provider becomes error 1 with an empty JSON object as data.
            if (response == null) {
                resolver.resolve(SendDataResponseEntity().apply {
                    error = 1
                    errorMessage = "chat bot is null"
                    data = JsonObject()
                })
            } else {
                resolver.resolve(response)
            }
        } catch (e: Exception) {
            resolver.resolve(SendDataResponseEntity().apply {
                error = 1
                errorMessage = e.message
                data = JsonObject()
            })
        }
    }

    class TokenCallback(private val resolver: PromiseResolver<LiveChatGetTokenResponse>) :
        LiveChatProvider.ChatCallback {

        override fun onTokenReceived(result: GetTokenResponse?) {
            if (result == null) {
                resolver.resolve(LiveChatGetTokenResponse(-1, "Fail", null))
            } else {
                // Success uses code 0 and wraps the whole GetTokenResponse, including its own code
                // and msg.
                resolver.resolve(LiveChatGetTokenResponse(0, "success", result))
            }
        }

        // Failures are always reported with -1; the error response is passed along when present
        override fun onTokenError(error: GetTokenResponse?) {
            if (error == null) {
                resolver.resolve(LiveChatGetTokenResponse(-1, "Fail", null))
            } else {
                resolver.resolve(LiveChatGetTokenResponse(-1, "Fail", error))
            }
        }
    }
}
