/*
 * Gson-mapped token payload with the access token, two lifetime values, the chatbot user id and
 * error fields.
 */
package foody.vn.deliverynow.livechat

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON stays null.
 */
data class Data(
	@SerializedName(value = "access_token")
	val accessToken: String? = null,

	@SerializedName(value = "max_ttl")
	val maxTtl: Int? = null,

	@SerializedName(value = "no_visit_ttl")
	val noVisitTtl: Int? = null,

	@SerializedName(value = "err_msg")
	val errMsg: String? = null,

	@SerializedName(value = "chatbot_user_id")
	val chatbotUserId: String? = null,

	@SerializedName(value = "err_code")
	val errCode: Int? = null

)
