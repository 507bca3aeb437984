/*
 * Handles the liveChatFeedbackShow bridge call, which sends no response: a show request passes its
 * URL to the live chat provider, and any other request disconnects it.
 */
package app.livechat.bridge2

import android.content.Context
import app.livechat.LiveChatFeedbackShowRequest
import app.webbridge.BridgeModule
import app.livechat.bridge3.LiveChatProvider

class LiveChatFeedbackBridgeHandler(context: Context, private val provider: LiveChatProvider) :
    BridgeModule<LiveChatFeedbackShowRequest, Void>(
        context,
        LiveChatFeedbackShowRequest::class.java,
        Void::class.java
    ) {
    override fun getModuleName(): String {
        return "liveChatFeedbackShow"
    }

    override fun onBridgeCalled(request: LiveChatFeedbackShowRequest?) {
        // A null request does nothing.
        request?.let {
            if (it.mShow) {
                provider.setServerUrl(it.mUrl)
            } else {
                provider.disconnect()
            }
        }
    }
}
