/*
 * Declares a JsonBean subclass that adds no properties of its own.
 */
package com.dalveren.react.sdk.bridge.protocol

import app.navigator.core.JsonBean

class SubscribeEventsResponse: JsonBean()
