package app.device.response

import app.bridgemodel.BaseResponse2
import app.serialization.SerializedName

/**
 * Bridge response carrying the advertising id under the JSON key "advertisingId".
 */
data class AdvertisingIdResponse (
    @SerializedName("advertisingId")
    private val advertisingId: String): BaseResponse2()
