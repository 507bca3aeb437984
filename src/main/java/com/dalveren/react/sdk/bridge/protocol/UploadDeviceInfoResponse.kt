/*
 * Response body that reads the JSON key taskID into the taskId property.
 */
package com.dalveren.react.sdk.bridge.protocol

import app.navigator.core.JsonBean
import com.google.gson.annotations.SerializedName

data class UploadDeviceInfoResponse(
    @SerializedName("taskID")
    val taskId: String
) : JsonBean()
