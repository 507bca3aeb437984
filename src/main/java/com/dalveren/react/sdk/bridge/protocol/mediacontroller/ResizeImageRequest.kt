/*
 * Request pairing a source string with the ImageOptionParams to apply to it.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import app.navigator.core.JsonBean

data class ResizeImageRequest (
    val source: String,
    val imageOptions: ImageOptionParams
) : JsonBean()
