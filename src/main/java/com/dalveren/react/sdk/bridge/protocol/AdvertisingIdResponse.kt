/*
 * Carries a single advertising ID string as a JsonBean response payload.
 */
package com.dalveren.react.sdk.bridge.protocol

import app.navigator.core.JsonBean

data class AdvertisingIdResponse(val advertisingId: String) : JsonBean()
