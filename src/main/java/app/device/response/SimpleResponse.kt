/*
 * Gson payload carrying only an integer under the "status" key.
 */
package app.device.response

import com.google.gson.annotations.SerializedName

data class SimpleResponse (
    @SerializedName("status")
    private val status: Int
)
