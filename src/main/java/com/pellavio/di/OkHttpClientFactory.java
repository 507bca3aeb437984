/*
 * Dagger Provider for an OkHttpClient. Each get() takes a TokenStore from its provider and passes
 * it to NetworkModule2.INSTANCE.createOkHttpClient. checkNotNullFromProvides throws
 * NullPointerException if that call returns null.
 */
package com.pellavio.di;

import javax.inject.Provider;

import app.auth.TokenStore;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Provider<OkHttpClient> {
  private final Provider<TokenStore> tokenStoreProvider;

  public OkHttpClientFactory(Provider<TokenStore> tokenStoreProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(tokenStoreProvider.get());
  }

  public static OkHttpClient provideOkHttpClient(TokenStore tokenStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule2.INSTANCE.createOkHttpClient(tokenStore));
  }
}
