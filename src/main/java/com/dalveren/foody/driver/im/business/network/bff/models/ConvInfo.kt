/*
 * Gson model of a conversation's business data: a business id, a creation time kept as a string,
 * and nested per-business content.
 */
package com.dalveren.foody.driver.im.business.network.bff.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * When a key is absent, bizId stays -1 and the content stays null.
 */
@Keep
data class ConvInfo(
    @SerializedName("biz_id")
    val bizId: Int = -1,
    @SerializedName("create_time")
    val createTime: String = "",
    @SerializedName("biz_conv_info_content")
    val convInfoContent: ConvInfoContent? = null,
)
