/*
 * JsonBean response that returns a single non-null ImageData.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import app.navigator.core.JsonBean

data class EditImageResponse(
    val image: ImageData
) : JsonBean()
