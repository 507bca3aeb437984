/*
 * Builds the objects used to reach the token exchange API. provideGson feeds
 * provideConverterFactory, and that converter factory plus the one from provideCallAdapterFactory
 * are passed into provideExchangeTokenService. The resulting service backs the TokenStore returned
 * by provideTokenRefresher. provideLogoutService stands apart and only casts the given context.
 */
package foody.vn.deliverynow.di

import android.content.Context
import app.auth.TokenStore
import calladapter.CallAdapterFactories as AppCallAdapterFactory
import com.pellavio.cloudservicev2.common.AccessTokenInterceptor
import com.pellavio.cloudservicev2.common.FoodyHeaderInterceptor
import com.pellavio.core.json.GsonHelper
import com.pellavio.deliverynow.common.services.cloudservice.DNServerConfigs
import com.pellavio.logout.ApplicationLogoutHandler
import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory
import foody.vn.deliverynow.utils.ExchangeTokenManager
import foody.vn.deliverynow.utils.ExchangeTokenService
import http.HttpClientManager
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

object DeliveryNowNetworkModule {
    
    fun provideExchangeTokenService(
        callAdapterFactory: CallAdapter.Factory,
        converterFactory: Converter.Factory
    ): ExchangeTokenService {
        // The client is given FoodyHeaderInterceptor and AccessTokenInterceptor(1004), passed to
        // buildClient in that order.
        val okHttpClient = HttpClientManager.buildClient(
            listOf(
                FoodyHeaderInterceptor(),
                AccessTokenInterceptor(1004),
            )
        )

        // The base URL is read from DNServerConfigs once, when this service is built. A later
        // config change does not reach a service that already exists, so a new one must be
        // created.
        return Retrofit.Builder()
            .addCallAdapterFactory(callAdapterFactory)
            .addConverterFactory(converterFactory)
            .client(okHttpClient)
            .baseUrl(DNServerConfigs.getAuthNowApiServer())
            .build()
            .create(ExchangeTokenService::class.java)
    }
    
    fun provideTokenRefresher(exchangeTokenService: ExchangeTokenService): TokenStore {
        return ExchangeTokenManager(exchangeTokenService)
    }
    
    fun provideLogoutService(context: Context): ApplicationLogoutHandler {
        // The cast throws ClassCastException unless the given context implements
        // ApplicationLogoutHandler, so any plain Context cannot be passed.
        return context as ApplicationLogoutHandler
    }
    
    fun provideCallAdapterFactory(): CallAdapter.Factory {
        return AppCallAdapterFactory.create()
    }
    
    fun provideConverterFactory(gson: Gson): Converter.Factory {
        return GsonConverterFactory.create(gson)
    }
    
    fun provideGson(): Gson {
        return GsonHelper.getCommonGson()
    }
}
