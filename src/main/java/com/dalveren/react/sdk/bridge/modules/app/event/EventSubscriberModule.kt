/*
 * Bridges subscribe and unsubscribe calls from JavaScript to the injected provider. Each method
 * parses its JSON string into a SubscribeEventsRequest, wraps the Promise in a PromiseResolver and
 * delegates, and the provider decides when the promise settles.
 */
package com.dalveren.react.sdk.bridge.modules.app.event

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.ixtefen.devalert.library.DevAlert
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.SubscribeEventsRequest
import com.dalveren.react.sdk.util.GsonUtil

import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(name = EventSubscriberModule.NAME)
class EventSubscriberModule(reactContext: ReactApplicationContext, private val implementation: IEventSubscriberModuleProvider) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun subscribe(params: String, promise: Promise) {
        try {
            val request = GsonUtil.GSON.fromJson(params, SubscribeEventsRequest::class.java)
            implementation.subscribe(request, PromiseResolver(promise))
        } catch (e: Exception) {
            // A malformed JSON string or a provider exception lands here and is reported to
            // DevAlert under the module name instead of reaching the bridge.
            DevAlert.reportError(NAME, e)
        }
    }

    @ReactMethod
    fun unsubscribe(params: String, promise: Promise) {
        try {
            // Unsubscribe parses the same request type as subscribe.
            val request = GsonUtil.GSON.fromJson(params, SubscribeEventsRequest::class.java)
            implementation.unsubscribe(request, PromiseResolver(promise))
        } catch (e: Exception) {
            DevAlert.reportError(NAME, e)
        }
    }

    companion object {
        const val NAME = "GAEventSubscriber"
    }
}
