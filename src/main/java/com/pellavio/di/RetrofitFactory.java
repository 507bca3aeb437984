package com.pellavio.di;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Provider<Retrofit> {
  private final Provider<Retrofit.Builder> builderProvider;

  public RetrofitFactory(Provider<Retrofit.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(builderProvider.get());
  }

  public static Retrofit provideRetrofit(Retrofit.Builder builder) {
    // The built instance is passed through Preconditions.checkNotNullFromProvides before it is returned. Each get() builds a new
    // Retrofit from a fresh builder.
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule2.INSTANCE.buildRetrofit(builder));
  }
}
