/*
 * Builds Retrofit services with Gson conversion and the project's call adapters, caching one
 * service per interface class, and lazily exposes a shared OkHttp builder with 30-second connect,
 * read and write timeouts.
 */
package com.dalveren.android.filepreview.http

import calladapter.CallAdapterFactories
import retrofit2.converter.gson.GsonConverterFactory
import com.dalveren.android.foody.kit.common.lazy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object HttpHelper {
  
  private var okhttpBuilderProvider: () -> OkHttpClient.Builder = {
    OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
  }
  
  /**
   * Holds the builder, not a built client, and creates it on first access; every caller of
   * getClient shares this one builder, so settings they change stay on it.
   */
  private val client: Lazy<OkHttpClient.Builder> =
      lazy {
        okhttpBuilderProvider.invoke()
      }
  
  /**
   * Keyed by the fully qualified class name, so two interfaces with the same simple name in
   * different packages do not collide.
   */
  private val serviceCache = ConcurrentHashMap<String, Any>()
  
  /**
   * A new Retrofit is built on every call, even when the cache already holds the service and the
   * new instance is thrown away.
   */
  fun <S : Any> createService(client: OkHttpClient, url: String, serviceClass: Class<S>) =
      getOrCreateService(
          Retrofit.Builder()
              .baseUrl(url)
              .addConverterFactory(GsonConverterFactory.create())
              .addCallAdapterFactory(CallAdapterFactories.create())
              .client(client)
              .build(),
          serviceClass)
  
  /** Services are cached by class name, so the first created instance is reused. */
  fun <S : Any> getOrCreateService(retrofit: Retrofit, serviceClass: Class<S>): S {
    val simpleName = serviceClass.name
    @Suppress("UNCHECKED_CAST") val cached = serviceCache[simpleName] as? S
    return cached ?: retrofit.create(serviceClass).also { serviceCache[simpleName] = it!! }
  }
  
  fun getClient() = client.value
  
  fun getOkhttpBuilderProvider() = okhttpBuilderProvider
}
