/*
 * Identity and avatar of the person receiving an in-app call; unset values stay 0 or empty
 * strings.
 */
package com.dalveren.inappcall.model

import com.google.gson.annotations.SerializedName

data class ReceiverUserData (
    @SerializedName("userID") val userID: Long = 0L,
    @SerializedName("username") val username: String = "",
    @SerializedName("userAvatarID") val userAvatarID: String = "",
    @SerializedName("userBizID")val userBizID: Int = 0
)
