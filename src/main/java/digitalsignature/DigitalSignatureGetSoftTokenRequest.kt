package digitalsignature

import api.BaseResponse2
import com.google.gson.annotations.SerializedName

/**
 * Carries the uid for a soft token lookup; the uid is left null until set.
 */
data class DigitalSignatureGetSoftTokenRequest(
  @SerializedName("uid")
  var uid: String? = null
): BaseResponse2() {
  override fun toString(): String {
    return "DigitalSignatureGetSoftTokenRequest(uId=$uid)"
  }
}
