/*
 * JsonBean request whose only field is a nullable source string.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import app.navigator.core.JsonBean

data class EditImageRequest(
    val source: String?
) : JsonBean()
