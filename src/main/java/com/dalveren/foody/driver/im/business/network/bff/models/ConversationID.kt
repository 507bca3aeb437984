/*
 * Gson model pairing a conversation id with a business-type code; missing keys leave an empty id
 * and -1.
 */
package com.dalveren.foody.driver.im.business.network.bff.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConversationID(
    @SerializedName("conversation_id")
    val conversionId: String = "",//会话id
    @SerializedName("biz_id")
    val bizId: Int = -1//业务类型
)
