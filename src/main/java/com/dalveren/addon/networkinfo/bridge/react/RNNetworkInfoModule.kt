/*
 * Exposes a network info lookup to React Native JavaScript as a promise-returning method.
 * getNetworkInfo hands the current activity's base context to the injected NetworkInfoFetcher,
 * together with a callback that resolves the promise with whatever result the fetcher delivers.
 * Problems before or while starting the fetch resolve the promise with a code 1
 * NetworkInfoResponse instead of rejecting it.
 */
package com.dalveren.addon.networkinfo.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import api.model.BaseResponse2
import ft.NetworkInfoResponse
import com.dalveren.react.sdk.annotation.ModuleName
import networkinfo.NetworkInfoFetcher

@ModuleName(name = RNNetworkInfoModule.NAME)
class RNNetworkInfoModule(reactContext: ReactApplicationContext, private val provider: NetworkInfoFetcher
) : ReactContextBaseJavaModule(reactContext) {
    companion object {
        /**
         * The name JavaScript uses for this module, shared by the annotation and getName.
         */
        const val NAME = "GANetworkInfo"
    }

    @ReactMethod
    fun getNetworkInfo(promise: Promise) {
        val promiseResolver = PromiseResolver<BaseResponse2>(promise)
        try {
            val activity = currentActivity
            // With no current activity the fetch is skipped and the promise is resolved with a
            // code 1 response, so the JS caller is not left waiting.
            if (activity != null) {
                val context = activity.baseContext
                provider.fetch(context, NetworkInfoCallback(promiseResolver))
            } else {
                promiseResolver.resolve(NetworkInfoResponse(1, "No current activity"))
            }

        } catch (e: Exception) {
            val response = NetworkInfoResponse(1,
                    e.message ?: "")
            promiseResolver.resolve(response)
        }
    }

    override fun getName() = NAME

    class NetworkInfoCallback(private val resolver: PromiseResolver<BaseResponse2>) : NetworkInfoFetcher.ResultListener {
        /**
         * A null result is passed to the promise unchanged.
         */
        override fun onResult(result: BaseResponse2?) {
            resolver.resolve(result)
        }
    }
}
