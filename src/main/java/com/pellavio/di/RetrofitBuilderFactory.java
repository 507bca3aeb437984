/*
 * Dagger Provider for a Retrofit.Builder. Each get() pulls an OkHttpClient, a CallAdapter.Factory
 * and a Converter.Factory from their providers and passes them to
 * NetworkModule2.INSTANCE.provideRetrofitBuilder. checkNotNullFromProvides rejects a null result
 * with NullPointerException.
 */
package com.pellavio.di;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitBuilderFactory implements Provider<Retrofit.Builder> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Despite its name, this field provides a CallAdapter.Factory, and calladapterFactoryProvider
   * provides a Converter.Factory. Both are passed positionally, so keep their order when editing.
   */
  private final Provider<retrofit2.CallAdapter.Factory> converterFactoryProvider;

  private final Provider<retrofit2.Converter.Factory> calladapterFactoryProvider;

  public RetrofitBuilderFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<retrofit2.CallAdapter.Factory> converterFactoryProvider, Provider<retrofit2.Converter.Factory> calladapterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.calladapterFactoryProvider = calladapterFactoryProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(okHttpClientProvider.get(), converterFactoryProvider.get(), calladapterFactoryProvider.get());
  }

  public static Retrofit.Builder provideRetrofitBuilder(OkHttpClient okHttpClient, retrofit2.CallAdapter.Factory converterFactory,
      retrofit2.Converter.Factory calladapterFactory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule2.INSTANCE.provideRetrofitBuilder(okHttpClient, converterFactory, calladapterFactory));
  }
}
