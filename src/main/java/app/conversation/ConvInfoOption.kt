/*
 * Groups three optional InfoOption flag sets, one per business JSON key; by default Gson leaves
 * null entries out of the serialized output.
 */
package app.conversation

import com.google.gson.annotations.SerializedName

data class ConvInfoOption(
    @SerializedName("shopee_food_option")
    val shopeeFoodOption: InfoOption? = null,
    @SerializedName("spx_instant_option")
    val spxInstantOption: InfoOption? = null,
    @SerializedName("buyer_food_driver_option")
    val buyerFoodDriverOption: InfoOption? = null
)
