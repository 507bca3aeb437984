/*
 * Response wrapper serialized with fields error, data and errorMessage. The error helper sets code
 * 1 with the shared empty EMPTY object as data; the success helper sets code 0 with the given data
 * and an empty message.
 */
package app.model

import com.google.gson.annotations.SerializedName

class BridgeResult<T : JsonSerializable>(
    @SerializedName("error") private val errorCode: Int,
    @SerializedName("data") private val data: JsonSerializable?,
    @SerializedName("errorMessage") private val errorMessage: String
) : JsonSerializable() {
    companion object {
        val EMPTY : JsonSerializable = object : JsonSerializable() {

        }

        fun <T : JsonSerializable> error(errorMessage : String = "") : BridgeResult<T> {
            return BridgeResult(1, EMPTY, errorMessage)
        }

        fun <T : JsonSerializable> success(data: JsonSerializable) : BridgeResult<T> {
            return BridgeResult(0, data, "")
        }
    }
}
