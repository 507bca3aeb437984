package foody.vn.deliverynow.react.modules.auth.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * accessToken is non-null here, while userInfo may be null.
 */
data class UserSessionResult(@c_2("status") val status: Int,
                             @c_2("accessToken") val accessToken: String,
                             @c_2("userInfo") val userInfo: UserInfo?)
