/*
 * Lazily builds and caches the Retrofit event API, whose callbacks run on the network executor.
 * The client can be set directly, or come from a deferred factory that is only invoked when getApi
 * first builds the API. With no client set, a default OkHttpClient is used.
 */
package com.dalveren.shopeetracker.utils

import com.dalveren.shopeetracker.eventhandler.sender.SendEventAPI
import com.dalveren.shopeetracker.manager.ExecutorsManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit

internal object HttpClientHelper {
    private var api: SendEventAPI? = null

    private var customClient: OkHttpClient? = null

    private var delayClient: (() -> OkHttpClient)? = null

    private const val baseUrl = "https://events.example/"


    private fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .client(okHttpClient)
        .callbackExecutor(ExecutorsManager.networkService).baseUrl(baseUrl).build()


    private fun setCustomClient(value: OkHttpClient?) {
        if (customClient == value) return
        customClient = value
        // Before the first getApi call there is nothing to rebuild, so the new client is used when
        // the API is first built; after that, a different client rebuilds the API at once.
        if (api == null) return
        api = provideSendEventAPI()
    }

    fun getApi(): SendEventAPI {
        if (api == null) {
            val client = try{
                 delayClient?.invoke()
            }catch(e:Exception){
                null
            }
            client?.let {
                setClient(it) // setClient has api check
            }
            api = provideSendEventAPI()
            return api as SendEventAPI
        }
        return api as SendEventAPI
    }

    private fun provideSendEventAPI(): SendEventAPI {
        val okHttpClient = customClient ?: OkHttpClient()
        return provideRetrofit(okHttpClient).create(SendEventAPI::class.java)
    }

    fun setClient(okHttpClient: OkHttpClient?) {
        setCustomClient(okHttpClient)
    }

    fun setDelayClient(callback:(()->OkHttpClient)?){
        delayClient=callback
    }
}
