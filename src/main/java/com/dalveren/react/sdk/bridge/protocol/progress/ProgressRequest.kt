/*
 * Holds optional text to show with a progress indicator.
 */
package com.dalveren.react.sdk.bridge.protocol.progress

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProgressRequest(
    @SerializedName("text") val text: String?,
)
