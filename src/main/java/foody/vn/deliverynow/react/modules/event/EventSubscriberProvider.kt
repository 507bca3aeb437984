/*
 * Tracks which events JavaScript has subscribed to, in one set that subscribe adds to and
 * unsubscribe removes from. Both calls log the request and the resulting set. They then always
 * resolve with an empty success response, even when the set did not change.
 */
package foody.vn.deliverynow.react.modules.event

import com.dalveren.android.log.impl.LogManager
import com.dalveren.react.sdk.bridge.modules.app.event.IEventSubscriberModuleProvider
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.SubscribeEventsRequest
import com.dalveren.react.sdk.bridge.protocol.SubscribeEventsResponse
import com.dalveren.react.sdk.bridge.protocol.SubscribedEvent

class EventSubscriberProvider : IEventSubscriberModuleProvider {
  /**
   * Because this is a HashSet, subscribing to the same event twice stores it once and a single
   * unsubscribe removes it; matching relies on SubscribedEvent equality.
   */
  val events = HashSet<SubscribedEvent>()

  override fun subscribe(
    request: SubscribeEventsRequest,
    promiseResolver: PromiseResolver<DataResponse<SubscribeEventsResponse>>
  ) {
    events.addAll(request.events)
    LogManager.warn("EventSubscriberProvider") {
      "subscribe: ${request.events} events: $events"
    }
    promiseResolver.resolve(
      DataResponse.success(
        SubscribeEventsResponse()
      )
    )
  }

  override fun unsubscribe(
    request: SubscribeEventsRequest,
    promiseResolver: PromiseResolver<DataResponse<SubscribeEventsResponse>>
  ) {
    // Events that were never subscribed are ignored here.
    events.removeAll(request.events)
    LogManager.warn("EventSubscriberProvider") {
      "unsubscribe: ${request.events} events: $events"
    }
    promiseResolver.resolve(
      DataResponse.success(
        SubscribeEventsResponse()
      )
    )
  }
}
