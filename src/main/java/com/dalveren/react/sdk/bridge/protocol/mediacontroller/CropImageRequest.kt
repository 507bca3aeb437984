/*
 * JsonBean request in which both the source and the aspect ratio are nullable.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import app.navigator.core.JsonBean

data class CropImageRequest(
    val source: String?,
    val aspectRatio: ImageAspectRatio?
) : JsonBean()
