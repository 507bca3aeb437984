/*
 * Serves account queries to React Native by calling a NetworkService and wrapping each answer in a
 * response object resolved through PromiseResolver. Only getAccountInfo catches exceptions; it
 * turns them into an error response. requestLoginNonce registers a UserInfoCallback that holds the
 * resolver, and nothing in that method resolves the promise itself.
 */
package com.dalveren.addon.userinfo.bridge.react

import account.AccountInfoResponse
import account.HasPasswordResponse
import account.IsLoggedInResponse
import account.UserInfoResponse
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import app.provider2.NetworkService
import app.provider2.ProviderRegistry
import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(name = RNUserInfoModule.NAME)
class RNUserInfoModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val NAME = "GAUserInfo"
    }

    /**
     * Taken from ProviderRegistry once, when the module is constructed, and shared by every call
     * afterwards.
     */
    private val provider: NetworkService = ProviderRegistry.getProvider()

    override fun getName(): String = NAME

    @ReactMethod
    fun getAccountInfo(params: String?, promise: Promise) {
        val resolver = PromiseResolver<AccountInfoResponse>(promise)
        try {
            // A null params is looked up as an empty string.
            resolver.resolve(AccountInfoResponse(data = this.provider.resolve(params.orEmpty())))
        } catch (e: Exception) {
            // Any exception becomes error = 1 with its message, which is null if the exception has
            // none.
            resolver.resolve(AccountInfoResponse(error = 1, errorMessage = e.message))
        }
    }

    @ReactMethod
    fun getUserSession(promise: Promise) {
        val resolver = PromiseResolver<UserInfoResponse>(promise)
        resolver.resolve(UserInfoResponse(data = this.provider.getCurrent()))
    }

    @ReactMethod
    fun hasPassword(promise: Promise) {
        val resolver = PromiseResolver<HasPasswordResponse>(promise)
        // The Boolean becomes a number: true gives status 1 and false gives 0.
        resolver.resolve(HasPasswordResponse(status = if (this.provider.isConnected()) 1 else 0))
    }

    @ReactMethod
    fun isLoggedIn(promise: Promise) {
        val resolver = PromiseResolver<IsLoggedInResponse>(promise)
        resolver.resolve(IsLoggedInResponse(isLoggedIn = this.provider.isEnabled()))
    }

    @ReactMethod
    fun requestLoginNonce(params: String?, promise: Promise) {
        val resolver = PromiseResolver<Any>(promise)
        // Adds a new listener on every call, so repeated calls register several callbacks.
        this.provider.addListener(UserInfoCallback(resolver))
    }

}
