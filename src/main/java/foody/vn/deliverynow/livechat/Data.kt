package foody.vn.deliverynow.livechat

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Token payload; maxTtl and noVisitTtl are null when absent, and errCode and errMsg can be set
 * alongside or instead of accessToken.
 */
data class Data(
	@JsonName(value = "access_token")
	val accessToken: String? = null,

	@JsonName(value = "max_ttl")
	val maxTtl: Int? = null,

	@JsonName(value = "no_visit_ttl")
	val noVisitTtl: Int? = null,

	@JsonName(value = "err_msg")
	val errMsg: String? = null,

	@JsonName(value = "chatbot_user_id")
	val chatbotUserId: String? = null,

	@JsonName(value = "err_code")
	val errCode: Int? = null

)
