package digitalsignature

import api.BaseResponse2
import com.google.gson.annotations.SerializedName

/**
 * Starts a soft token for one session; sessionId is left null until set.
 */
data class DigitalSignatureInitSoftTokenRequest(
  @SerializedName("sessionId")
  var sessionId: String? = null
): BaseResponse2() {
  override fun toString(): String {
    return "DigitalSignatureInitSoftTokenRequest(sessionId=$sessionId)"
  }
}
