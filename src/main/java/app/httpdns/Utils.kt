package app.httpdns

import android.content.Context
import android.webkit.WebSettings

object Utils {
    @Volatile
    private var userAgent: String? = null

    /**
     * The device's default WebView user agent, read once; the system http.agent when WebView is
     * not available.
     */
    @JvmStatic
    fun getUserAgent(context: Context): String {
        userAgent?.let { return it }
        val agent = try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            System.getProperty("http.agent")
        } ?: ""
        userAgent = agent
        return agent
    }
}
