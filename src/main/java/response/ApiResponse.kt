package response

import com.google.gson.annotations.SerializedName

/**
 * Status 0 marks success and 1 marks error; fields are serialised under the names "status" and
 * "data".
 */
sealed class ApiResponse<out T>(
    @field:SerializedName("status")
    private val status: Int,

    @field:SerializedName("data")
    private val data: T?
) {
    // Subclass for success response
    class SuccessResponse<T>(data: T? = null) : ApiResponse<T>(0, data)

    // Subclass for error response
    class ErrorResponse<T>(data: T? = null) : ApiResponse<T>(1, data)

    // Subclass for generic status response
    class StatusResponse<T>(status: Int, data: T?) : ApiResponse<T>(status, data)

    /**
     * The responses the RN bridge modules resolve their promises with: a success carrying the
     * converted data, or a bare success or error.
     */
    object ConvertData {
        fun <T> convert(data: T): ApiResponse<T> = SuccessResponse(data)
        fun success(): ApiResponse<Nothing> = SuccessResponse()
        fun error(): ApiResponse<Nothing> = ErrorResponse()
    }

    // Factory methods with default null for `data`
    companion object {
        fun <T> success(data: T? = null): SuccessResponse<T> = SuccessResponse(data)
        fun <T> error(data: T? = null): ErrorResponse<T> = ErrorResponse(data)
        fun <T> withStatus(status: Int, data: T? = null): StatusResponse<T> = StatusResponse(status, data)

        /**
         * Wraps the action a payment SDK screen ended with as the data of a success response; the
         * caller reads the action to learn how the payment went.
         */
        fun fromAction(action: String?): SuccessResponse<String> = SuccessResponse(action)
    }
}
