/*
 * Gives the SDK OkHttp clients that all share one cookie jar backed by the WebView cookie store.
 */
package appconfig

import android.content.Context
import com.dalveren.sdk.modules.app.network.NetworkModule
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class NetworkClientModule(context: Context) : NetworkModule {
    val context = context.applicationContext
    val cookieJar = WebViewCookieJar()

    /**
     * Every call builds a new client with 30-second connect, read and write timeouts and the same
     * cookieJar instance.
     */
    override fun getOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .cookieJar(cookieJar)
            .build()
    }
}
