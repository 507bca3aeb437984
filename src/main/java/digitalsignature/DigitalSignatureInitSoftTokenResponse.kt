package digitalsignature

import api.BaseResponse2
import com.google.gson.annotations.SerializedName

/**
 * success is a non-null flag, while ret is optional text from the response.
 */
data class DigitalSignatureInitSoftTokenResponse(
  @SerializedName("success")
  val success: Boolean,

  @SerializedName("ret")
  val ret: String?
): BaseResponse2() {
  override fun toString(): String {
    return "DigitalSignatureInitSoftTokenResponse(success=$success, ret=$ret)"
  }
}
