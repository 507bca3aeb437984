/*
 * Two flags that choose whether driver info and user info are requested; both default to false.
 */
package app.conversation

import com.google.gson.annotations.SerializedName

data class InfoOption(
    @SerializedName("need_driver_info")
    val needDriverInfo: Boolean = false,
    @SerializedName("need_shopee_user_info")
    val needShopeeUserInfo: Boolean = false
)
