/*
 * Builds EventApi Retrofit services on one OkHttpClient that SslPinner may pin, keeping a separate
 * Retrofit whose client also adds GzipInterceptor.
 */
package app.network2

import app.upload5.EventApi
import interceptor.GzipInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object ApiClient {

  var baseUrl = "https://api.example/"
  /**
   * Declared before the Retrofit fields because their initializers read it. Both Retrofits are
   * built once, so a later baseUrl change only affects new createRetrofit calls.
   */
  private var okHttpClient: OkHttpClient = SslPinner.pinClient(OkHttpClient.Builder().build())
      private var retrofit: Retrofit = createRetrofit(false)
      private var gzipRetrofit: Retrofit = createRetrofit(true)

  @JvmStatic
  @JvmOverloads
  fun createApiService(gzipEnable: Boolean = false): EventApi {
    return if (gzipEnable) {
      gzipRetrofit.create(EventApi::class.java)
    } else {
      retrofit.create(EventApi::class.java)
    }
  }

  fun createRetrofit(gzipEnable: Boolean): Retrofit {
    return Retrofit.Builder().client(createOkHttpClient(gzipEnable)).baseUrl(baseUrl).build()
  }

  fun createOkHttpClient(gzipEnable: Boolean): OkHttpClient {
    return okHttpClient.newBuilder().apply {
      if (gzipEnable) {
        addInterceptor(GzipInterceptor())
      }
    }.build()
  }
}
