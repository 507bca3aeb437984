/*
 * Gson model holding three optional nested conversation-info objects, one per business kind, each
 * read from its own JSON key.
 */
package com.dalveren.foody.driver.im.business.network.bff.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Nothing here requires that exactly one of the three is set, and each may be null, so callers
 * must null-check every field.
 */
@Keep
data class ConvInfoContent(
    @SerializedName("shopee_food_biz_conv_info")
    val foodConvInfo: ShopeeFoodBizConvInfo? = null,
    @SerializedName("spx_instant_biz_conv_info")
    val spxConvInfo: SpxInstantBizConvInfo? = null,
    @SerializedName("buyer_food_driver_biz_conv_info")
    val buyerDriverConvInfo: BuyerFoodDriverBizConvInfo? = null,
)
