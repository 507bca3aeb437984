/*
 * Session response with an integer status, a non-null access token and an optional UserInfo, under
 * keys status, accessToken and userInfo.
 */
package foody.vn.deliverynow.react.modules.auth.model

import com.google.gson.annotations.SerializedName

data class UserSessionResult(@SerializedName("status") val status: Int,
                             @SerializedName("accessToken") val accessToken: String,
                             @SerializedName("userInfo") val userInfo: UserInfo?)
