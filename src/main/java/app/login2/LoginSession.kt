/*
 * Login session model filled by Gson; the token field uses a different serialized key.
 */
package app.login2

import com.google.gson.annotations.SerializedName

class LoginSession {
    @SerializedName("userID")
    private var userID: Long = 0

    @SerializedName("shopeeToken")
    private var token: String? = null

    @SerializedName("scenario")
    private var scenario: Int = 0

}
