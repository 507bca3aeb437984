package app.device.response

import app.bridgemodel.BaseResponse2
import app.serialization.SerializedName

/**
 * Bridge response carrying the detection outcome as a boolean under the key "result".
 */
data class Mmu1at0rDetectionResponse (
    @SerializedName("result")
    private val result: Boolean): BaseResponse2()
