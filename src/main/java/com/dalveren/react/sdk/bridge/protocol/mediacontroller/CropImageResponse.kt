/*
 * JsonBean response that carries exactly one non-null ImageData result.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import app.navigator.core.JsonBean

data class CropImageResponse(
    val image: ImageData
) : JsonBean()
