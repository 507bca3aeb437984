/*
 * Gson payload of a registration reply, holding only a device id.
 */
package com.pellavio.deliverynow.common.services.newapi.notify

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("device_id")
    val deviceId: Long? = null
)
