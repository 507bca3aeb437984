/*
 * Response carrying one ImageData, the same shape GetRecentImageResponse uses.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import app.navigator.core.JsonBean

data class ResizeImageResponse(val image: ImageData) : JsonBean()
