/*
 * Declares the subscription contract behind the event bridge module, with one request type shared
 * by subscribe and unsubscribe.
 */
package com.dalveren.react.sdk.bridge.modules.app.event

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.SubscribeEventsRequest
import com.dalveren.react.sdk.bridge.protocol.SubscribeEventsResponse

interface IEventSubscriberModuleProvider {
    /**
     * Unlike the other providers here, the promise parameter is non-null, so an implementation
     * always receives a resolver.
     */
    fun subscribe(request: SubscribeEventsRequest, promise: PromiseResolver<DataResponse<SubscribeEventsResponse>>)
    fun unsubscribe(request: SubscribeEventsRequest, promise: PromiseResolver<DataResponse<SubscribeEventsResponse>>)
}
