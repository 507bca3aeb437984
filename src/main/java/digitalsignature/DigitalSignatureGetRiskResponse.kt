package digitalsignature

import api.BaseResponse2
import com.dalveren.shpssdk.SPSType
import com.google.gson.annotations.SerializedName

/**
 * Risk entries returned as SPSType values; the list itself may be null when absent.
 */
data class DigitalSignatureGetRiskResponse(
  @SerializedName("risk")
  val risk: List<SPSType>?
): BaseResponse2() {
  override fun toString(): String {
    return "DigitalSignatureGetRiskResponse(risk=$risk)"
  }
}
