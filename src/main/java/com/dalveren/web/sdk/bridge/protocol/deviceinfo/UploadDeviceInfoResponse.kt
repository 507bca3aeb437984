/*
 * Response carrying only the task ID, mapped by Gson under the key taskID.
 */
package com.dalveren.web.sdk.bridge.protocol.deviceinfo

import app.navigator.core.JsonBean
import com.google.gson.annotations.SerializedName

data class UploadDeviceInfoResponse(
    @SerializedName("taskID")
    val taskId: String
) : JsonBean()
