/*
 * Carries one boolean answer back to JavaScript, serialized under the key result.
 */
package foody.vn.deliverynow.react.modules.securitycaptcha

import app.model.JsonSerializable as BaseResponse
import com.google.gson.annotations.SerializedName

data class CaptchaResult(
    @SerializedName("result")
    val result: Boolean,
) : BaseResponse()
