package app.device.response

import app.serialization.SerializedName

/**
 * Plain payload with a single integer "status" field and no base response fields.
 */
data class SimpleResponse (
    @SerializedName("status")
    private val status: Int
)
