package digitalsignature

import api.BaseResponse2
import com.google.gson.annotations.SerializedName

/**
 * Outcome of planting a seed; success is the only field read here.
 */
data class DigitalSignaturePlantSeedResponse(
  @SerializedName("success")
  val success: Boolean
): BaseResponse2() {
  override fun toString(): String {
    return "DigitalSignaturePlantSeedResponse(success=$success)"
  }
}
