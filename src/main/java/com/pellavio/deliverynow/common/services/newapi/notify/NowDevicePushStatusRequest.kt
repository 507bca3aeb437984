/*
 * Gson request body built around a device id; action type defaults to 1 and login type to 2 unless
 * given.
 */
package com.pellavio.deliverynow.common.services.newapi.notify

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NowDevicePushStatusRequest(
    @SerializedName("device_id")
    val deviceId: Long? = null,
    @SerializedName("action_type")
    val action_type: Int = 1,
    @SerializedName("login_type")
    val login_type: Int = 2
)
