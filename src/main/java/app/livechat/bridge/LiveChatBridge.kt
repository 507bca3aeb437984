/*
 * Implements LiveChatProvider over a Context. Setting the server URL launches TransparentActivity
 * carrying that URL. Disconnecting finishes the context when it is an Activity. Data and token
 * requests go to ChatSdk and LiveChatSdk.
 */
package app.livechat.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import livechat.webpage.MainThreadDispatcher
import app.livechat.bridge3.LiveChatProvider
import app.resources5.LiveChatSdk
import app.res.string.ChatSdk
import com.dalveren.sz.library.livechat.bridgeprovider.livechatsdk.TransparentActivity
import com.dalveren.sz.livechat.addon.livechat.proto.SendDataResponseEntity

class LiveChatBridge(@JvmField val context: Context) : LiveChatProvider {

    override fun setServerUrl(url: String) {
        val intent = Intent()
        intent.setClass(context, TransparentActivity::class.java)
        // NEW_TASK is required to start an activity from a context that is not an Activity, which
        // this context may be.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        "url $url"
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

    override fun disconnect() {
        (context as? Activity)?.apply {
            MainThreadDispatcher.Companion.instance.release()
            finish()
        }
    }

    override fun sendData(request: String): SendDataResponseEntity {
        val response = ChatSdk.getInstance().sendData(request)
        // Copies error, errorMessage and data into a new SendDataResponseEntity, so callers get
        // the provider's entity type rather than the SDK's response.
        return SendDataResponseEntity().apply {
            error = response.error
            errorMessage = response.errorMessage
            data = response.data
        }
    }

    override fun requestToken(callback: LiveChatProvider.ChatCallback) {
        val provider = LiveChatSdk.getTokenProvider()
        // If the SDK has no token provider yet, the callback is told of the error at once.
        provider?.fetchToken(callback) ?: callback.onTokenError(null)
    }

}
