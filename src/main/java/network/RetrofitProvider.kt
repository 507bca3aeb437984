/*
 * Creates Retrofit service proxies using Gson and the project's call adapters, caching one proxy
 * per interface while its base URL and call factory match.
 */
package network

import calladapter.CallAdapterFactories

import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit

object RetrofitProvider {
    /**
     * Preset with 30-second timeouts; createService uses the client passed in, not this builder.
     */
    val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)

    /**
     * Keyed by interface class name; keeps the source Retrofit for later comparison.
     */
    private val serviceCache = ConcurrentHashMap<String, Pair<Retrofit, Any>>()

    fun <S : Any> createService(client: OkHttpClient, baseUrl: String, serviceClass: Class<S>): S {
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CallAdapterFactories.create())
            .client(client)
            .build()
        return getService(retrofit, serviceClass)
    }

    fun <S : Any> getService(retrofit: Retrofit, serviceClass: Class<S>): S {
        val cached = serviceCache[serviceClass.name]
        // Call factories are compared by identity; a miss overwrites the entry, so alternating two
        // clients recreates the proxy each time.
        val service = if (cached != null && cached.first.baseUrl() == retrofit.baseUrl() && cached.first.callFactory() === retrofit.callFactory()) {
            cached.second
        } else {
            val service = retrofit.create(serviceClass)
            serviceCache[serviceClass.name] = Pair(retrofit, service)
            service
        }
        @Suppress("UNCHECKED_CAST")
        return service as S
    }

}
