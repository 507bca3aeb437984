/*
 * Contract for the live chat back end used by the bridge modules; requestToken answers through
 * ChatCallback, while sendData returns its response directly.
 */
package app.livechat.bridge3

import com.dalveren.sz.livechat.addon.http.GetTokenResponse
import com.dalveren.sz.livechat.addon.livechat.proto.SendDataResponseEntity

interface LiveChatProvider {
    fun requestToken(callback: ChatCallback)
    fun setServerUrl(url: String)
    fun disconnect()
    fun sendData(request: String): SendDataResponseEntity

    interface ChatCallback {
        fun onTokenReceived(token: GetTokenResponse?)
        fun onTokenError(error: GetTokenResponse?)
    }
}
