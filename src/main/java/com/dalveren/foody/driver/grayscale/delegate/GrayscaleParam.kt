/*
 * Carries the optional ids that a grayscale request can hold. Each id defaults to null, and the
 * SerializedName keys fix the JSON names Gson maps them to.
 */
package com.dalveren.foody.driver.grayscale.delegate

import com.google.gson.annotations.SerializedName

data class GrayscaleParam(
    @SerializedName("buyerId")
    val buyerId: Int? = null,
    @SerializedName("storeId")
    val storeId: Int? = null,
    @SerializedName("driverId")
    val driverId: Int? = null,
    @SerializedName("merchantId")
    val merchantId: Int? = null,
    @SerializedName("orderId")
    val orderId: Int? = null
)
