/*
 * Handles the sendDataToFloatingChatBubble bridge call: it forwards the request's chat data to the
 * live chat provider and sends the provider's result back. When the provider returns null, it
 * builds an error entity instead, so exactly one response is sent either way.
 */
package app.livechat.bridge2

import android.content.Context
import app.webbridge.BridgeModule
import com.google.gson.JsonObject
import com.dalveren.sz.livechat.addon.livechat.proto.SendDataResponseEntity
import com.dalveren.web.sdk.bridge.protocol.floatingchatbubble.ChatBubbleRequest
import app.livechat.bridge3.LiveChatProvider

class FloatingChatBubbleBridgeHandler (context: Context, private val provider: LiveChatProvider) :
    BridgeModule<ChatBubbleRequest, SendDataResponseEntity>(
        context,
        ChatBubbleRequest::class.java,
        SendDataResponseEntity::class.java
    ) {
    override fun getModuleName(): String {
        return "sendDataToFloatingChatBubble"
    }

    override fun onBridgeCalled(request: ChatBubbleRequest?) {
        val data = ""
        // A null request or missing chatData still calls sendData, using the local default value.
        val sendDataResponseEntity = provider.sendData(request?.chatData?: data)
        if(sendDataResponseEntity != null) {
            sendResponse(sendDataResponseEntity)
        } else {
            // Error code 1 with a message and an empty JSON object as data.
            val sendDataResponseEntity = SendDataResponseEntity()
            sendDataResponseEntity.setError(1)
            sendDataResponseEntity.setErrorMessage("chat bot is null")
            sendDataResponseEntity.setData(JsonObject())
            sendResponse(sendDataResponseEntity)
        }
    }
}
