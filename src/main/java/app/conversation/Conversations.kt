/*
 * One business id together with the string conversation ids requested under it.
 */
package app.conversation

import com.google.gson.annotations.SerializedName

data class Conversations(
    @SerializedName("biz_id")
    val bizId: Int = 0,
    @SerializedName("conv_ids")
    val conversationIds: List<String> = emptyList()
)
