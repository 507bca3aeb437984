/*
 * Gson model of a buyer-to-driver conversation payload, mapping the JSON user_id key to buyerId
 * and driver_id to driverId, plus optional driver and buyer profile objects.
 */
package com.dalveren.foody.driver.im.business.network.bff.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * When a key is absent, the ids stay 0 and the profiles stay null.
 */
@Keep
data class BuyerFoodDriverBizConvInfo(
    @SerializedName("user_id")
    val buyerId: Long = 0,
    @SerializedName("driver_id")
    val driverId: Long = 0,
    @SerializedName("driver_info")
    val driverInfo: DriverInfo? = null,
    @SerializedName("shopee_user_info")
    val buyerInfo: ShopeeUserInfo? = null,
)
