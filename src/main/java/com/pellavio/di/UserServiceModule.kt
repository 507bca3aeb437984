/*
 * Creates UserService proxies from a given Retrofit. Both functions behave the same way and differ
 * only by the Retrofit passed in.
 */
package com.pellavio.di

import com.pellavio.login.newapi.UserService
import retrofit2.Retrofit

object UserServiceModule {
    fun provideUserService(retrofit: Retrofit): UserService {
        return retrofit.create(UserService::class.java)
    }

    fun provideLoginUserService(retrofit: Retrofit): UserService {
        return retrofit.create(UserService::class.java)
    }
}
