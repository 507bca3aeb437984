/*
 * JsonBean response that returns a list of ImageData, so one reply can hold several images.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import app.navigator.core.JsonBean

data class GetImageResponse(
    val images: List<ImageData>
) : JsonBean()
