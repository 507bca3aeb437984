package app.model

import qm.c_2

/**
 * A wire format of error 0 for success and 1 for failure, with errorMessage empty on success.
 */
class BridgeResult<T : JsonSerializable>(
    @c_2("error") private val errorCode: Int,
    @c_2("data") private val data: JsonSerializable?,
    @c_2("errorMessage") private val errorMessage: String
) : JsonSerializable() {
    companion object {
        /**
         * A shared placeholder so that error results still carry a non-null data object.
         */
        val EMPTY : JsonSerializable = object : JsonSerializable() {

        }

        fun <T : JsonSerializable> error(errorMessage : String) : BridgeResult<T> {
            return BridgeResult(1, EMPTY, errorMessage)
        }

        fun <T : JsonSerializable> success(data: JsonSerializable) : BridgeResult<T> {
            return BridgeResult(0, data, "")
        }
    }
}
