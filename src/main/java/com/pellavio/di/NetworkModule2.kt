/*
 * Assembles the HTTP stack in three steps: createOkHttpClient builds an OkHttp client from three
 * interceptors, provideRetrofitBuilder wraps that client with the given call adapter and converter
 * factories, and buildRetrofit or buildSecondaryRetrofit then sets a base URL and builds. The
 * expected call order is client, then builder, then one of the two build calls.
 */
package com.pellavio.di

import app.auth.TokenStore
import app.auth2.AccessTokenInterceptor
import app.auth2.AppType
import com.pellavio.cloudservicev2.common.ApiErrorInterceptor
import com.pellavio.cloudservicev2.common.FoodyHeaderInterceptor
import com.pellavio.cloudservicev2.common.ServerUrls
import http.HttpClientManager
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

object NetworkModule2 {
    fun provideRetrofitBuilder(
        okHttpClient: OkHttpClient,
        callAdapterFactory: CallAdapter.Factory,
        converterFactory: Converter.Factory
    ): Retrofit.Builder {
        return Retrofit.Builder()
            .addCallAdapterFactory(callAdapterFactory)
            .addConverterFactory(converterFactory)
            .client(okHttpClient)
    }

    /**
     * Retrofit.Builder is mutable, so baseUrl changes the passed builder itself. Each built
     * Retrofit keeps the URL that was set when its build ran.
     */
    fun buildRetrofit(builder: Retrofit.Builder): Retrofit {
        return builder
            .baseUrl(ServerUrls.apiBaseUrl)
            .build()
    }
    fun buildSecondaryRetrofit(builder: Retrofit.Builder): Retrofit {
        return builder
            .baseUrl(ServerUrls.ssoBaseUrl)
            .build()
    }
    fun createOkHttpClient(
        accessTokenRepository: TokenStore
    ) :OkHttpClient {
        // The interceptors reach HttpClientManager.buildClient in this list order. The access
        // token interceptor reads its tokens from the supplied TokenStore.
        val interceptors = listOf(
            ApiErrorInterceptor(),
            FoodyHeaderInterceptor(),
            AccessTokenInterceptor(
                accessTokenRepository = accessTokenRepository,
                appType = AppType(
                    root = 1004,
                    child = 1004
                )
            ),
        )

        return HttpClientManager.buildClient(interceptors)
    }
}
