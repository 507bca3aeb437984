package digitalsignature

import api.BaseResponse2
import com.google.gson.annotations.SerializedName

/**
 * Fingerprint returned by the digital signature service; null when the field is absent from the
 * JSON.
 */
data class DigitalSignatureGetFingerprintResponse(
  @SerializedName("fingerprint")
  val fingerprint: String?
): BaseResponse2() {
  override fun toString(): String {
    return "DigitalSignatureGetFingerprintResponse(fingerprint=$fingerprint)"
  }
}
