/*
 * Gson response extending BaseResponse2 with one boolean under "result".
 */
package app.device.response

import api.model.BaseResponse2
import com.google.gson.annotations.SerializedName

data class Mmu1at0rDetectionResponse (
    @SerializedName("result")
    private val result: Boolean): BaseResponse2()
