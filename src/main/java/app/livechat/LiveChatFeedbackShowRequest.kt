/*
 * Maps the JSON fields show and url onto properties through Gson's SerializedName annotations.
 */
package app.livechat

import com.google.gson.annotations.SerializedName

data class LiveChatFeedbackShowRequest(
  @field:SerializedName("show") val mShow: Boolean,
  @field:SerializedName("url") val mUrl: String
)
