/*
 * Dagger Provider that turns a provided Retrofit into a UserService through
 * UserServiceModule.INSTANCE.provideUserService. checkNotNullFromProvides rejects a null result.
 */
package com.pellavio.di;

import com.pellavio.login.newapi.UserService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserServiceFactory implements Provider<UserService> {
  private final Provider<Retrofit> retrofitProvider;

  public UserServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    return provideUserService(retrofitProvider.get());
  }

  public static UserService provideUserService(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(UserServiceModule.INSTANCE.provideUserService(retrofit));
  }
}
