/*
 * Builds and caches one Retrofit instance per base URL. All instances share a Gson converter, a
 * call adapter factory and one OkHttp client. That client is the one assigned through okHttpClient
 * if any, otherwise a lazily built default with four interceptors. Set the client before the first
 * getRetrofitClient call for a domain, because a cached instance keeps the client it was built
 * with.
 */
package com.pellavio.deliverynow.common.manager

import calladapter.CallAdapterFactories
import com.pellavio.cloudservicev2.common.AccessTokenInterceptor
import com.pellavio.cloudservicev2.common.ApiErrorInterceptor
import com.pellavio.cloudservicev2.common.FoodyHeaderInterceptor
import com.pellavio.cloudservicev2.common.ShopeeFoodSignHeaderInterceptor
import com.pellavio.core.json.GsonHelper
import com.dalveren.android.log.impl.LogManager
import retrofit2.converter.gson.GsonConverterFactory
import http.HttpClientManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object RetrofitManager {

    private val TAG = "RetrofitManager"

    private var customOkHttpClient: OkHttpClient? = null

    private val mDefaultOkHttpClient: OkHttpClient by lazy {
        HttpClientManager.buildClient(
            listOf(
                ApiErrorInterceptor(),
                AccessTokenInterceptor(1004),
                FoodyHeaderInterceptor(),
                ShopeeFoodSignHeaderInterceptor()
            )
        )
    }

    var okHttpClient: OkHttpClient
        get() = customOkHttpClient ?: mDefaultOkHttpClient
        set(value) {
            customOkHttpClient = value
        }

    private val convertFactory by kotlin.lazy {
        GsonConverterFactory.create(GsonHelper.getArrayGson())
    }
    /**
     * Keyed by the exact domain string, so two URLs differing only by a trailing slash get
     * separate instances.
     */
    private val retrofitClients = LinkedHashMap<String, Retrofit>()

    /**
     * Retrofit's baseUrl rejects a URL whose path does not end in a slash, so such a domain throws
     * here and nothing is cached.
     */
    private fun createRetrofitClient(domain: String): Retrofit {
        LogManager.debug(TAG) { "domain = $domain" }
        return Retrofit.Builder()
            .baseUrl(domain)
            .addConverterFactory(convertFactory)
            .addCallAdapterFactory(CallAdapterFactories.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * Synchronized so that concurrent callers for the same domain share one instance instead of
     * each building one.
     */
    @Synchronized
    fun getRetrofitClient(domain: String): Retrofit {
        var retrofit: Retrofit? = retrofitClients[domain]
        if (retrofit == null) {
            retrofit = createRetrofitClient(domain)
            retrofitClients[domain] = retrofit
        }
        return retrofit
    }
}
