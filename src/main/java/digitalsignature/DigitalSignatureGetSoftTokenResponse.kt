package digitalsignature

import api.BaseResponse2
import com.google.gson.annotations.SerializedName

/**
 * Soft token returned by the service; null when the field is absent.
 */
data class DigitalSignatureGetSoftTokenResponse(
  @SerializedName("softToken")
  val softToken: String?
): BaseResponse2() {
  override fun toString(): String {
    return "DigitalSignatureGetSoftTokenResponse(softToken=$softToken)"
  }
}
