/*
 * Holds a list of SubscribedEvent entries, each a category string plus an unparsed JsonElement
 * value.
 */
package com.dalveren.react.sdk.bridge.protocol

import app.navigator.core.JsonBean

data class SubscribeEventsRequest(
    val events: List<SubscribedEvent>
): JsonBean()
