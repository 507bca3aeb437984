/*
 * Exposes login operations to React Native under the name in NAME, delegating to a LoginHelper
 * built from the injected LoginProvider. showLoginScreen, logout and onActivityResult act only
 * when isMatchingReactTag accepts the tag; calls with a tag it rejects do nothing, though logout
 * still resolves its promise. triggerAutoLogin skips the helper and goes straight to the provider,
 * which reports back through LoginCallback. Activity results are forwarded to the helper's
 * handleActivityResult.
 */
package com.dalveren.addon.authentication.bridge.react

import android.content.Intent
import bridge.JsonParser
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule
import app.login.bridge.LoginProvider
import loginbridge.LoginHelper
import app.login2.ApiResponse
import loginmodel.AutoLoginRequest
import app.login2.LoginEvent
import app.login2.LoginRequest
import app.login2.LoginResponse
import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(name = RNLoginModule.NAME)
class RNLoginModule(
    reactContext: ReactApplicationContext,
    private val provider: LoginProvider,
) :
    ReactBaseActivityResultModule<LoginHelper>(reactContext) {

    /**
     * The host argument is ignored, so the helper depends only on the provider.
     */
    override fun initHelper(host: IReactHost?): LoginHelper = LoginHelper(provider)

    override fun getName(): String = NAME


    override fun onNewIntent(intent: Intent) {
        // not used
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Without a helper the activity result is dropped.
        val helper = getHelper() ?: return

        // The tag checked here is the one the helper reports as current, not one passed in by
        // JavaScript.
        if (isMatchingReactTag(helper.currentReactTag())) {
            helper.handleActivityResult()
        }
    }

    @ReactMethod
    fun triggerAutoLogin(
        reactTag: Int,
        params: String?,
        promise: Promise
    ) {

        val resolver: com.dalveren.react.sdk.bridge.modules.base.PromiseResolver<ApiResponse> =
            PromiseResolver(promise)

        try {
            // The !! turns a null parse into an exception, which the catch below reports as
            // ApiResponse.failure().
            val autoLoginRequest: AutoLoginRequest =
                JsonParser.parse(params, AutoLoginRequest::class.java)!!
            val callback: LoginEvent = LoginCallback(resolver)
            provider.handleSharingRequest(autoLoginRequest, callback)
        } catch (e: Throwable) {
            // Catching Throwable rather than Exception means any error during parsing or the
            // provider call still resolves the promise.
            resolver.resolve(ApiResponse.failure())
        }
    }

    @ReactMethod
    fun showLoginScreen(reactTag: Int, params: String?, promise: Promise) {
        try {
            val request = JsonParser.parse(
                params,
                LoginRequest::class.java
            ) ?: return

            if (isMatchingReactTag(reactTag)) {
                val helper = (getHelper() ?: return)
                // currentActivity!! throws when no activity is attached, and the catch then
                // resolves LoginResponse(1).
                helper.showLoginScreen(reactTag,currentActivity!!,request,PromiseResolver(promise))
            }

        } catch (e: Exception) {
            PromiseResolver<LoginResponse>(promise).resolve(LoginResponse(1))
        }
    }

    @ReactMethod
    fun logout(reactTag: Int, params: String?, promise: Promise) {
        // The promise is resolved with null once the call finishes, on every path.
        try{
        if (isMatchingReactTag(reactTag)) {
            val helper = getHelper() ?: return
            helper.logout()
        }
        }catch (e: Exception){
            // Nothing to do here
        }finally {
            promise.resolve(null)
        }
    }

    companion object {
        const val NAME = "GALogin"
    }
}
