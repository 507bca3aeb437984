package app.livechat.provider

import com.dalveren.sz.livechat.addon.livechat.proto.SendDataResponseEntity

/**
 * What the chat page asks of the host: open a url, close the page, send data, get the token.
 */
interface LiveChatProvider {
    fun openUrl(url: String)
    fun close()
    fun sendData(request: String): SendDataResponseEntity
    fun registerCallback(callback: ChatCallback)

    interface ChatCallback : app.livechat.bridge3.LiveChatProvider.ChatCallback
}
