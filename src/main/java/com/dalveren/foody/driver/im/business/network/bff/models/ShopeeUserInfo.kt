/*
 * Gson model of a buyer's phone, avatar and two name forms, user_name and nick_name, nested as
 * buyerInfo in both conversation-info models.
 */
package com.dalveren.foody.driver.im.business.network.bff.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShopeeUserInfo(
    @SerializedName("phone_number")
    val phoneNumber: String = "",//买家手机号
    @SerializedName("avatar_url")
    val avatarUrl: String = "",//买家头像
    @SerializedName("user_name")
    val userName: String = "",//买家user name
    @SerializedName("nick_name")
    val nickName: String = "",//买家nick name
)
