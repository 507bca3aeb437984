package app.livechat.bridge2

import android.content.Context
import app.livechat.LiveChatFeedbackShowRequest
import app.webbridge.BridgeModule
import livechatprovider.LiveChatProvider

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
        request?.let {
            // A null request does nothing; show opens feedback at the given URL, otherwise hides
            // it.
            if (it.getShow()) {
                provider.showFeedback(it.getUrl())
            } else {
                provider.hideFeedback()
            }
        }
    }
}
