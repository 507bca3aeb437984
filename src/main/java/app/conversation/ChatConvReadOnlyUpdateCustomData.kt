/*
 * Gson-mapped pair that names one conversation by biz_id and a numeric conversation_id.
 */
package app.conversation

import com.google.gson.annotations.SerializedName

data class ChatConvReadOnlyUpdateCustomData(
    @SerializedName("biz_id")
    val bizId: Int = 0,
    @SerializedName("conversation_id")
    val conversationId: Long = 0
)
