/*
 * Dagger members injector that fills UserServiceImpl's two public UserService fields from separate
 * providers. Each call to injectMembers takes one instance from each provider and assigns them
 * through the static inject methods, which can also be called on their own. Both providers have
 * the same type, so only the argument order of the constructor and create decides which service
 * becomes apiService and which becomes exchangeTokenService. Swapping the arguments would send
 * token exchange through the profile service.
 */
package com.pellavio.login.newapi;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UserServiceImpl_MembersInjector implements MembersInjector<UserServiceImpl> {
    private final Provider<UserService> apiServiceProvider;

    private final Provider<UserService> exchangeTokenServiceProvider;

    public UserServiceImpl_MembersInjector(Provider<UserService> apiServiceProvider, Provider<UserService> exchangeTokenServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.exchangeTokenServiceProvider = exchangeTokenServiceProvider;
    }

    @Override
    public void injectMembers(UserServiceImpl instance) {
        injectApiService(instance, apiServiceProvider.get());
        injectExchangeTokenService(instance, exchangeTokenServiceProvider.get());
    }

    public static MembersInjector<UserServiceImpl> create(Provider<UserService> apiServiceProvider, Provider<UserService> exchangeTokenServiceProvider) {
        return new UserServiceImpl_MembersInjector(apiServiceProvider, exchangeTokenServiceProvider);
    }

    public static void injectApiService(UserServiceImpl instance, UserService apiService) {
        instance.apiService = apiService;
    }

    public static void injectExchangeTokenService(UserServiceImpl instance, UserService exchangeTokenService) {
        instance.exchangeTokenService = exchangeTokenService;
    }
}
