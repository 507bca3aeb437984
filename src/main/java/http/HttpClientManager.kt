/*
 * Holds one shared OkHttpClient, built lazily with platform hostname checks, retries, redirects
 * and ErrorCodes timeouts, or replaced whenever configure runs. buildClient derives per-caller
 * clients from that shared client in a fixed order: caller interceptors, configured tail
 * interceptors, network interceptors, SSL pinning, and finally the optional processor. configure
 * must run before getClient or buildClient for its init and tail interceptors to apply.
 */
package http

import com.pellavio.cloudservicev2.common.ErrorCodes
import com.dalveren.foody.sslpining.SSLPiningService
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Manages the shared [OkHttpClient] instance.
 */
object HttpClientManager {
    /**
     * Null until getClient or configure sets it; configure overwrites any client built earlier.
     */
    private var client: OkHttpClient? = null
    private var cronetProcessor: ((OkHttpClient.Builder) -> OkHttpClient.Builder)? = null

    fun createBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .hostnameVerifier { hostname, session -> verifyHostname(hostname, session) }
            .retryOnConnectionFailure(true)
            .followRedirects(true)
            .connectTimeout(ErrorCodes.connectTimeout.toLong(), TimeUnit.SECONDS)
            .readTimeout(ErrorCodes.readTimeout.toLong(), TimeUnit.SECONDS)
            .writeTimeout(ErrorCodes.writeTimeout.toLong(), TimeUnit.SECONDS)
    }

    // Uses the platform's default hostname verification
    private fun verifyHostname(hostname: String?, session: SSLSession?): Boolean {
        // A null hostname or session is rejected before the platform verifier is asked.
        return hostname != null && session != null &&
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    fun getClient(): OkHttpClient {
        if (client == null) {
            client = createBuilder().build()
        }
        return client!!
    }

    fun configure(
        init: ((OkHttpClient.Builder) -> OkHttpClient.Builder)?,
        tailInterceptorList: List<Interceptor>?,
        cronetProcessor: ((OkHttpClient.Builder) -> OkHttpClient.Builder)?
    ) {
        val builder = createBuilder()
        // Without init, the default builder is built unchanged.
        client = init?.invoke(builder)?.build() ?: builder.build()
        this.tailInterceptors = tailInterceptorList
        this.cronetProcessor = cronetProcessor
    }

    fun buildClient(
        interceptors: List<Interceptor>,
        networkInterceptors: List<Interceptor>? = null
    ): OkHttpClient {
        val builder = getClient().newBuilder()
        builder.interceptors().addAll(interceptors)
        // Tail interceptors follow the caller's list, so they run after them in the application
        // chain.
        tailInterceptors?.let { builder.interceptors().addAll(it) }
        networkInterceptors?.let { builder.networkInterceptors().addAll(it) }

        // Pinning is applied after all interceptors are in place; the processor then receives the
        // pinned builder.
        val pinned = SSLPiningService.applySslPining(builder)

        var finalBuilder = pinned
        cronetProcessor?.let {
            finalBuilder = it.invoke(pinned)
        }

        return finalBuilder?.build() ?: pinned.build()
    }

    /**
     * Set only by configure and read by buildClient; until configure runs, no tail interceptors
     * are added.
     */
    private var tailInterceptors: List<Interceptor>? = null
}
