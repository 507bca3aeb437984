package foody.vn.deliverynow.chat

import android.content.Context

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
    }

    fun updateConnectTime(time: Int) {
        lastConnectTime = time
    }
}
