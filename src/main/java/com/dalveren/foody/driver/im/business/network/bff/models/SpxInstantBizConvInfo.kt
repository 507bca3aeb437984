/*
 * Same shape as ShopeeFoodBizConvInfo, but the buyer and driver ids are read from the JSON keys
 * user_id and driver_id.
 */
package com.dalveren.foody.driver.im.business.network.bff.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both ids default to 0 when their keys are missing.
 */
@Keep
data class SpxInstantBizConvInfo(
    @SerializedName("user_id")
    val buyerId: Long = 0,
    @SerializedName("driver_id")
    val driverId: Long = 0,
    @SerializedName("order_id")
    val orderId: String = "",
    @SerializedName("driver_info")
    val driverInfo: DriverInfo? = null,
    @SerializedName("shopee_user_info")
    val buyerInfo: ShopeeUserInfo? = null
)
