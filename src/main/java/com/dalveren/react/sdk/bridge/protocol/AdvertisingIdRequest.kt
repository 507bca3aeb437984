package com.dalveren.react.sdk.bridge.protocol

import app.navigator.core.JsonBean

/**
 * Parameters JS sends with the request; it carries no fields the native side reads.
 */
class AdvertisingIdRequest : JsonBean()
