/*
 * Holds mutable nullable uid, sessionId and seed strings for Gson; extends no base class, and
 * toString prints uid as uId.
 */
package digitalsignature

import com.google.gson.annotations.SerializedName

data class DigitalSignaturePlantSeedRequest(
  @SerializedName("uid")
  var uid: String? = null,

  @SerializedName("sessionId")
  var sessionId: String? = null,

  @SerializedName("seed")
  var seed: String? = null
) {
  override fun toString(): String {
    return "DigitalSignaturePlantSeedRequest(uId=$uid, sessionId=$sessionId, seed=$seed)"
  }
}
