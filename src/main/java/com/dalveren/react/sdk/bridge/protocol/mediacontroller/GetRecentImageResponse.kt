/*
 * Response carrying one ImageData, whose image and tnImage may each be null.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import app.navigator.core.JsonBean

data class GetRecentImageResponse(val image: ImageData) : JsonBean()
