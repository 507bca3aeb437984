package foody.vn.deliverynow.chat

import android.app.Application
import android.content.Context
import com.dalveren.foody.driver.im.ChatSDK

/**
 * Driver chat set-up: holds the application context the chat screens use and the last time the
 * chat connection was made (restored at login).
 */
object ChatManager {
    var appContext: Context? = null
        private set
    var lastConnectTime: Int = 0
        private set

    fun initChat(context: Context) {
        appContext = context.applicationContext
        ChatSDK.init(AppChatBridge(context.applicationContext as Application))
    }

    fun updateConnectTime(time: Int) {
        lastConnectTime = time
    }
}
