/*
 * Dagger Provider that builds a Retrofit by passing a builder from builderProvider to
 * NetworkModule2.INSTANCE.buildSecondaryRetrofit. checkNotNullFromProvides turns a null result
 * into NullPointerException.
 */
package com.pellavio.di;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SecondaryRetrofitFactory implements Provider<Retrofit> {
  private final Provider<Retrofit.Builder> builderProvider;

  public SecondaryRetrofitFactory(Provider<Retrofit.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    return provideSecondaryRetrofit(builderProvider.get());
  }

  public static Retrofit provideSecondaryRetrofit(Retrofit.Builder builder) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule2.INSTANCE.buildSecondaryRetrofit(builder));
  }
}
