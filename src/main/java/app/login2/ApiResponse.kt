package app.login2

import com.google.gson.annotations.SerializedName

class ApiResponse(
    @SerializedName("error")
    private val error: Int,
    @SerializedName("errorMessage")
    private val errorMessage: String? = null,
    data: ApiData? = null
) {
    @SerializedName("data")
    private var data: ApiData? = data

    companion object {
        /**
         * Shared instances; error code 1 is used for success and 0 for empty.
         */
        private val okResponse = ApiResponse(1)
        val emptyResponse = ApiResponse(0)
        val success: ApiResponse
            get() = okResponse

        /** A call that could not be carried out: error 0, like an empty answer. */
        fun failure(): ApiResponse = ApiResponse(0)
    }
}
