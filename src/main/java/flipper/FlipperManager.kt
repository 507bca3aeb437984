package flipper

import android.content.Context
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Holds the Flipper debugging client's network interceptors for the shared OkHttp client. The
 * build carries no Flipper plugin, so the list is empty and the builder is handed back as given.
 */
class FlipperManager(val context: Context) {

    val interceptors: List<Interceptor> = emptyList()

    fun addFlipperInterceptorsInto(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        interceptors.forEach { builder.addNetworkInterceptor(it) }
        return builder
    }

    fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder = addFlipperInterceptorsInto(builder)
}
