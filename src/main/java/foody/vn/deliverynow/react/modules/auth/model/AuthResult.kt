/*
 * Gson-mapped result pairing a success flag with an optional token, null by default.
 */
package foody.vn.deliverynow.react.modules.auth.model

import com.google.gson.annotations.SerializedName

class AuthResult(@SerializedName("success") val success: Boolean, @SerializedName("token") val token : String? =null)
