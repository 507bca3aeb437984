/*
 * Gson response body holding one advertising id string, extending BaseResponse2.
 */
package app.device.response

import api.model.BaseResponse2
import com.google.gson.annotations.SerializedName

data class AdvertisingIdResponse (
    @SerializedName("advertisingId")
    private val advertisingId: String): BaseResponse2()
