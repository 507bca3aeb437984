/*
 * Handles the liveChatGetToken bridge call by asking the live chat provider for a token and
 * resolving the web promise from the callback. A token gives code 0 and "success"; a null token or
 * an error gives -1 and "Fail", and it carries the error response when one is present.
 */
package app.livechat.bridge2

import android.content.Context
import app.webbridge.BridgeModule
import com.dalveren.sz.livechat.addon.http.GetTokenResponse
import com.dalveren.sz.livechat.addon.livechat.proto.LiveChatGetTokenResponse
import app.livechat.bridge3.LiveChatProvider

class LiveChatGetTokenBridgeHandler(context: Context, private val provider: LiveChatProvider) :
    BridgeModule<Void, LiveChatGetTokenResponse>(
        context,
        Void::class.java,
        LiveChatGetTokenResponse::class.java
    ) {
    override fun getModuleName(): String {
        return "liveChatGetToken"
    }

    override fun onBridgeCalled(request: Void?) {
        // Nothing is sent here; the page gets a result only when the provider calls one of these
        // callback methods.
        provider.requestToken(object : LiveChatProvider.ChatCallback {
            override fun onTokenReceived(token: GetTokenResponse?) {
                token?.let {
                    // If webPromise is null, nothing is resolved and the result is dropped.
                    webPromise?.resolve(LiveChatGetTokenResponse(0, "success", token))
                } ?: webPromise?.resolve(LiveChatGetTokenResponse(-1, "Fail", null))
            }

            override fun onTokenError(error: GetTokenResponse?) {
                error?.let {
                    webPromise?.resolve(LiveChatGetTokenResponse(-1, "Fail", error))
                } ?: webPromise?.resolve(LiveChatGetTokenResponse(-1, "Fail", null))
            }
        })
    }
}
