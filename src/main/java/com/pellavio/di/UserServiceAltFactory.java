/*
 * Dagger Provider for a UserService built from a provided Retrofit through
 * UserServiceModule.INSTANCE.provideLoginUserService. UserServiceFactory uses provideUserService
 * instead. A null result throws NullPointerException.
 */
package com.pellavio.di;

import com.pellavio.login.newapi.UserService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserServiceAltFactory implements Provider<UserService> {
  private final Provider<Retrofit> retrofitProvider;

  public UserServiceAltFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    return provideUserServiceAlt(retrofitProvider.get());
  }

  public static UserService provideUserServiceAlt(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(UserServiceModule.INSTANCE.provideLoginUserService(retrofit));
  }
}
