/*
 * Gson model of a rider's phone, avatar, name and deletion flag, nested in both conversation-info
 * models.
 */
package com.dalveren.foody.driver.im.business.network.bff.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * isDelete stays null, not false, when is_deleted is absent.
 */
@Keep
data class DriverInfo(
    @SerializedName("phone_number")
    val phone_number: String = "",//骑手手机号
    @SerializedName("avatar_url")
    val avatar_url: String = "",//骑手头像
    @SerializedName("name")
    val name: String = "",//骑手姓名
    @SerializedName("is_deleted")
    val isDelete: Boolean? = null//骑手是否删除
)
